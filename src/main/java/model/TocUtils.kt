package model

import app.reader.AnchorEntry

object TocUtils {
    /** The position of block [id] in [blocks] ((0, 0) when it is not there). */
    @JvmStatic
    fun findEntry(blocks: List<*>, id: String?): SearchHit {
        val index = blocks.indexOfFirst { (it as AnchorEntry).id == id }
        return if (index < 0) SearchHit(0, 0) else SearchHit(index + 1, (index + 1) * 100 / blocks.size)
    }
}
