package model

/** A track to play: its id, start position, source, type, title, artist, album and artwork. */
data class MediaItem(
    @JvmField val id: Long,
    @JvmField val startPositionMs: Long,
    @JvmField val uri: String?,
    @JvmField val type: String,
    @JvmField val title: String?,
    @JvmField val artist: String?,
    @JvmField val album: String?,
    @JvmField val artworkUri: String?,
) {
    /** The Java callers' form: a set bit 2, 6 or 7 of [mask] leaves out uri, album or artwork. */
    constructor(
        id: Long, startPositionMs: Long, uri: String?, type: String, title: String?, artist: String?, album: String?,
        artworkUri: String?, mask: Int,
    ) : this(id, startPositionMs, if (mask and 4 != 0) null else uri, type, title, artist,
        if (mask and 64 != 0) null else album, if (mask and 128 != 0) null else artworkUri)
}
