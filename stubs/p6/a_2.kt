// Join object: the minified name p6.a_2 stands for kotlin.text.Charsets; its field a is UTF_8.
package p6

import java.nio.charset.Charset

object a_2 {
    @JvmField val a: Charset = Charsets.UTF_8
}
