// Stand-in for androidx.compose.foundation.gestures.NestedScrollScope (library-internal).
package s

interface h1_2
