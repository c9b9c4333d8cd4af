// Join: the minified name k5.u_2 stands for the app's bookmark entity, app.data.AnnotationSummary. u_2(page, mask,
// title, marker) is its default-argument constructor as compiled code calls it: the fields the mask leaves out take
// their defaults (no locator, created now).
package k5

import app.data.AnnotationSummary

typealias u_2 = AnnotationSummary

fun u_2(page: Int, mask: Int, title: String, marker: Any?): AnnotationSummary =
    AnnotationSummary(page, title, null, System.currentTimeMillis())
