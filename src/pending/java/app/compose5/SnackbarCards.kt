package app.compose5

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import dk.brarono.common.designsystem.theme.OKTheme as ThemeAccess
import app.ui.components.ShadowModifiers

object SnackbarCards {

    /**
     * Composable card. changed carries the caller's flags for each parameter, and dirty adds what
     * the composer reports for slots the caller left at 0.
     */
    fun OkSnackbarCard(
        title: String,
        subtitle: String?,
        onAction: () -> Unit,
        modifier: Modifier,
        composer: Composer,
        iconResId: Int,
        changed: Int
    ) {
        val startRestartGroup = composer.startRestartGroup(-1899438047)
        var dirty: Int
        // A slot left at 0 is filled by asking the composer: 4 if title changed, 2 if it is the
        // same. The other parameters use their own slot values.
        if ((changed and 6) == 0) {
            dirty = (if (startRestartGroup.changed(title)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 48) == 0) {
            dirty = dirty or if (startRestartGroup.changed(subtitle)) 32 else 16
        }
        if ((changed and 384) == 0) {
            dirty = dirty or if (startRestartGroup.changed(iconResId)) 256 else 128
        }
        if ((changed and 3072) == 0) {
            dirty = dirty or if (startRestartGroup.changed(modifier)) 2048 else 1024
        }
        if ((changed and 24576) == 0) {
            // onAction is compared by instance, so a new lambda on each pass counts as changed.
            dirty = dirty or if (startRestartGroup.changedInstance(onAction)) 16384 else 8192
        }
        // All-same gives 2+16+128+1024+8192 = 9362 and may skip. A changed onAction (16384 instead
        // of 8192) gives 1170 and runs.
        if (startRestartGroup.shouldExecute((dirty and 9363) != 9362, dirty and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1899438047, dirty, -1, "com.example.sharedapplication.pushNotification.snackbar.OkSnackbarCard (OkSnackbarCard.kt:30)")
            }
            val rShapes = ThemeAccess.shapes(startRestartGroup)
            val defaults = CardDefaults
            val stable = CardDefaults.`$stable`
            val cardColors = defaults.cardColors(startRestartGroup, stable)
            val background = ThemeAccess.palette(startRestartGroup, 0).appColors.background
            val navy100 = ThemeAccess.appCviColors(startRestartGroup, 0).navy100
            val shadowedModifier = modifier
            CardKt.Card(
                onAction,
                ShadowModifiers.advancedShadow(shadowedModifier, ThemeAccess.shadows(startRestartGroup).cardShadow),
                false,
                rShapes.round15,
                CardColors.`copy_jRlVdoo$default`(
                    cardColors,
                    background,
                    navy100,
                    0L,
                    0L,
                    12,
                    null
                ),
                defaults.cardElevation_aqJV_2Y(
                    Dp.constructor_impl(0.0f),
                    Dp.constructor_impl(0.0f),
                    Dp.constructor_impl(0.0f),
                    Dp.constructor_impl(0.0f),
                    0.0f,
                    Dp.constructor_impl(0.0f),
                    startRestartGroup,
                    (stable shl 18) or 0x30db6,
                    16
                ),
                null,
                null,
                ComposableLambdaKt.rememberComposableLambda(322193420, true, SnackbarCardContent(iconResId, 0, title, subtitle), startRestartGroup, 54) as Function3<ColumnScope, Composer, Int, Unit>,
                startRestartGroup,
                ((dirty shr 12) and 14) or 0x6000000,
                196
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            startRestartGroup.skipToGroupEnd()
        }
        // The restart scope receives the original changed, not dirty, together with the same
        // arguments.
        startRestartGroup.endRestartGroup()?.updateScope(
            AutomaticCameraLabel(title, subtitle, iconResId, modifier, onAction, changed)
        )
    }
}
