/*
 * Packs up to six captured values and an integer selector into one `Function3` object that Compose
 * can call as (receiver scope, composer, changed flags). The selector in `a` decides which
 * composable body runs on each call. The three typed constructors place their arguments into the
 * generic slots `b`–`g` and fix the selector to 5, 2 or 0. Selectors 1, 3 and 4 can only be set
 * through the primary constructor. On `invoke`, each branch casts the slots back to the types it
 * needs. It then either forwards them to a named composable or builds a local composable lambda
 * and calls it with the caller's composer. If a slot holds the wrong type, the cast throws
 * `ClassCastException` at call time, not at construction.
 */
package androidx.navigation3.runtime

import accessibility.PriceSemantics
import androidx.camera.camera2.internal.r0_2
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.work.impl.utils.e_2
import barchart.BarChart
import barchart.BarChartStyle
import callbacks.TextLayoutCallback
import designsystem.LocalAppCviColors
import dk.brarono.evcharging.pricing.toSimpleBarChartData
import evmap.PopoverItem
import periods.Period
import periodselector.PeriodSelector
import sheets.SheetScope
import shape.dk.okbil.pages.frontpage.uicomponents.FrontPageEVMapPopoverKt
import shape.dk.okbil.pages.giftcard_campaign.screens.GiftCardActivationScreenKt
import spacers.HorizontalSpacer
import spacers.VerticalSpacer
import theme.DesignTheme
import unnamed.ClickCallback

/**
 * Holds up to six captured values and, depending on [a], runs one of several
 * composable bodies when invoked as `(scope, composer, changed)`.
 */
