// Join: the minified name k5.r_2 stands for the app's bookmark DAO, app.data.BookmarkDao; its field a is the
// database its operations run a transaction of.
package k5

import androidx.room.RoomDatabase
import app.data.BookmarkDao

typealias r_2 = BookmarkDao

val BookmarkDao.a: RoomDatabase get() = database
