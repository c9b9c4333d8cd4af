// Join: the minified name n5.q1_2 stands for the app's app.reader2.ReaderState; its field a is pagination, whose
// field a is the current page.
package n5

import app.reader.PaginationRequest
import app.reader2.ReaderState

typealias q1_2 = ReaderState

val ReaderState.a: PaginationRequest get() = pagination
val PaginationRequest.a: Int get() = page