class a_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
    @JvmField val a: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Bar-chart constructor. The parameter order is not the slot order: `a_2(style, scroll,
     * prices, brushA, brushB, onSelect)` stores brushA in `d`, brushB in `e` and prices in `f`.
     * Selector 5 has no branch of its own, so it falls into the `else` branch.
     */
    constructor(
        b: BarChartStyle,
        c: ScrollState,
        f: List<*>,
        d: Brush,
        e: Brush,
        g: Function1<*, *>,
    ) : this(b, c, d, e, f, g, 5)

    /**
     * Price-card constructor with selector 2. `e` comes last in the parameter list but still lands
     * in slot `e`, where branch 2 reads it as the arrow rotation. `f` and `g` hold the mutable
     * expanded and arrow-visibility flags.
     */
    constructor(
        b: String,
        c: String,
        d: String,
        f: MutableState<*>,
        g: MutableState<*>,
        e: State<*>,
    ) : this(b, c, d, e, f, g, 2)

    /**
     * Navigation-entry constructor with selector 0. Its second parameter goes to slot `d` and its
     * third to slot `c`; branch 0 reads them back in the same swapped positions.
     */
    constructor(
        b: Set<*>,
        d: Any?,
        c: Set<*>,
        e: State<*>,
        f: List<*>,
        g: NavEntry<*>,
    ) : this(b, c, d, e, f, g, 0)

    /**
     * `p1` is the receiver scope, `p2` the `Composer` and `p3` the changed bitmask. Lambda
     * branches return `Unit`; forwarding branches return whatever the called function returns.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (a) {

        // `p1` is passed on without a cast because the target takes it untyped.
        0 -> DecoratedNavEntriesKt.b(
            b as Set<*>,
            d,
            c as Set<*>,
            e as State<*>,
            f as List<*>,
            g as NavEntry<*>,
            p1,
            p2 as Composer,
            p3 as Int,
        )

        // Period selector with a first and a last period, each nullable.
        1 -> {
            val first = b as Period?
            val prefix = c as String
            val fallback = d as String
            val last = e as Period?
            val firstCallback = f as Function0<Unit>
            val lastCallback = g as Function0<Unit>
            val content: @Composable AnimatedVisibilityScope.() -> Unit = {
                val firstText = if (first != null) {
                    r0_2.k(prefix, " ", first.label())
                } else {
                    stringResource(dk.ok.android.obrono.R.string.first_format, fallback)
                }
                val lastText = if (last != null) {
                    r0_2.k(prefix, " ", last.label())
                } else {
                    stringResource(dk.ok.android.obrono.R.string.last_format, fallback)
                }
                PeriodSelector(
                    firstText,
                    first?.subtitle(),
                    lastText,
                    last?.subtitle(),
                    firstCallback,
                    lastCallback,
                    first,
                    last,
                )
            }
            // The composable lambda is called directly with the caller's composer.
            val body = content as Function3<AnimatedVisibilityScope, Composer, Int, Unit>
            body(p1 as AnimatedVisibilityScope, p2 as Composer, p3 as Int)
            Unit
        }

        // Expandable price card whose description grows from two lines to unlimited lines when the
        // user taps the arrow.
        2 -> {
            val title = b as String
            val price = c as String
            val description = d as String
            val expanded = f as MutableState<*>
            val showArrow = g as MutableState<*>
            val arrowRotation = e as State<*>
            val content: @Composable ColumnScope.() -> Unit = {
                Box(
                    Modifier.fillMaxWidth()
                        .padding(5.dp)
                        .clip(DesignTheme.shapes.cardShape)
                        .background(DesignTheme.colors.cardBackground)
                ) {
                    Column(Modifier.padding(12.dp).animateContentSize()) {
                        VerticalSpacer(11.dp)
                        val priceSuffix =
                            stringResource(dk.ok.android.obrono.R.string.free_wash_subscription_price_kr)
                        val includedHeader =
                            stringResource(dk.ok.android.obrono.R.string.free_wash_included_header)
                        // Keyed on all four strings, so the semantics object is rebuilt only when
                        // one of them changes.
                        val headerSemantics = remember(title, price, priceSuffix, includedHeader) {
                            PriceSemantics(title, price, priceSuffix, includedHeader)
                        }
                        // `clearAndSetSemantics` discards the children's semantics, so
                        // accessibility services read the title and price row as the single node
                        // described by `headerSemantics`.
                        Row(Modifier.clearAndSetSemantics(headerSemantics)) {
                            Text(title, style = DesignTheme.typography.label)
                            HorizontalSpacer(10.dp, null)
                            // The weighted spacer takes the free width, which pushes the
                            // struck-through price to the row's end.
                            Spacer(Modifier.weight(1f))
                            Text(
                                price + " " + priceSuffix,
                                textDecoration = TextDecoration.LineThrough,
                                style = DesignTheme.typography.label,
                            )
                        }
                        VerticalSpacer(9.dp)
                        Row {
                            val bodyStyle = DesignTheme.typography.body
                            // `expanded.value` is cast to `Boolean`, so a non-Boolean value throws
                            // here. Collapsed shows at most 2 lines and ends in an ellipsis;
                            // expanded uses `Int.MAX_VALUE` lines.
                            val maxLines = if (expanded.value as Boolean) Int.MAX_VALUE else 2
                            // The layout callback is remembered with no keys and receives the
                            // `showArrow` state. That state decides below whether the arrow is
                            // drawn.
                            Text(
                                description,
                                modifier = Modifier.weight(1f).semantics(
                                    mergeDescendants = true,
                                    properties = remember(description) { e_2(description, 13) },
                                ),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = maxLines,
                                onTextLayout = remember { TextLayoutCallback(showArrow, 22) },
                                style = bodyStyle,
                            )
                            // The arrow and its spacing are composed only while `showArrow` holds
                            // `true`.
                            if (showArrow.value as Boolean) {
                                HorizontalSpacer(8.dp, null)
                                val painter = painterResource(
                                    dk.brarono.okbilistkit.R.drawable.icon_generel_arrow_down
                                )
                                val tint = DesignTheme.colors.iconTint
                                // The arrow sits at the row's bottom edge. It rotates by the
                                // `arrowRotation` value, converted from any `Number` to `Float`.
                                val iconModifier = Modifier.align(Alignment.Bottom)
                                    .rotate((arrowRotation.value as Number).toFloat())
                                    .clip(DesignTheme.shapes.iconShape)
                                // Remembered with no keys, so the callback keeps the first
                                // `expanded` state object it was built with, across
                                // recompositions.
                                val onClick = remember { ClickCallback(expanded, 10) }
                                Icon(
                                    painter,
                                    null,
                                    iconModifier.clickable(onClick = onClick).padding(4.dp),
                                    tint,
                                )
                            }
                        }
                        VerticalSpacer(11.dp)
                    }
                }
            }
            // The composable lambda is called directly with the caller's composer.
            val body = content as Function3<ColumnScope, Composer, Int, Unit>
            body(p1 as ColumnScope, p2 as Composer, p3 as Int)
            Unit
        }

        // Selectors 3 and 4 forward to sheet-content composables with a `ColumnScope` receiver.
        // They differ in that branch 4 reads `e`, `f` and `g` as a callback and two strings, while
        // branch 3 reads them as popover items and a callback.
        3 -> FrontPageEVMapPopoverKt.popoverSheetContent(
            b as SheetScope,
            c as SheetState,
            d as Function0<*>,
            e as PopoverItem,
            f as PopoverItem,
            g as Function1<*, *>,
            p1 as ColumnScope,
            p2 as Composer,
            p3 as Int,
        )

        4 -> GiftCardActivationScreenKt.activationSheetContent(
            b as SheetScope,
            c as SheetState,
            d as Function0<*>,
            e as Function0<*>,
            f as String,
            g as String,
            p1 as ColumnScope,
            p2 as Composer,
            p3 as Int,
        )

        else -> {
            // Any selector other than 0 through 4 lands here, including the 5 set by the bar-chart
            // constructor.
            val style = b as BarChartStyle
            val scrollState = c as ScrollState
            val prices = f as List<*>
            val brush = d as Brush
            val brush1 = e as Brush
            val onSelect = g as Function1<*, *>
            // The `BoxWithConstraintsScope` receiver supplies `maxWidth` and `maxHeight`, which
            // size the chart to the space its parent allows.
            val content: @Composable BoxWithConstraintsScope.() -> Unit = {
                Box(
                    Modifier.fillMaxHeight()
                        .padding(start = style.startPadding.dp)
                        .horizontalScroll(scrollState)
                ) {
                    // The bar colour is read from the composition local at this point, so the
                    // nearest provider above this content decides it.
                    val barColor = LocalAppCviColors.current.barColor
                    // The same `scrollState` drives both the `horizontalScroll` modifier and the
                    // chart argument, so both see one scroll position. The two brushes and the
                    // colour shape the converted price data, and `onSelect` goes in as the last
                    // argument.
                    BarChart(
                        prices.toSimpleBarChartData(
                            brush, brush1, null, null, null, null, barColor, false, false,
                        ),
                        style,
                        maxWidth,
                        maxHeight,
                        null,
                        scrollState,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        onSelect,
                    )
                }
            }
            // The composable lambda is called directly with the caller's composer.
            val body = content as Function3<BoxWithConstraintsScope, Composer, Int, Unit>
            body(p1 as BoxWithConstraintsScope, p2 as Composer, p3 as Int)
            Unit
        }
    }
}
