package audio

import model.MediaItem

/** The audio player the reader's play/pause control drives. */
interface AudioSink {
    fun pause()
    fun play(item: MediaItem)
}
