package app.notes

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import java.io.File

/** Records a voice note from the microphone into the book's notes folder (filesDir/reader_notes/<bookUid>/audio). */
class VoiceNoteRecorder(private val context: Context, private val bookUid: String) {
    private var recorder: MediaRecorder? = null
    private var output: File? = null

    /** Starts a new recording and returns its file; a recording still running is stopped first. Throws if the microphone cannot start. */
    fun start(): File {
        stop()
        val directory = File(context.filesDir, "reader_notes/$bookUid/audio").apply { mkdirs() }
        val file = File(directory, "voice_${System.currentTimeMillis()}.m4a")
        @Suppress("DEPRECATION")
        val next = if (Build.VERSION.SDK_INT >= 31) MediaRecorder(context) else MediaRecorder()
        try {
            next.setAudioSource(MediaRecorder.AudioSource.MIC)
            next.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            next.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            next.setOutputFile(file.path)
            next.prepare()
            next.start()
        } catch (e: Exception) {
            next.release()
            file.delete()
            throw e
        }
        recorder = next
        output = file
        return file
    }

    /** Stops the recording and returns its file; null when nothing was recording or the recording failed (its file is deleted). */
    fun stop(): File? {
        val current = recorder ?: return null
        val file = output
        recorder = null
        output = null
        val stopped = runCatching { current.stop() }.isSuccess
        current.release()
        if (!stopped) {
            file?.delete()
            return null
        }
        return file
    }
}
