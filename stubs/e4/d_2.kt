@file:Suppress("UNCHECKED_CAST")
// Join object: the minified name e4.d_2 holds room-ktx's RoomDatabaseKt; a(database, block, continuation) is
// withTransaction, called with the caller's continuation as compiled code does.
package e4

import androidx.room.RoomDatabase
import androidx.room.withTransaction
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object d_2 {
    @JvmStatic fun a(database: RoomDatabase, block: Any?, cont: Continuation<*>): Any? =
        suspend { database.withTransaction(block as suspend () -> Any?) }
            .startCoroutineUninterceptedOrReturn(cont as Continuation<Any?>)
}
