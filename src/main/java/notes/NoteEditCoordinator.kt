package notes

/** Coordinates one receipt note edit; [complete] ends it once the note is saved. */
fun interface NoteEditCoordinator {
    fun complete()
}
