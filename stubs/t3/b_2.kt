// Stand-in for androidx.emoji2.text.flatbuffer.MetadataList's table position fields (protected/private in the library):
// d = bb_pos, e = vtable_start, f = vtable_size, g = bb.
package t3

import java.nio.ByteBuffer

class b_2 {
    @JvmField var d: Int = 0
    @JvmField var e: Int = 0
    @JvmField var f: Int = 0
    @JvmField var g: ByteBuffer? = null
}
