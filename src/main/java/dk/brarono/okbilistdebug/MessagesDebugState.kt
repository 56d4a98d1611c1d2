package dk.brarono.okbilistdebug

/**
 * What the "Show messages" debug setting asks of the message list, in the order of that setting's
 * values (0 none, 1 showAll, 2 clearAll).
 */
enum class MessagesDebugState {
    NONE,
    SHOW,
    CLEAR,
}
