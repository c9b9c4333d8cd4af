package app.data

/** What the note list shows: the book's highlights and notes, the bookmarks, and each note's attachments by its id. */
data class NoteCollection(
    @JvmField val annotations: List<AnnotationEntity> = emptyList(),
    @JvmField val bookmarks: List<AnnotationSummary> = emptyList(),
    @JvmField val attachments: Map<String, List<NoteAttachmentEntity>> = emptyMap(),
)
