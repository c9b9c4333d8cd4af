// Join: the minified name u.g_2 stands for a concrete androidx.compose.foundation.interaction.Interaction (which one
// R8 does not tell), joined to Interaction.
package u

typealias g_2 = androidx.compose.foundation.interaction.Interaction
