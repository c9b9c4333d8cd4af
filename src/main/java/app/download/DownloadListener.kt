package app.download

import app.reader.DownloadProgress

/** Receives the progress of a full-book download. */
fun interface DownloadListener {
    fun onProgress(progress: DownloadProgress)
}
