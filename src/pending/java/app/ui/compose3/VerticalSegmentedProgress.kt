package app.ui.compose3

import androidx.compose.foundation.CanvasKt
import androidx.compose.foundation.ProgressSemanticsKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Ref

object VerticalSegmentedProgress {
    /**
     * @param progress [0-1] the progress which should be displayed
     * @param segments number of segments (must be greater than 0)
     * @param gap in dp, gap between segments
     * @param width in dp of the bar
     * @param color color of the filled progress
     * @param inactiveColor color of inactive segments
     */
    @Suppress("UNCHECKED_CAST")
    fun SegmentedProgress(
        progress: Function0<Float>,
        segments: Int,
        modifier: Modifier,
        width: Float,
        color: Long,
        inactiveColor: Long,
        gap: Float,
        composer: Composer,
        changedFlags: Int
    ) {
        val composer1 = composer.startRestartGroup(507121239)
        var i2 = changedFlags
        // Each parameter without a caller-supplied changed flag is compared against its last value
        // here.
        if ((changedFlags and 6).toInt() == 0) {
            i2 = changedFlags or if (composer1.changedInstance(progress)) 4 else 2
        }
        if ((changedFlags and 0x30).toInt() == 0) {
            i2 = i2 or if (composer1.changed(segments)) 32 else 16
        }
        if ((changedFlags and 0x180) == 0) {
            i2 = i2 or if (composer1.changed(modifier)) 256 else 128
        }
        // Width and gap get flags without any comparison. On a normal call they are replaced by
        // the 4 dp defaults below.
        i2 = i2 or 0xc00
        if ((changedFlags and 0x6000) == 0) {
            i2 = i2 or if (composer1.changed(color)) 16384 else 8192
        }
        if ((changedFlags and 0x30000) == 0) {
            i2 = i2 or if (composer1.changed(inactiveColor)) 131072 else 65536
        }
        i2 = i2 or 0xd80000
        var hWidth = width
        var hGap = gap
        if (composer1.shouldExecute((i2 and 0x492493) != 4793490, (i2 and 1).toInt())) {
            composer1.startDefaults()
            // Only the self-recomposition path (bit 1 set) with valid defaults keeps the width and
            // gap passed back from the previous run.
            if ((changedFlags and 1).toInt() != 0 && !composer1.getDefaultsInvalid()) {
                composer1.skipToGroupEnd()
            } else {
                // Default parameters set via Dp logic
                hWidth = Dp.constructor_impl(4f.toFloat())
                hGap = Dp.constructor_impl(4f.toFloat())
            }
            composer1.endDefaults()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(507121239, i2, -1, "dk.brarono.evcharging.onboarding.guide.VerticalSegmentedProgress (VerticalSegmentedProgress.kt:31)")
            }

            val progVal = progress.invoke()
            // Rejects anything outside [0, 1]. This includes NaN, because every comparison with
            // NaN is false.
            if (!(0.0f <= progVal) || !(progVal <= 1.0f)) {
                throw IllegalStateException("Invalid progress $progVal")
            }
            // The drawer divides by the segment count, so zero or negative counts are rejected
            // before drawing.
            if (segments <= 0) {
                throw IllegalStateException("Number of segments must be greater than 0")
            }
            val ref_width = Ref.FloatRef()
            val ref_gap = Ref.FloatRef()
            val density = composer1.consume(CompositionLocalsKt.getLocalDensity())
            // Dp values are converted to pixels once per composition. The drawer is rebuilt below
            // whenever these pixel values change.
            ref_gap.element = density.toPx_0680j_4(hGap)
            ref_width.element = density.toPx_0680j_4(hWidth)

            // Progress is read again here, so accessibility sees the value at composition time,
            // not at draw time.
            val progressSemanticsModifier = ProgressSemanticsKt.`progressSemantics$default`(
                modifier,
                progress.invoke(),
                null,
                0,
                6,
                null
            )
            val widthModifier = SizeKt.width_3ABfNKs(progressSemanticsModifier, hWidth)

            // The drawer is rebuilt when segments, either colour, the pixel width or gap, or the
            // progress lambda change. Otherwise the remembered instance is reused.
            val canvasInvalid = ((i2 and 0x70) == 32) or
                ((((i2 and 0x70000) xor 0x30000) > 131072 && composer1.changed(inactiveColor)) || (i2 and 0x30000) == 131072) or
                composer1.changed(ref_width.element) or
                composer1.changed(ref_gap.element) or
                ((i2 and 0x1c00000) == 8388608) or
                ((i2 and 0xe) == 4) or
                ((((i2 and 0xe000) xor 0x6000) > 16384 && composer1.changed(color)) || (i2 and 0x6000) == 16384)
            var canvasLambda = composer1.rememberedValue()
            if (canvasInvalid || canvasLambda === Composer.Companion_2.getEmpty()) {
                canvasLambda = SegmentedProgressDrawer(
                    inactiveColor,
                    ref_width,
                    segments,
                    ref_gap,
                    progress,
                    color
                )
                composer1.updateRememberedValue(canvasLambda)
            }
            CanvasKt.Canvas(
                widthModifier,
                canvasLambda as Function1<DrawScope, Unit>,
                composer1,
                0
            )

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer1.skipToGroupEnd()
        }
        val scope1 = composer1.endRestartGroup()
        if (scope1 != null) {
            // Replays the call with bit 1 set so the defaults block is skipped and the last width
            // and gap are kept.
            scope1.updateScope { composerProvided: Composer, _: Int ->
                SegmentedProgress(progress, segments, modifier, hWidth, color, inactiveColor, hGap, composerProvided, changedFlags or 1)
            }
        }
    }
}
