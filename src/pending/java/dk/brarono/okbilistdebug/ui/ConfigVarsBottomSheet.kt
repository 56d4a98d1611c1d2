package dk.brarono.okbilistdebug.ui

import androidx.compose.runtime.Composable

/**
 * Wraps SwitchThumb as a value so it can fill a composable slot.
 */
internal val SwitchThumbContent: @Composable () -> Unit = { SwitchThumb() }
