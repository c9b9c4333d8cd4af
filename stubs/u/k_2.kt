// Join: the minified name u.k_2 stands for androidx.compose.foundation.interaction.PressInteraction.Press.
package u

typealias k_2 = androidx.compose.foundation.interaction.PressInteraction.Press
