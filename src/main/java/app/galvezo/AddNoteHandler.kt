package app.galvezo

/**
 * Adds notes through [noteStore]; its coroutine brings the store in step with the server
 * ([NoteStore.sync]).
 */
class AddNoteHandler(val noteStore: NoteStore)

/** The notes kept on the device, which [sync] brings in step with the server. */
fun interface NoteStore {
    suspend fun sync()
}
