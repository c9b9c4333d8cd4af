package app.reader2

import android.net.Uri

/** A picked file to copy into the notes folder: its content uri, its display name and the sub-folder it goes to. */
data class AttachmentSource(val uri: Uri, val fileName: String, val folderName: String)
