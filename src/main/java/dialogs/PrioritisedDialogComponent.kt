package dialogs

/**
 * Marks a part of the prioritised dialog flow: the queue that orders dialogs by their
 * DialogPriority, and the dialogs it shows one at a time.
 */
interface PrioritisedDialogComponent
