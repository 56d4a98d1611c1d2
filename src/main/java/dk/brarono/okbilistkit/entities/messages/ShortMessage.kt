/*
 * Pairs a message title with an optional no-argument callback; null means no action.
 */
package dk.brarono.okbilistkit.entities.messages

/**
 * Data class equality compares the lambda by reference, so separately created callbacks make
 * copies unequal.
 */
data class ShortMessage(
    val title: String,
    val action: (() -> Unit)?
)
