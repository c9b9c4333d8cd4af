@file:Suppress("UNCHECKED_CAST")
// Join: the minified name u.i_2 stands for androidx.compose.foundation.interaction.MutableInteractionSource; its field
// a is interactions (of any InteractionSource) and its member a(interaction, continuation) is emit, called with the
// caller's continuation.
package u

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow

typealias i_2 = MutableInteractionSource

val InteractionSource.a: Flow<Interaction> get() = interactions

fun MutableInteractionSource.a(interaction: Interaction, cont: Continuation<*>): Any? =
    suspend { emit(interaction) }.startCoroutineUninterceptedOrReturn(cont as Continuation<Unit>)
