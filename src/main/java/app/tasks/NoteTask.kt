package app.tasks

import androidx.room.withTransaction
import app.data.BookmarkDao
import app.data.NoteAttachmentEntity
import app.notes.AudioNotePlayer
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Launched body (scope, continuation) that renames an audio attachment (kind 4, its only kind here): its
 * file in the notes folder takes the new name (keeping its extension) and its row the new name and path.
 * Playback of the file is stopped first. A blank or unchanged name, or a file that cannot be renamed,
 * changes nothing.
 */
class NoteTask(
    private val dao: BookmarkDao,
    private val attachment: NoteAttachmentEntity,
    private val name: String,
    private val player: AudioNotePlayer,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        suspend { rename() }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)

    private suspend fun rename() {
        val title = name.trim()
        if (title.isEmpty() || title == attachment.name) return
        val file = File(attachment.path)
        val safeName = title.replace(Regex("[^A-Za-z0-9._\\-\u0622-\u06cc ]"), "_").take(80)
        val target = File(file.parentFile, safeName + file.extension.let { if (it.isEmpty()) "" else ".$it" })
        if (player.playingPath == attachment.path) player.stop()
        if (target.exists() || !file.renameTo(target)) return
        dao.database.withTransaction {
            dao.updateAttachment(
                NoteAttachmentEntity(
                    attachment.id, attachment.ownerId, attachment.type, title, attachment.mimeType,
                    target.path, attachment.size, attachment.createdAt,
                )
            )
        }
    }
}
