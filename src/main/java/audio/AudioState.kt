package audio

/** The audio player's state: whether it plays, and the current track. */
data class AudioState(@JvmField val playing: Boolean, @JvmField val trackId: Long?, @JvmField val title: String?, @JvmField val artist: String?)
