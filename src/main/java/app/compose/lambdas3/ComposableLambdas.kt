/*
 * Runs one of several fixed bodies chosen by the constructor's index, behind the generic
 * two-argument function interface. Most indices treat the two arguments as a Composer and an Int
 * of change flags, and pass them through runContent to a composable body that draws icons, text,
 * images, cards or nothing. Index 14 instead takes a DrawScope and a DrawEmptySlotTextData and
 * paints text on the native canvas. Any index outside 0 to 28, including a negative one, falls to
 * the last branch. The index is the only state, so one instance always runs the same body.
 */
package app.compose.lambdas3

import android.graphics.Paint
import android.graphics.Rect

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon as Material3Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.room.coroutines.b_2

import app.chart.draw.DrawEmptySlotTextData
import app.compose.callbacks.SerializerProvider
import app.compose.lambdas4.ScreenComposables
import app.compose.lambdas4.SeeMoreButton
import app.theme.AppColors
import app.theme.OKThemeLocals
import app.ui.common.circleBox

import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.R as OkbilistkitR

import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.ev.activeEvCardContent

/** Several lambda bodies in one class; [index] selects the one that [invoke] runs. */
class ComposableLambdas(val index: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The argument types depend on the index, and a mismatch throws ClassCastException at the
     * casts. Every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (index) {
        0 -> runContent(p1, p2) {
            val arrowBack = Icons.Filled.ArrowBack
            val colors = OKThemeLocals.localColors.current
            Icon(arrowBack, "", tint = colors.base.iconTint)
        }
        // The shared activeEvCardContent value is passed as it is rather than wrapped in a new
        // lambda, so it must already have the @Composable () -> Unit shape that runContent casts.
        1 -> runContent(p1, p2, activeEvCardContent)
        2 -> runContent(p1, p2) {
            val size = 21.76.dp
            circleBox(size = size, color = AppColors.Thumb)
        }
        3 -> runContent(p1, p2) {
            Text("Slet")
        }
        // Indices 4, 6, 8 and 10 render the same centred text, and 3, 7 and 9 the same plain text.
        4 -> runContent(p1, p2) {
            Box(Modifier.fillMaxSize()) {
                Text("LOGO", Modifier.align(Alignment.Center))
            }
        }
        // Indices 5, 13, 18 and 20 still go through runContent, so the composer is invoked even
        // though nothing is emitted.
        5 -> runContent(p1, p2) {
            // Intentionally empty.
        }
        6 -> runContent(p1, p2) {
            Box(Modifier.fillMaxSize()) {
                Text("LOGO", Modifier.align(Alignment.Center))
            }
        }
        7 -> runContent(p1, p2) {
            Text("Slet")
        }
        8 -> runContent(p1, p2) {
            Box(Modifier.fillMaxSize()) {
                Text("LOGO", Modifier.align(Alignment.Center))
            }
        }
        9 -> runContent(p1, p2) {
            Text("Slet")
        }
        10 -> runContent(p1, p2) {
            Box(Modifier.fillMaxSize()) {
                Text("LOGO", Modifier.align(Alignment.Center))
            }
        }
        11 -> runContent(p1, p2) {
            Material3Icon(
                painter = painterResource(OkbilistkitR.drawable.icon_back_arrow_settings),
                contentDescription = null
            )
        }
        // Unlike index 11, this draws the painter with Image, so the Material 3 icon tint is not
        // applied, and it adds a 16 dp start inset.
        12 -> runContent(p1, p2) {
            Image(
                painterResource(OkbilistkitR.drawable.icon_back_arrow_settings),
                null,
                Modifier.padding(start = 16.dp).size(24.dp)
            )
        }
        13 -> runContent(p1, p2) {
            // Intentionally empty.
        }
        // This is a draw callback rather than a composable, so it skips runContent and casts the
        // arguments itself. Unit is returned explicitly to keep invoke's result the same as the
        // other branches.
        14 -> {
            drawEmptySlotText(p1 as DrawScope, p2 as DrawEmptySlotTextData)
            Unit
        }
        15 -> runContent(p1, p2) {
            val modifier = Modifier.padding(horizontal = 17.dp, vertical = 20.dp)
            val text = stringResource(R.string.EV_HOME_WARN_OUT_OF_ORDER_WAIT_DESCRIPTION)
            // The copy keeps the theme body style and overrides only the line height.
            val style = OKThemeLocals.localCviTypography.current.body.copy(lineHeight = 21.sp)
            val colors = OKThemeLocals.localColors.current
            Text(text, modifier, colors.text.primary, style = style)
        }
        16 -> runContent(p1, p2) {
            b_2.q(20, Modifier)
            val modifier = Modifier.fillMaxWidth()
            val text = stringResource(R.string.EV_HOME_WARN_OUT_OF_ORDER_RESTART_TITLE)
            val textAlign = TextAlign.Start
            val style = OKThemeLocals.localCviTypography.current.body
            val colors = OKThemeLocals.localColors.current
            Text(text, modifier, colors.text.primary, textAlign = textAlign, style = style)
            // This leaves a 3 dp gap below the title inside whatever layout hosts this content.
            Spacer(Modifier.height(3.dp))
        }
        17 -> runContent(p1, p2) {
            Box(Modifier.wrapContentSize(Alignment.Center)) {
                Image(
                    painter = painterResource(R.drawable.icon_profile_homecharging_support),
                    contentDescription = "PopUpLogo",
                    modifier = Modifier.size(54.dp),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit
                )
            }
        }
        18 -> runContent(p1, p2) {
            // Intentionally empty.
        }
        19 -> runContent(p1, p2) {
            Text(
                "Error",
                color = Color.Red,
                style = OKThemeLocals.localCviTypography.current.body
            )
        }
        20 -> runContent(p1, p2) {
            // Intentionally empty.
        }
        21 -> runContent(p1, p2) {
            Text(
                text = stringResource(R.string.stander_label),
                style = OKThemeLocals.localCviTypography.current.label
            )
        }
        22 -> runContent(p1, p2) { cardComponentsPlaceholder() }
        23 -> runContent(p1, p2) { cardComponentsButton() }
        24 -> runContent(p1, p2) { cardComponentsLabel() }
        25 -> runContent(p1, p2) { bottomSheetHeaderPlaceholder() }
        26 -> runContent(p1, p2) {
            // The cast on screenLambdaB is unchecked, so a value of another type fails only when
            // Card invokes it.
            Card(modifier = Modifier.size(50.dp), content = ScreenComposables.screenLambdaB as @Composable () -> Unit)
        }
        27 -> runContent(p1, p2) { moduleComponentsPlaceholder() }
        28 -> runContent(p1, p2) { moduleComponentsSpacer() }
        else -> runContent(p1, p2) {
            // This branch is reached for every index not listed above, not only 29.
            Card(modifier = Modifier.size(50.dp), content = ScreenComposables.screenLambdaU as @Composable () -> Unit)
        }
    }

    /** Runs [content] with the composer and change flags that were passed to [invoke]. */
    @Suppress("UNCHECKED_CAST")
    private fun runContent(composer: Any?, changed: Any?, content: @Composable () -> Unit): Any? {
        (content as (Composer, Int) -> Unit).invoke(composer as Composer, changed as Int)
        // Returning Unit gives invoke a value for its Any? result, matching what the composable
        // call itself produces.
        return Unit
    }

    /**
     * Draws the slot text horizontally when the slot is wider than tall,
     * otherwise vertically along a bottom-to-top path.
     */
    private fun drawEmptySlotText(scope: DrawScope, data: DrawEmptySlotTextData) {
        val text = data.text
        val paint = data.paint
        val offset = data.emptySlotStartX
        val padding = data.emptySlotPadding
        // The text area begins after both the slot offset and one padding. For example, an offset
        // of 20 and a padding of 10 give a start of 30.
        val start = offset + padding
        // Padding is removed from both sides. For a width of 300, an offset of 20 and a padding of
        // 10, the text may be at most 300 - 20 - 20 = 260 wide.
        val maxTextWidth = scope.size.width - offset - padding * 2
        // The orientation is chosen by comparing the room right of start with the height. With a
        // start of 30 and a width of 300, a height of 100 gives 270 > 100 and draws horizontally,
        // while a height of 300 draws vertically.
        if (scope.size.width - start > scope.size.height) {
            // breakText returns how many leading characters fit within the width, so the text is
            // cut rather than drawn past the slot.
            val shown = text.take(
                paint.breakText(text.toCharArray(), 0, text.length, maxTextWidth, null)
            )
            val bounds = Rect()
            paint.getTextBounds(shown, 0, shown.length, bounds)
            // This centres the measured text inside the text area. With maxTextWidth 260, a bounds
            // width of 100 and a start of 30, x = 80 + 30 = 110.
            val x = (maxTextWidth - bounds.width()) / 2 + start
            val descent = paint.descent()
            // Ascent is negative, so this centres the glyph box on the middle line. With a height
            // of 100, an ascent of -20 and a descent of 5, y = 50 - (-15 / 2) = 57.5.
            val y = scope.size.height / 2 - (paint.ascent() + descent) / 2
            scope.drawContext.canvas.nativeCanvas.drawText(shown, x, y, paint)
        } else {
            // The copy keeps the CENTER alignment from changing the paint held by data.
            val centeredPaint = Paint(paint)
            centeredPaint.textAlign = Paint.Align.CENTER
            // The path runs from the bottom edge to the top at x = start. The text therefore reads
            // bottom-to-top and, with CENTER alignment, is centred along the slot's height.
            val path = Path().asAndroidPath()
            path.moveTo(start, scope.size.height)
            path.lineTo(start, 0f)
            // In this orientation the cut-off is the height, because that is the path's length.
            val shown = text.take(
                centeredPaint.breakText(text.toCharArray(), 0, text.length, scope.size.height, null)
            )
            val bounds = Rect()
            // The bounds height becomes the vertical offset, pushing the text perpendicular to the
            // upward path so the glyphs sit to the right of x = start rather than across it.
            paint.getTextBounds(shown, 0, shown.length, bounds)
            scope.drawContext.canvas.nativeCanvas
                .drawTextOnPath(shown, path, 0f, bounds.height().toFloat(), centeredPaint)
        }
    }

    /**
     * Index 22 routes here and emits nothing.
     */
    @Composable
    private fun cardComponentsPlaceholder() {
        // Intentionally empty.
    }

    /**
     * The unchecked cast means SerializerProvider must actually be a () -> Unit, or the cast
     * throws while composing.
     */
    @Composable
    private fun cardComponentsButton() {
        // remember keeps one SerializerProvider instance across recompositions, so SeeMoreButton gets
        // the same callback object each time.
        @Suppress("UNCHECKED_CAST")
        SeeMoreButton(onSeeMoreClick = remember { SerializerProvider(21) } as () -> Unit)
    }

    /**
     * Index 24 routes here and shows the same label, in the same style, as index 21.
     */
    @Composable
    private fun cardComponentsLabel() {
        Text(
            text = stringResource(R.string.stander_label),
            style = OKThemeLocals.localCviTypography.current.label
        )
    }

    /**
     * Index 25 routes here and emits nothing.
     */
    @Composable
    private fun bottomSheetHeaderPlaceholder() {
        // Intentionally empty.
    }

    /**
     * Index 27 routes here and emits nothing.
     */
    @Composable
    private fun moduleComponentsPlaceholder() {
        // Intentionally empty.
    }

    /**
     * Index 28 routes here and, despite its name, emits no spacing.
     */
    @Composable
    private fun moduleComponentsSpacer() {
        // Intentionally empty.
    }
}
