// Join: the minified name u.h_2 stands for androidx.compose.foundation.interaction.Interaction.
package u

typealias h_2 = androidx.compose.foundation.interaction.Interaction
