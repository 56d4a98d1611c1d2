/*
 * Runs one of two composable bodies as a restartable lambda that takes the Composer and its
 * changed flags. Variant 0 draws state, a Painter, as a close icon, and any other variant runs
 * state itself as composable content. When the flags let the composer skip, nothing is drawn.
 */
package app.evcharging.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.painter.Painter
import app.theme.AppColors

class HeaderLambda(@JvmField val state: Any?, @JvmField val variant: Int) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val composer = obj as Composer
        // The argument is read as Number, so any boxed numeric type is accepted, not only Integer.
        val intValue = (obj2 as Number).toInt()
        // Low bits equal to 2 mean the arguments are unchanged. For example, flags 6 (binary 110)
        // give low bits 2, so the body may be skipped.
        if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
            val content: @Composable () -> Unit = when (variant) {
                0 -> {
                    if (isTraceInProgress()) {
                        traceEventStart(1076132115, intValue, -1, "dk.brarono.evcharging.home.feature.common_layout.RennoFenConfirmationHeader.<anonymous>.<anonymous>.<anonymous> (RennoFenHeader.kt:151)")
                    }
                    // Variant 0 needs state to be a Painter; anything else throws
                    // ClassCastException.
                    val painter = state as Painter
                    // Tinted like the other header close icons.
                    { Icon(painter = painter, contentDescription = "Close", tint = AppColors.iconTint) }
                }
                else -> {
                    if (isTraceInProgress()) {
                        traceEventStart(-1793613114, intValue, -1, "dk.brarono.common.ui.components.InlinePopupLayout.<anonymous>.<anonymous>.<anonymous> (InlinePopup.kt:110)")
                    }
                    // Other variants need state to already be a composable lambda.
                    state as @Composable () -> Unit
                }
            }
            (content as (Composer, Int) -> Unit).invoke(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping still moves the composer past this group, so later groups line up.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
