/*
 * Turns a set of two-argument calls into one class, where an integer kind set at construction
 * picks the behaviour, so each instance always runs the same branch. Kinds 0 to 12 take a
 * SaverScope and a text value and return the value's saved form through a matching saver. The
 * composable kinds treat the two arguments as the Composer and its change flags and run a UI body
 * with them. The remaining kinds check argument types and return a sheet value, a content
 * transition or Unit. saveRange is used only by kind 2.
 */
package androidx.compose.ui.text

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import dk.brarono.evcharging.home.feature.charging_flow.receipt.RennoFenReceiptViewModel
import dk.brarono.evcharging.home.feature.charging_flow.receipt.RennoFenChargingReceiptLayout
import dk.brarono.okbilistkit.R as KitR
import dk.ok.android.obrono.R as AppR
import app.sheet.SheetInfo
import dk.brarono.common.designsystem.theme.OKTheme as ThemeAccess
import app.theme.ThemeLocals

/**
 * Every branch casts its arguments to the types its kind expects, so a mismatched or null argument
 * throws instead of returning null.
 */
class LambdaDispatcher(
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    // Kind 5 saves a UrlAnnotation, which Compose marks experimental.
    @OptIn(ExperimentalTextApi::class)
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        // Kinds 0 to 28 have their own branch, and any other kind, negative ones included, falls
        // to the else branch.
        when (kind) {
            // with(saver) brings the saver's save extension into scope, and calling it on the
            // SaverScope receiver gives the saved form; kinds 1 and 6 to 12 follow the same
            // pattern with their own savers.
            0 ->
                return with(Locale.Saver) { (p1 as SaverScope).save(p2 as Locale) }

            1 ->
                return with(LineHeightStyle.Saver) { (p1 as SaverScope).save(p2 as LineHeightStyle) }

            // Range has no saver of its own here, so its saved form is read back out of a saved
            // annotated string.
            2 ->
                return saveRange(p1 as SaverScope, p2 as AnnotatedString.Range<*>)

            // Returns a two-item list: the saved tag first, then the styles saved through
            // TextLinkStylesSaver with the given scope; the link's other properties are not
            // written.
            3 ->
                return (p2 as LinkAnnotation.Clickable).let { arrayListOf(save(it.tag), save(it.styles, TextLinkStylesSaver, p1 as SaverScope)) }

            // Only the verbatim text is kept, and the first argument is never read.
            4 ->
                return save((p2 as VerbatimTtsAnnotation).verbatim)

            // Only the url string is kept, and the scope is ignored as in kind 4.
            5 ->
                return save((p2 as UrlAnnotation).url)

            6 ->
                return with(ParagraphStyleSaver) { (p1 as SaverScope).save(p2 as ParagraphStyle) }

            7 ->
                return with(SpanStyleSaver) { (p1 as SaverScope).save(p2 as SpanStyle) }

            8 ->
                return with(TextLinkStylesSaver) { (p1 as SaverScope).save(p2 as TextLinkStyles) }

            9 ->
                return with(PlatformParagraphStyle.Saver) { (p1 as SaverScope).save(p2 as PlatformParagraphStyle) }

            10 ->
                return with(LineBreak.Saver) { (p1 as SaverScope).save(p2 as LineBreak) }

            11 ->
                return with(TextMotion.Saver) { (p1 as SaverScope).save(p2 as TextMotion) }

            12 ->
                return with(TextFieldValue.Saver) { (p1 as SaverScope).save(p2 as TextFieldValue) }

            // A 16 dp icon whose content description comes from a string resource, so screen
            // readers announce it.
            13 ->
                return runComposable(p1, p2) {
                    Image(
                        painterResource(KitR.drawable.icon_button_swipe_arrow),
                        contentDescription = stringResource(AppR.string.assistance_faq_search_placeholder),
                        modifier = Modifier.size(16.dp),
                    )
                }

            14 ->
                return runComposable(p1, p2) {
                    // The box wraps the image and centres it, and ContentScale.Fit keeps the whole
                    // 50 dp drawable visible without cropping.
                    Box(modifier = Modifier.wrapContentSize(align = Alignment.Center)) {
                        Image(
                            modifier =
                                Modifier
                                    .size(50.dp),
                            painter = painterResource(id = AppR.drawable.icon_map_homecharging_receipt),
                            contentDescription = "ReceiptLogo",
                            alignment = Alignment.Center,
                            contentScale = ContentScale.Fit,
                        )
                    }
                }

            15 ->
                return runComposable(p1, p2) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // weight(1f) gives the box all the height the column has left, and the
                        // image fills that box, scaled to its width on a light grey background.
                        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                            Image(
                                painter =
                                    painterResource(
                                        id =
                                            KitR.drawable.image_receipt_homecharging_promotion,
                                    ),
                                contentScale = ContentScale.FillWidth,
                                contentDescription = "",
                                modifier =
                                    Modifier
                                        .background(Color.LightGray)
                                        .fillMaxSize(),
                            )
                            // Drawn after the image, so it sits on top of it at the box's top
                            // start, in white at 23 sp.
                            Text(
                                modifier = Modifier.padding(start = 21.dp, top = 24.dp, bottom = 24.dp),
                                text =
                                    stringResource(
                                        id = AppR.string.EV_HOME_RECEIPT_MARKETING_DESCRIPTION,
                                    ),
                                style = ThemeAccess.typography.description.copy(fontSize = 23.sp),
                                color = ThemeAccess.colors.White,
                            )

                            // align(BottomEnd) pins the read-more label to the lower right corner
                            // of the same box, drawn over the image.
                            Text(
                                modifier =
                                    Modifier
                                        .padding(start = 9.dp, end = 16.dp, bottom = 16.dp)
                                        .align(Alignment.BottomEnd),
                                text =
                                    stringResource(
                                        id = AppR.string.EV_HOME_RECEIPT_MARKETING_READ_MORE_TEXT,
                                    ),
                                style =
                                    ThemeAccess.typography.linkLabel.copy(
                                        color = Color.White,
                                        letterSpacing = 0.0.sp,
                                    ),
                            )
                        }
                    }
                }

            16 ->
                return runComposable(p1, p2) {
                    // Renders the receipt layout with fixed literal strings, ShowPrice
                    // availability and no-op close and marketing callbacks.
                    RennoFenChargingReceiptLayout(
                        availability = RennoFenReceiptViewModel.EstimatedPriceAvailability.ShowPrice,
                        formattedPrice = "120,4 kr.",
                        energyConsumption = "20.5 kWh",
                        start = "Kl. 16:30, 17 mar. 2023",
                        end = "Kl. 18:40, 17 mar. 2023",
                        duration = "6 t. 10 min.",
                        location = "Eksempelvej 1, 1234 Eksempelby",
                        onClose = {},
                        onMarketingClick = {},
                        modifier = Modifier,
                    )
                }

            // The first argument only has to be an Int; the second is returned as SheetInfo
            // unchanged, and kind 18 behaves the same way.
            17 -> {
                p1 as Int
                return p2 as SheetInfo
            }

            18 -> {
                p1 as Int
                return p2 as SheetInfo
            }

            19 ->
                return runComposable(p1, p2) {
                    // All four sides are zero, so the insets returned add no space on any edge;
                    // kind 20 returns the same.
                    WindowInsets(
                        0,
                        0,
                        0,
                        0,
                    )
                }

            20 ->
                return runComposable(p1, p2) {
                    WindowInsets(
                        0,
                        0,
                        0,
                        0,
                    )
                }

            // The Int second argument is only type-checked; the transition itself depends only on
            // the scope.
            21 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                p2 as Int
                // There is no enter animation, so new content appears at once while the old
                // content slides out toward the right edge of the container.
                return ContentTransform(
                    targetContentEnter =
                        EnterTransition.None,
                    initialContentExit =
                        scope.slideOutOfContainer(
                            AnimatedContentTransitionScope.SlideDirection.Right,
                        ),
                )
            }

            // An empty body emits nothing and returns Unit, as kinds 24 to 28 also do.
            22 ->
                return runComposable(p1, p2) {
                }

            23 ->
                return runComposable(p1, p2) {
                    // Colors come from the composition local, so the box takes whatever palette
                    // the surrounding theme provides.
                    val colors = ThemeLocals.localColors.current
                    // A box that fills all the space it is given, painted in the palette's
                    // background colour.
                    Box(
                        modifier = Modifier.fillMaxSize().background(colors.palette.background),
                    )
                }

            24 ->
                return runComposable(p1, p2) {
                }

            25 ->
                return runComposable(p1, p2) {
                }

            26 ->
                return runComposable(p1, p2) {
                }

            27 ->
                return runComposable(p1, p2) {
                }

            28 ->
                return runComposable(p1, p2) {
                }

            else -> {
                // Like kinds 17 and 18, the arguments are only type-checked, here as an Int and a
                // Float, and the call returns Unit.
                p1 as Int
                p2 as Float
                return Unit
            }
        }
    }

    // Runs a composable body directly with the composer and change flags handed to invoke.
    @Suppress("UNCHECKED_CAST")
    private fun <T> runComposable(
        composer: Any?,
        changed: Any?,
        content: @Composable () -> T,
    ): T = (content as (Composer, Int) -> T)(composer as Composer, changed as Int)
}

/**
 * One annotation range in its saved form: the form the annotated string saver gives each of its
 * ranges (the range's kind, its item, start, end and tag), read from the saved form of a string
 * that holds only [range].
 */
@Suppress("UNCHECKED_CAST")
private fun saveRange(scope: SaverScope, range: AnnotatedString.Range<*>): Any? {
    // The text is exactly range.end characters long, so the range always fits inside it; for a
    // range from 3 to 7 the text is 7 spaces.
    val text = " ".repeat(range.end)
    // The annotated string holds only this one range, so the saver's output has exactly one saved
    // range to read back.
    val saved = with(AnnotatedStringSaver) {
        scope.save(AnnotatedString(text, listOf(range as AnnotatedString.Range<out AnnotatedString.Annotation>)))
    } as List<Any?>
    // Element 1 of the saved form is read as the list of saved ranges, and its first entry is the
    // saved form of range.
    return (saved[1] as List<Any?>)[0]
}
