package app.reader2

import android.net.Uri
import java.io.File

/**
 * An attachment of the note being edited: its kind ("image", "audio", a picked file...), where it was
 * taken from, its name, type and size, and its file in the notes folder (null for a picked file not
 * copied yet). Removing it from the editor deletes that file.
 */
data class AttachmentItem(
    @JvmField val kind: String,
    @JvmField val uri: Uri,
    @JvmField val name: String,
    @JvmField val mimeType: String?,
    @JvmField val size: Long?,
    @JvmField val file: File?,
)
