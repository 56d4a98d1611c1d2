package app.ui.actions

/**
 * The handler a posted UI action sends its message to (UiActionRunnable kind 0): an Android
 * [android.os.Handler], whose own callback handles message 1.
 */
typealias MessageHandler = android.os.Handler
