/*
 * Picks one small body by an integer tag and runs it on two untyped arguments. The tag is fixed
 * when the dispatcher is built, so each instance always runs the same branch. Most tags treat the
 * arguments as a Compose composer and change flags and pass them to a fixed composable: payment
 * card icons and labels, charger auto-start status text, a sorting-changed notice, a logo, and FAQ
 * screens in default, error and loaded states. Tags 15 and 16 draw a chart bar and an empty-slot
 * label into a DrawScope. The other tags compute an integer minimum, fold or combine coroutine
 * contexts, or only check argument types.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.dp
import app.cardicon.CardItemIcon
import app.chart.draw.DrawBarData
import app.chart.draw.DrawEmptySlotTextData
import com.google.android.gms.internal.mlkit_vision_barcode.hd_2
import com.google.android.gms.internal.mlkit_vision_barcode.ke_2
import com.google.android.gms.internal.mlkit_vision_barcode.ud_2
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.feature.common.faq.domain.FaqCategory
import dk.brarono.okbilistdebug.ui.SwitchThumbContent
import dk.brarono.parkingkit.entities.LocalParkingSession
import app.ui.lambdas.FaqContent
import app.ui.lambdas.FaqDefaultSection
import app.ui.lambdas.FaqSectionLoaded
import app.ui.lambdas.FaqSectionError
import app.ui.lambdas.FaqUiState
import app.faq.FaqDataEntity
import app.theme.SemanticColors
import collections.CollectionUtils
import kotlin.coroutines.CoroutineContext

/**
 * Two-argument function that runs one of several small lambdas, selected by [tag].
 */
