/*
 * Runs one of many two-argument lambda bodies, picked by a selector fixed at construction. Most
 * selectors treat p1 as the Composer and p2 as the changed-flags Int, and pass a composable body
 * to render, which invokes that body with those two values. Selectors 0, 1, 2 and 11 use their
 * arguments as ordinary values: 0 reads an anchored draggable state from p2, 1 and 2 build a
 * serializer for the KClass in p1 from the KType list in p2, and 11 builds a content transform
 * from the transition scope in p1. Selector 3 hands the composer and flags straight to a card
 * content function. An instance keeps its selector, so it runs the same body on every call.
 */
package app.calrolix

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.dispatch2.SerializationDefaults
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.parking4.ComponentSupplier
import app.theme.AppFonts
import app.theme.OKThemeLocals
import app.ui.common.VSpacer
import price.details.loading.PriceDetailsScreens
import ui.compose.resources.EVIcon
import serialbuiltins.BuiltinSerializers
import collections.CollectionUtils
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.wash.`ComposableSingletons$ActiveWashCardKt`

import com.google.android.gms.internal.measurement.x3_2
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.gms.internal.mlkit_vision_barcode.gd_2
import com.google.android.gms.internal.mlkit_vision_barcode.hd_2
import com.google.android.gms.internal.mlkit_vision_barcode.j1_2

import dk.brarono.profile.user.snapbottomsheet.CalroLixValue

import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * selector is read only in invoke, and nothing changes it after construction.
 */
