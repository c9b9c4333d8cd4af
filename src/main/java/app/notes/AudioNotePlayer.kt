/*
 * Keeps at most one MediaPlayer at a time: `play` first calls `stop`, then prepares the new file
 * synchronously. `playingPath` is Compose state, so the UI follows playback and updates when a
 * file finishes.
 */
package app.notes

import android.media.MediaPlayer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Plays a voice-note attachment; playingPath is the file playing now (null when silent). */
class AudioNotePlayer {
    private var player: MediaPlayer? = null
    var playingPath: String? by mutableStateOf(null)
        private set

    fun play(path: String) {
        stop()
        val next = MediaPlayer()
        try {
            next.setDataSource(path)
            // Completion goes through `stop`, which releases the player and clears `playingPath`.
            next.setOnCompletionListener { stop() }
            next.prepare()
            next.start()
        } catch (e: Exception) {
            // On failure nothing is left playing, because `stop` already ran; the error is
            // rethrown.
            next.release()
            throw e
        }
        player = next
        playingPath = path
    }

    fun stop() {
        val current = player ?: return
        player = null
        playingPath = null
        runCatching { current.stop() }
        current.release()
    }
}