class ComposeLambdaDispatcher(val tag: Int) : Function2<Any?, Any?, Any?> {
    /**
     * The caller must pass arguments whose runtime types match the branch for this tag; any
     * mismatch fails at a cast with ClassCastException rather than returning a fallback value.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Rendering and drawing branches return Unit, while tags 0, 25, 26 and 27 return a
        // computed value.
        return when (tag) {
            // Returns the smaller of two Ints, so invoke(3, 7) gives 3.
            0 -> kotlin.math.min(p1 as Int, p2 as Int)
            // Like every renderContent branch, p1 must be the Composer and p2 the Int change
            // flags.
            1 -> renderContent(p1, p2, SwitchThumbContent)
            // The config vars preview's switch callback, which does nothing.
            2 -> Unit
            // Shows only the back-arrow icon, with no content description, so accessibility
            // services get no label for it.
            3 -> renderContent(p1, p2) {
                androidx.compose.material3.Icon(
                    painter = androidx.compose.ui.res.painterResource(id = dk.brarono.okbilistkit.R.drawable.icon_back_arrow_settings),
                    contentDescription = null
                )
            }
            // Tags 4 to 7 and 10 to 13 come in icon and label pairs: even tags show a card icon
            // with a 0f first argument, and odd tags pass a localized card name to ud_2 or hd_2.
            4 -> renderContent(p1, p2) {
                CardItemIcon(0f, dk.brarono.okdevicekit.R.drawable.icon_payment_dankort_extralarge, null)
            }
            5 -> renderContent(p1, p2) {
                ud_2.a(androidx.compose.ui.res.stringResource(dk.brarono.okdevicekit.R.string.payment_method_paymentcard_dankort))
            }
            6 -> renderContent(p1, p2) {
                CardItemIcon(0f, dk.brarono.okbilistkit.R.drawable.icon_payment_visaormastercard, null)
            }
            7 -> renderContent(p1, p2) {
                ud_2.a(androidx.compose.ui.res.stringResource(dk.ok.android.obrono.R.string.visa_eller_mastercard))
            }
            // Fills all the space it is given and centres the plug-in prompt, coloured Indigo100
            // and set in the body style.
            8 -> renderContent(p1, p2) {
                val text = androidx.compose.ui.res.stringResource(dk.ok.android.obrono.R.string.EV_HOME_CHARGER_AUTO_START_PLUG_IN)
                androidx.compose.foundation.layout.Box(
                    modifier = androidx.compose.ui.Modifier.fillMaxSize(),
                    contentAlignment = androidx.compose.ui.Alignment.Center
                ) {
                    androidx.compose.material.Text(
                        text = text,
                        color = OKTheme.appCviColors.Indigo100,
                        textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                        style = OKTheme.cviTypography.body,
                    )
                }
            }
            // Same centred, full-size layout as tag 8, but with a 15dp spinner, an 8dp gap and the
            // preparing text stacked in a centred column.
            9 -> renderContent(p1, p2) {
                val text = androidx.compose.ui.res.stringResource(dk.ok.android.obrono.R.string.EV_HOME_CHARGER_AUTO_START_PREPARING)
                androidx.compose.foundation.layout.Box(
                    modifier = androidx.compose.ui.Modifier.fillMaxSize(),
                    contentAlignment = androidx.compose.ui.Alignment.Center
                ) {
                    androidx.compose.foundation.layout.Column(
                        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
                        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
                    ) {
                        androidx.compose.material.CircularProgressIndicator(
                            modifier = androidx.compose.ui.Modifier.size(15.dp),
                            color = OKTheme.appCviColors.Brown100,
                            strokeWidth = 2.dp
                        )
                        androidx.compose.foundation.layout.Spacer(
                            modifier = androidx.compose.ui.Modifier.height(8.dp),
                        )
                        androidx.compose.material.Text(
                            text = text,
                            color = OKTheme.appCviColors.Indigo100,
                            textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                            style = OKTheme.cviTypography.body,
                        )
                    }
                }
            }
            10 -> renderContent(p1, p2) {
                CardItemIcon(0f, dk.brarono.okbilistkit.R.drawable.icon_dk_kort, null)
            }
            11 -> renderContent(p1, p2) {
                hd_2.a(androidx.compose.ui.res.stringResource(dk.brarono.okdevicekit.R.string.payment_method_paymentcard_dankort))
            }
            12 -> renderContent(p1, p2) {
                CardItemIcon(0f, dk.brarono.okbilistkit.R.drawable.icon_payment_visaormastercard_legacystyle, null)
            }
            13 -> renderContent(p1, p2) {
                hd_2.a(androidx.compose.ui.res.stringResource(dk.ok.android.obrono.R.string.visa_eller_mastercard))
            }
            // The two padding calls add up, so the row has 20dp on the sides and bottom and 28dp
            // on top, with 12dp between the icon and the text.
            14 -> renderContent(p1, p2) {
                androidx.compose.foundation.layout.Row(
                    modifier = androidx.compose.ui.Modifier
                        .padding(20.dp)
                        .padding(top = 8.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(12.dp),
                ) {
                    // The 30dp circle holds the image inset by 6dp on each side, so the lightning
                    // icon is drawn in an 18dp square.
                    androidx.compose.foundation.layout.Box(
                        modifier = androidx.compose.ui.Modifier
                            .size(30.dp)
                            .background(OKTheme.appCviColors.IconBackground, CircleShape),
                        contentAlignment = androidx.compose.ui.Alignment.Center,
                    ) {
                        androidx.compose.foundation.Image(
                            painter = androidx.compose.ui.res.painterResource(id = dk.brarono.okbilistkit.R.drawable.icon_ev_pin_lightning_small),
                            contentDescription = null,
                            modifier = androidx.compose.ui.Modifier
                                .fillMaxSize()
                                .padding(6.dp),
                        )
                    }
                    androidx.compose.material.Text(
                        text = androidx.compose.ui.res.stringResource(dk.ok.android.obrono.R.string.arrival_sorting_changed_popup),
                        style = OKTheme.cviTypography.caption,
                    )
                }
            }
            // p1 must be the DrawScope and p2 the DrawBarData; the bar fills only relativeHeight
            // of its slot.
            15 -> {
                val scope = p1 as androidx.compose.ui.graphics.drawscope.DrawScope
                val drawData = p2 as DrawBarData
                // Converts the dp radius to pixels through the scope density; for example, density
                // 2.5 and a 4dp radius give a 10px corner.
                val cornerRadiusPx = scope.density * (drawData.settings.barRoundedRadiusDp)
                val corner = androidx.compose.ui.geometry.CornerRadius(
                    x = cornerRadiusPx,
                    y = cornerRadiusPx,
                )
                // A negative bar hangs down from the top of its slot and rounds its bottom
                // corners; for example, slot height 100 and relativeHeight 0.4 give a bar 40px
                // tall starting at topLeft.
                val rect = if (drawData.isNegative) {
                    androidx.compose.ui.geometry.RoundRect(
                        rect = androidx.compose.ui.geometry.Rect(
                            offset = drawData.topLeft,
                            size = drawData.size.copy(height = (drawData.size.height * drawData.relativeHeight)),
                        ),
                        bottomRight = corner,
                        bottomLeft = corner,
                    )
                } else {
                    // A positive bar stands on the bottom of its slot; with slot height 100,
                    // relativeHeight 0.4 and topLeft.y 10, the top is at 100 * 0.6 + 10 = 70 and
                    // the height is 40, so the bar ends at 110.
                    val offsetY: Float = drawData.size.height * (1 - drawData.relativeHeight) + drawData.topLeft.y
                    val offset = androidx.compose.ui.geometry.Offset(x = drawData.topLeft.x, y = offsetY)
                    androidx.compose.ui.geometry.RoundRect(
                        rect = androidx.compose.ui.geometry.Rect(
                            offset = offset,
                            size = androidx.compose.ui.geometry.Size(
                                width = drawData.size.width,
                                height = (drawData.size.height * drawData.relativeHeight),
                            ),
                        ),
                        topRight = corner,
                        topLeft = corner,
                    )
                }
                // The rounded rect is drawn as a path so that the brush from the bar data fills
                // it, with only the two corners chosen above rounded.
                val path = androidx.compose.ui.graphics.Path()
                path.addRoundRect(rect)
                scope.drawPath(
                    path = path,
                    brush = drawData.brush,
                )
            }
            16 -> {
                val scope = p1 as androidx.compose.ui.graphics.drawscope.DrawScope
                val drawData = p2 as DrawEmptySlotTextData
                // The baseline formula uses the Paint font metrics, where ascent is negative; with
                // a height of 40, ascent -20 and descent 6, y = 20 - (-14 / 2) = 27.
                val paint = drawData.paint
                // Vertically centres the text baseline in the draw area
                val y = scope.size.height / 2 - (paint.ascent() + paint.descent()) / 2
                // The text starts after the empty slot's left edge plus its padding; for example,
                // start 100 and padding 8 give x = 108.
                val opXPos = drawData.emptySlotStartX + drawData.emptySlotPadding
                // Text is drawn through the platform canvas because the text, paint and metrics
                // used here are android.graphics ones, not Compose text.
                scope.drawIntoCanvas { canvas ->
                    val nativeCanvas = canvas.nativeCanvas
                    nativeCanvas.drawText(
                        drawData.text,
                        opXPos,
                        y,
                        paint,
                    )
                }
            }
            // Forwards the composer to a lambda that emits nothing.
            17 -> renderContent(p1, p2) {
            }
            // Emits a fixed 30dp blue square.
            18 -> renderContent(p1, p2) {
                androidx.compose.foundation.layout.Box(
                    modifier = androidx.compose.ui.Modifier
                        .size(30.dp)
                        .background(Color.Blue)
                )
            }
            // Shrinks to the 56dp logo and centres it; the empty content description gives the
            // image no spoken label.
            19 -> renderContent(p1, p2) {
                androidx.compose.foundation.layout.Box(
                    modifier = androidx.compose.ui.Modifier.wrapContentSize(androidx.compose.ui.Alignment.Center),
                ) {
                    androidx.compose.foundation.Image(
                        painter = androidx.compose.ui.res.painterResource(id = dk.brarono.okbilistkit.R.drawable.logo),
                        contentDescription = "",
                        modifier = Modifier.size(56.dp),
                        alignment = Alignment.Center,
                        contentScale = androidx.compose.ui.layout.ContentScale.Fit,
                    )
                }
            }
            // Tags 20 to 22 render the FAQ content in one state each, and all three of its
            // callbacks are no-ops.
            20 -> renderContent(p1, p2) {
                FaqContent(
                    FaqUiState(FaqDefaultSection),
                    {},
                    {},
                    {},
                )
            }
            21 -> renderContent(p1, p2) {
                FaqContent(
                    FaqUiState(FaqSectionError),
                    {},
                    {},
                    {},
                )
            }
            // Builds two sample entries in different categories, each with an id, question,
            // answer, two numbers and a single-entry category-to-weight map.
            22 -> renderContent(p1, p2) {
                val category = FaqCategory.FUEL
                val items = arrayOf(
                    FaqDataEntity(
                        "1",
                        "Hvordan betaler jeg for br\u00e6ndstof?",
                        "Du kan betale med forskellige metoder i Lumo-appen.",
                        100L,
                        50,
                        mapOf(Pair(category, 15.0)),
                    ),
                    FaqDataEntity(
                        "2",
                        "Hvordan finder jeg ladestationer?",
                        "\u00c5bn kortet i appen og v\u00e6lg ladestationer.",
                        80L,
                        30,
                        mapOf(Pair(FaqCategory.CHARGING, 12.0)),
                    ),
                )
                // The loaded state receives the entries as a list together with the result of
                // ke_2.b for the FUEL category.
                val list = CollectionUtils.listOfItems(items)
                val set = ke_2.b(category)
                FaqContent(
                    FaqUiState(FaqSectionLoaded, list, set),
                    {},
                    {},
                    {},
                )
            }
            // Shows the plug-in prompt aligned to the end, in the subtitle style with Slate
            // colour, without the full-size centring box used by tag 8.
            23 -> renderContent(p1, p2) {
                val text = androidx.compose.ui.res.stringResource(dk.ok.android.obrono.R.string.EV_HOME_CHARGER_AUTO_START_PLUG_IN)
                androidx.compose.material.Text(
                    text = text,
                    textAlign = androidx.compose.ui.text.style.TextAlign.End,
                    style = OKTheme.cviTypography.subtitle.copy(
                        color = SemanticColors.Slate
                    ),
                )
            }
            // Uses the shared preparing label, which differs from tag 9 in having no enclosing
            // full-size box and in its text style and colour.
            24 -> renderContent(p1, p2) {
                renderPreparingLabel()
            }
            // Works as a fold step: it checks that p2 is a coroutine context element and returns
            // the Boolean accumulator unchanged, so the result is always whatever p1 was.
            25 -> {
                val accumulated = p1 as Boolean
                p2 as CoroutineContext.Element
                accumulated
            }
            // Adds an element to a context; an element whose key is already present replaces the
            // existing one.
            26 -> (p1 as kotlin.coroutines.CoroutineContext).plus(p2 as kotlin.coroutines.CoroutineContext.Element)
            27 -> (p1 as kotlin.coroutines.CoroutineContext).plus(p2 as kotlin.coroutines.CoroutineContext.Element)
            // Only checks that the arguments are a LocalParkingSession and an Int, then returns
            // Unit.
            28 -> {
                p1 as LocalParkingSession
                p2 as Int
                Unit
            }
            else -> {
                // Any tag above 28 behaves like tag 28, so a tag outside the intended range fails
                // only when an argument has the wrong type.
                p1 as LocalParkingSession
                p2 as Int
                Unit
            }
        }
    }

    /**
     * Runs [content] with the composer and change flags that this function was invoked with.
     */
    @Suppress("UNCHECKED_CAST")
    private fun renderContent(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(composer as Composer, changed as Int)
    }

    /**
     * Holds the composable shared by tag 24, so it sits outside the dispatch branches and needs no
     * instance state.
     */
    companion object {
        @androidx.compose.runtime.Composable
        private fun renderPreparingLabel() {
            val text = androidx.compose.ui.res.stringResource(dk.ok.android.obrono.R.string.EV_HOME_CHARGER_AUTO_START_PREPARING)
            // Stacks a 15dp Brown100 spinner, an 8dp gap and the centred preparing text in Slate
            // subtitle style.
            androidx.compose.foundation.layout.Column(
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
                horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
            ) {
                androidx.compose.material.CircularProgressIndicator(
                    modifier = androidx.compose.ui.Modifier.size(15.dp),
                    color = OKTheme.appCviColors.Brown100,
                    strokeWidth = 2.dp,
                )
                androidx.compose.foundation.layout.Spacer(
                    modifier = androidx.compose.ui.Modifier.height(8.dp),
                )
                androidx.compose.material.Text(
                    text = text,
                    textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                    style = OKTheme.cviTypography.subtitle.copy(
                        color = SemanticColors.Slate
                    ),
                )
            }
        }
    }
}