public class ComposableLambdaDispatcher(@JvmField public val selector: Int) : (Any?, Any?) -> Any? {
    /**
     * Each branch casts p1 and p2 to the types it needs. A wrong type throws ClassCastException
     * when the lambda is invoked, not when the dispatcher is built.
     */
    @Suppress("UNCHECKED_CAST")
    public override operator fun invoke(p1: Any?, p2: Any?): Any? = when (selector) {
        // p1 is ignored here. The state's currentValue must be a CalroLixValue, or the cast
        // throws.
        0 -> (p2 as androidx.compose.foundation.gestures.AnchoredDraggableState<*>).currentValue as CalroLixValue
        1 -> {
            // Because of erasure, this cast checks only that p2 is a List. Elements that are not
            // KType fail later, when they are used.
            val types = p2 as List<KType>
            // The !! throws NullPointerException if this call returns null, so selector 1 never
            // continues without serializers.
            val serializers = j1_2.l(
                SerializationDefaults.defaults,
                types,
                true,
            )!!
            // p1 must be a KClass. The result is returned as is, null included.
            j1_2.h(p1 as KClass<*>, serializers, okhttp3.a_2(types, 4))
        }
        // Differs from selector 1 in the Int passed to okhttp3.a_2 (5 instead of 4) and in
        // wrapping the result as nullable.
        2 -> {
            val types = p2 as List<KType>
            val serializers = j1_2.l(
                SerializationDefaults.defaults,
                types,
                true,
            )!!
            val serializer = j1_2.h(p1 as KClass<*>, serializers, okhttp3.a_2(types, 5))
            // A null result from j1_2.h stays null. Otherwise the serializer is wrapped so that it
            // also accepts null values.
            serializer?.let { BuiltinSerializers.nullable(it) }
        }
        // Skips render: the composer in p1 and the flags in p2 go straight to washCardContent.
        3 -> `ComposableSingletons$ActiveWashCardKt`.washCardContent(p1 as Composer, p2 as Int)
        // Draws the back icon from a drawable resource, tinted with the navigation icon colour
        // read from the current theme locals.
        4 -> render(p1, p2) {
            androidx.compose.material.Icon(
                androidx.compose.ui.res.painterResource(
                    dk.brarono.okbilistkit.R.drawable.icon_navbar_back
                ),
                "back",
                tint = OKThemeLocals.colors.current.appColors.navigationIcon,
            )
        }
        // A banner whose full-size box has a vertical gradient between two theme status colours,
        // with an image on top of it and text placed over the image.
        5 -> render(p1, p2) {
            androidx.compose.foundation.layout.Box(
                modifier = androidx.compose.ui.Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            CollectionUtils.toList(
                                arrayOf(OkThemeAccess.statusColors.Link, OkThemeAccess.statusColors.Focus)
                            )
                        )
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                // FillBounds stretches the image to the full width without keeping its aspect
                // ratio.
                androidx.compose.foundation.Image(
                    painterResource(dk.ok.android.obrono.R.drawable.image_settings_payment_business_cardx3),
                    stringResource(dk.ok.android.obrono.R.string.payment_method_marketing_banner_message),
                    Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillBounds,
                )
                // matchParentSize makes the column cover the whole box, so Arrangement.Bottom puts
                // the texts at the bottom edge of the banner and not just below the image.
                androidx.compose.foundation.layout.Column(
                    modifier = Modifier.matchParentSize().fillMaxSize(),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start,
                ) {
                    androidx.compose.material3.Text(
                        stringResource(dk.ok.android.obrono.R.string.payment_method_marketing_banner_message),
                        modifier = Modifier.padding(start = 20.dp, end = 50.dp),
                        style = OkThemeAccess.typography.body,
                        color = OkThemeAccess.colors.Surface,
                    )
                    VSpacer(8.dp)
                    androidx.compose.material3.Text(
                        stringResource(dk.ok.android.obrono.R.string.payment_method_marketing_banner_read_more),
                        modifier = Modifier.padding(horizontal = 20.dp),
                        style = OkThemeAccess.typography.caption.copy(fontWeight = FontWeight.Bold),
                        color = OkThemeAccess.colors.Surface,
                    )
                    VSpacer(23.dp)
                }
            }
        }
        // Selectors 6 and 7 differ only in the tint colour and in the selected flag, which is
        // passed only for 7.
        6 -> render(p1, p2) {
            PriceDetailsScreens.PriceInfoIcon(
                OKThemeLocals.colors.current.primary.linkTeal,
            )
        }
        7 -> render(p1, p2) {
            PriceDetailsScreens.PriceInfoIcon(
                OKThemeLocals.colors.current.primary.accentTint,
                selected = true,
            )
        }
        // Builds one Text from three string resources, concatenated in order 1, 2, 3.
        8 -> render(p1, p2) {
            val text1 = stringResource(dk.brarono.okbilistkit.R.string.fast_type_info_box_disclaimer_right_now_you_pay)
            val text2 = stringResource(dk.brarono.okbilistkit.R.string.fast_type_info_box_disclaimer_0_kr_for_electricity)
            val text3 = stringResource(dk.brarono.okbilistkit.R.string.fast_type_info_box_disclaimer_cause_of_el_campaign)
            // Read once, before the string is built, and used only for the middle part.
            val c = MaterialTheme.colors.onBackground
            androidx.compose.material.Text(
                buildAnnotatedString {
                    // The paragraph style sets a 16 sp line height for the whole string.
                    withStyle(
                        androidx.compose.ui.text.ParagraphStyle(
                            lineHeight = 16.sp,
                        )
                    ) {
                        val annotatedString = SpanStyle(
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = AppFonts.primary,
                        )
                        withStyle(annotatedString) {
                            append(text1)
                            // This span is nested inside the outer span, so text2 keeps the 13 sp
                            // size and the font family and only changes colour and weight to
                            // Medium.
                            withStyle(
                                SpanStyle(
                                    color = c,
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = AppFonts.primary,
                                )
                            ) {
                                append(text2)
                            }
                            // Appended after the inner span closes, so text3 goes back to the
                            // outer Normal style.
                            append(text3)
                        }
                    }
                },
                modifier = Modifier.padding(15.dp),
            )
        }
        // remember keeps the same ComponentSupplier across recompositions at this call site, so
        // the button gets the same instance each time and not a new one.
        9 -> render(p1, p2) {
            PriceDetailsScreens.GeneralInfoButton(null, remember { ComponentSupplier(10) })
        }
        // Same pattern as selector 9, with an extra string resource passed to the button.
        10 -> render(p1, p2) {
            PriceDetailsScreens.PriceInfoButton(
                null,
                remember { ComponentSupplier(11) },
                dk.ok.android.obrono.R.string.INDIVIDUAL_PRICES_SOLAR_CELL,
            )
        }
        // Skips render and ignores p2. It returns a transform with no enter transition and an exit
        // that slides the content out toward the right.
        11 -> {
            androidx.compose.animation.ContentTransform(
                androidx.compose.animation.EnterTransition.None,
                (p1 as androidx.compose.animation.AnimatedContentTransitionScope<*>).slideOutOfContainer(
                    androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection.Right
                ),
            )
        }
        // The title fills the width and is centred with the heading style from the theme locals.
        12 -> render(p1, p2) {
            androidx.compose.material.Text(
                stringResource(dk.ok.android.obrono.R.string.consumption_overview),
                Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = OKThemeLocals.cviTypography.current.heading,
            )
        }
        13 -> render(p1, p2) {
            androidx.compose.material.Icon(
                Icons.Filled.ArrowBack,
                "",
            )
        }
        14 -> render(p1, p2) {
            androidx.compose.foundation.Image(
                painterResource(dk.ok.android.obrono.R.drawable.ic_navbar_filter_new),
                "",
                Modifier.size(20.dp),
            )
        }
        // Selectors 15 and 16 run an empty body, so they draw nothing, but p1 and p2 must still be
        // a Composer and an Int.
        15 -> render(p1, p2) {}
        16 -> render(p1, p2) {}
        17 -> render(p1, p2) {
            androidx.compose.material.Text(
                "Error",
                color = Color.Red,
                style = OKThemeLocals.cviTypography.current.label,
            )
        }
        // The same banner layout as selector 5, with fixed colour values in place of theme
        // colours, material Text instead of material3, and a 90 dp end padding on the message.
        18 -> render(p1, p2) {
            androidx.compose.foundation.layout.Box(
                modifier = androidx.compose.ui.Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            CollectionUtils.toList(
                                arrayOf(
                                    Color(0xFF01101A),
                                    Color(0xFF000F19),
                                )
                            )
                        )
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                androidx.compose.foundation.Image(
                    painterResource(dk.ok.android.obrono.R.drawable.image_settings_payment_business_cardx3),
                    stringResource(dk.ok.android.obrono.R.string.payment_method_marketing_banner_message),
                    Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillBounds,
                )
                // Without matchParentSize, this column is sized by fillMaxSize alone. The
                // read-more text ends the column with 20 dp bottom padding in place of a trailing
                // spacer.
                androidx.compose.foundation.layout.Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start,
                ) {
                    androidx.compose.material.Text(
                        stringResource(dk.ok.android.obrono.R.string.payment_method_marketing_banner_message),
                        modifier = Modifier.padding(start = 20.dp, end = 90.dp),
                        style = OkThemeAccess.typography.body,
                        color = OkThemeAccess.colors.Surface,
                    )
                    VSpacer(8.dp)
                    androidx.compose.material.Text(
                        stringResource(dk.ok.android.obrono.R.string.payment_method_marketing_banner_read_more),
                        modifier = Modifier.padding(start = 20.dp, bottom = 20.dp),
                        style = OkThemeAccess.typography.caption.copy(fontWeight = FontWeight.Bold),
                        color = OkThemeAccess.colors.Surface,
                    )
                }
            }
        }
        19 -> render(p1, p2) { gd_2.a() }
        20 -> render(p1, p2) { EVIcon() }
        21 -> render(p1, p2) { hd_2.b() }
        // Every selector not matched above, negative ones included, falls through to the next
        // branch and renders z3_2.a().
        22 -> render(p1, p2) { x3_2.a() }
        else -> render(p1, p2) { z3_2.a() }
    }

    // Runs a composable body with the composer and change flags this function was invoked with.
    @Suppress("UNCHECKED_CAST")
    private fun render(composer: Any?, changed: Any?, content: @Composable () -> Unit): Unit =
        (content as (Composer, Int) -> Unit).invoke(composer as Composer, changed as Int)
}
