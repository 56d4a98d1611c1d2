/*
 * Lets one Function3 class stand in for many callbacks: each instance keeps three captured values
 * and a case index chosen at construction, and invoke switches on that index to run one of
 * twenty-five bodies. Cases 0 and 1 use the three call arguments directly, building a carousel
 * item's mask outline or handing a chart bar to a renderer. Every other case passes its arguments
 * through runComposable, which treats the first as an optional scope value, the second as the
 * Composer and the third as the changed flags, and then emits UI built from the captures.
 * Instances share no state with each other, and each call reads the captures again, so the
 * composable cases only have to be called from inside an active composition.
 */
package androidx.compose.material3.carousel

import android.content.Context
import android.graphics.Bitmap

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.g
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.l5_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.onVisibilityChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.text.FontWeight
import androidx.glance.unit.ColorProvider

import coil3.compose.AsyncImagePainter
import coil3.toBitmap

import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import com.google.android.gms.internal.mlkit_vision_barcode.xd_2
import com.google.android.gms.maps.model.LatLng

import dk.brarono.common.ui.components.hintbox.Tooltip
import dk.brarono.common.ui.components.hintbox.rememberTooltipPlacement
import dk.brarono.common.ui.components.hintbox.rememberTooltipStyle
import dk.brarono.evcharging.onboarding.navigation.OnboardingNavigationAction
import dk.brarono.evcharging.shared.entities.ConnectorStatus
import dk.brarono.feature.common.faq.domain.FaqCategory
import dk.brarono.okbilistkit.components.models.places_search.AutoCompleteSearchFilter
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.entities.VehicleType
import dk.brarono.profile.messages.MessagesBottomSheetMode
import dk.brarono.profile.wash_preferences.WashPreferencesUiState

import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess

import java.util.Date

import app.compose.lambdas2.MiniCardActionHandler
import app.compose.lambdas2.MiniCardPage
import app.compose.lambdas2.StationViewModel

import app.ui.compose4.IncludedInSubscriptionProduct
import app.ui.compose4.WashProgramDetailsSheets

import app.popover.DaldaTraState

import app.theme.AppColors
import app.theme.StatusColors

import app.compose.lambdas3.HomeAppSwitchComposables
import app.compose.lambdas3.HomeAppSwitchViewModel

import app.ui.components.ComposeActionDialog
import app.ui.components.OKToastButton

import shape.dk.okbil.pages.find.ev_charging.popover.station_details.RestrictionCard
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.StationDetailsUiState
import shape.dk.okbil.pages.find.parking.micro_onboarding.ui_components.OnboardingActionDispatcher

import app.parking.search.ActionInvoker
import app.parking.search.EVSearchBottomSheetContent
import app.parking.search.EVSearchUiState
import app.parking.search.EVSearchViewModel
import app.parking.search.ParkingSamples

import torsaria.paymentauthorization.okcard.providers.OKCardVehicleProviderVehicle

import app.config2.PaymentOverviewsSection
import app.config2.PurchaseOverview
import app.compose.ui2.PurchaseOverviewsUiState

import app.vehicles.BrareRixBase
import app.vehicles.VehicleAccountingSection
import app.vehicles.VehicleSectionRow

import app.ui.lambdas.FaqContentWithViewModel
import consent.sheet.ConsentContent
import app.consumption.action.BrareRixState
import app.compose9.PeriodSelectorRow
import app.compose9.SheetsPager
import app.compose4.SwitchingComposableLambda
import tallenor.ui.AndroidAutoSettingsState
import timepicker.TimePickerOption
import chart.bar.Bar
import app.drawing.DrawScopeRenderer
import app.ui.common.HSpacer
import app.ui.common.VSpacer
import access_groups.ComposableContentHolder
import accessgroup.AccessGroupLocationUI
import app.map.cluster.AccessGroupStaticMap
import ui2.LoadingShimmerEffect
import app.compose6.SharedVehicleListUIState
import app.compose6.SharedVehicleListItem
import app.charging.schedule.SwitchingCallback
import dialogs.DaldaTraItem
import dialogs.DaldaTraViewModel
import collections.CollectionUtils

/**
 * Several lambdas sharing one class; [caseIndex] picks the body that runs. Kinds 0 and 1 are plain
 * three-argument functions; every other kind is a composable lambda compiled to
 * (scope, Composer, changed flags), written here as the Kotlin it was compiled from.
 */
class a_2(
    firstCapture: Any?,
    secondCapture: Any?,
    val caseIndex: Int,
    thirdCapture: Any?
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Its type depends on caseIndex: for example it must be a CarouselItemScopeImpl for case 0, a
     * DrawScopeRenderer for case 1 and a VehicleType for the else branch.
     */
    val firstCapture: Any? = firstCapture
    /**
     * As with firstCapture, the expected type is set by the branch that reads it, and some
     * branches cast it to a function type that is checked only when it is called.
     */
    val secondCapture: Any? = secondCapture
    /**
     * May legitimately hold null where a branch casts it to a nullable type, as case 9 does with
     * String? and case 17 does with Int?.
     */
    val thirdCapture: Any? = thirdCapture

    /** Runs [content] in the caller's composition: p1 the scope, p2 the Composer, p3 the flags. */
    private fun runComposable(p1: Any?, p2: Any?, p3: Any?, content: @Composable (Any?) -> Unit): Any? {
        (content as (Any?, Composer, Int) -> Unit)(p1, p2 as Composer, p3 as Int)
        // Composable bodies produce nothing, so Unit is returned to satisfy the Any? result of
        // Function3.
        return Unit
    }

    /**
     * The captures are typed Any? and cast only when a branch runs, so a capture of the wrong type
     * fails with a ClassCastException here, on the first call, not when the object is built.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any index not listed, whether 24 and up or negative, falls through to the else branch
        // and draws the vehicle row.
        return when (this.caseIndex) {
            0 -> {
                // The carousel item's mask shape: the mask rectangle, clipped to the item's size,
                // outlined with the item shape and moved to the rectangle's corner.
                val scope = this.firstCapture as CarouselItemScopeImpl
                val shape = this.secondCapture as Shape
                val density = this.thirdCapture as Density
                val path = p1 as Path
                val size = p2 as Size
                val direction = p3 as LayoutDirection
                // Example: a maskRect of left 10, top 0, right 90, bottom 100 on an 80 by 100 item
                // intersects to left 10, right 80, so the outline is built at 70 by 100.
                val rect = scope.carouselItemDrawInfo.maskRect.intersect(Rect(0f, 0f, size.width, size.height))
                // The outline is created at the origin from the clipped size alone, which is why
                // the translate on the next line is needed to move it onto the rectangle; without
                // it the mask would start at the item's top-left corner.
                path.addOutline(shape.createOutline(rect.size, direction, density))
                path.translate(Offset(rect.left, rect.top))
                Unit
            }
            1 -> {
                val drawScopeRenderer = this.firstCapture as DrawScopeRenderer
                val drawScope = this.secondCapture as DrawScope
                val canvas = this.thirdCapture as Canvas
                val rect = p1 as Rect
                val bar = p2 as Bar
                p3 as Rect
                // The renderer gets the draw scope and canvas captured at construction, together
                // with the rectangle and bar passed to this call.
                drawScopeRenderer.draw(drawScope, canvas, rect, bar)
                Unit
            }
            2 -> runComposable(p1, p2, p3) {
                val function = this.firstCapture as Function1<Any?, Any?>
                val state: State<*> = this.secondCapture as MutableState<*>
                val intState: IntState = this.thirdCapture as MutableIntState
                // A non-null string in the state always wins, whatever intState holds; the
                // fallbacks apply only while the state is null.
                var text = state.value as String?
                if (text == null) {
                    // Example: with intState at 3 the captured function is called with 3 and its
                    // option's label is shown; at 0 or below the current Date passed to nd_2.B is
                    // used instead.
                    text = if (intState.intValue > 0) {
                        (function.invoke(intState.intValue) as TimePickerOption).label.value as String
                    } else {
                        nd_2.B(Date())
                    }
                }
                // The text fills the whole slot, is centred horizontally and sits 12dp below the
                // top.
                Text(
                    text = text,
                    modifier = Modifier.fillMaxSize().padding(top = 12.dp),
                    color = OkThemeAccess.appCviColors.red100,
                    textAlign = TextAlign.Center,
                    style = OkThemeAccess.cviTypography.bodySmallBold
                )
            }
            3 -> runComposable(p1, p2, p3) {
                val uiState = this.firstCapture as WashPreferencesUiState
                // The title comes from the same generic error resource that the message falls back
                // to, so with no errorMessage the title and body match.
                val title = stringResource(dk.brarono.okbilistkit.R.string.an_error_occured)
                // Without a message of its own the dialog repeats the generic error text.
                val message = uiState.errorMessage ?: stringResource(dk.brarono.okbilistkit.R.string.an_error_occured)
                // Arguments are positional: the cancel and try-again labels are the third and
                // fifth, uiState.isLoading is passed through, and the two captured callbacks go
                // last, so their order must match the dialog's parameter order.
                ComposeActionDialog.showActionDialog(
                    title,
                    message,
                    stringResource(dk.brarono.okdevicekit.R.string.cancel),
                    null,
                    stringResource(dk.brarono.okbilistkit.R.string.try_again),
                    null,
                    uiState.isLoading,
                    false,
                    true,
                    null,
                    this.secondCapture as () -> Unit,
                    this.thirdCapture as () -> Unit
                )
            }
            4 -> runComposable(p1, p2, p3) { scope ->
                val settingsState = this.firstCapture as AndroidAutoSettingsState
                // Both callbacks are used only by the switching content lambda below, never in
                // this body.
                val function = this.secondCapture as () -> Unit
                val function1 = this.thirdCapture as () -> Unit
                // The scope argument here is the PaddingValues supplied by the caller, applied as
                // padding to the whole animated area.
                val paddingValues = scope as PaddingValues
                // AnimatedContent animates whenever settingsState.setupState changes, and hands
                // the new target to the content lambda.
                AnimatedContent(
                    targetState = settingsState.setupState,
                    modifier = Modifier.padding(paddingValues),
                    label = "AndroidAutoSettingsContent",
                    content = rememberComposableLambda(
                        1537220040,
                        true,
                        SwitchingComposableLambda(settingsState, function, 2, function1)
                    ) as @Composable AnimatedContentScope.(Any?) -> Unit
                )
            }
            5 -> runComposable(p1, p2, p3) {
                val button = this.firstCapture as MiniCardPage
                val stationViewModel = this.secondCapture as StationViewModel
                val context = this.thirdCapture as Context
                // A null price gives an empty label, so the button is still drawn rather than
                // skipped.
                val text = button.priceButtonState.price ?: ""
                // Kind 1 of the handler opens the price details.
                val buttonAction = remember(button, stationViewModel, context) {
                    MiniCardActionHandler(button, stationViewModel, context, 1)
                }
                // The remembered handler becomes onClick, so recompositions with the same page,
                // view model and context keep the same click object.
                OKToastButton(text = text, onClick = buttonAction)
            }
            6 -> runComposable(p1, p2, p3) { scope ->
                val locations = this.firstCapture as List<*>
                val mapId = this.secondCapture as String
                val state = this.thirdCapture as State<*>
                val imageState = scope as AsyncImagePainter.State
                // Only the scope's state decides between shimmer and map; any state other than
                // Loading, including error or empty, draws the map.
                if (imageState is AsyncImagePainter.State.Loading) {
                    LoadingShimmerEffect(null, ComposableContentHolder.content as @Composable (() -> Brush) -> Unit)
                } else {
                    // The marker icon is the bitmap of the loaded image, when one has loaded.
                    val value = state.value as AsyncImagePainter.State?
                    val success = value as? AsyncImagePainter.State.Success
                    val bitmap: Bitmap? = success?.result?.image?.toBitmap()
                    // The capacity hint is derived from locations with 10 as the fallback; it only
                    // sizes the list's storage and does not change its contents.
                    val list = ArrayList<LatLng>(CollectionUtils.collectionSizeOrDefault(locations, 10))
                    for (location in locations) {
                        // Every element must be an AccessGroupLocationUI or the cast throws; list
                        // order is kept, so the points reach the map in the same order as the
                        // locations.
                        val coordinates = (location as AccessGroupLocationUI).coordinates
                        list.add(LatLng(coordinates.latitude, coordinates.longitude))
                    }
                    // An empty locations list still draws the map, with an empty point list passed
                    // through xd_2.c.
                    AccessGroupStaticMap(mapId, bitmap, xd_2.c(list))
                }
            }
            7 -> runComposable(p1, p2, p3) {
                val uiState = this.firstCapture as SharedVehicleListUIState
                val vehicle = this.secondCapture as OKCardVehicleProviderVehicle
                val function = this.thirdCapture as Function1<Any?, Any?>
                val suggestedVehicle = uiState.suggestedVehicle
                // The match compares names only, so two vehicles with the same name both count as
                // suggested; with no suggestion the left side is null, and the match holds only if
                // this vehicle's name is also null.
                val isSuggested = suggestedVehicle?.name == vehicle.name
                val enableItems = uiState.enableItems
                // Highlighting needs both the name match and the UI flag; for example, a matching
                // vehicle with highlightSuggested false is drawn plain.
                val isHighlighted = isSuggested && uiState.highlightSuggested
                // Keyed on the function and the vehicle, so each row keeps its own click lambda,
                // and that lambda always passes its own vehicle.
                val onClick: () -> Unit = remember(function, vehicle) { { function(vehicle) } }
                // enableItems is the same for every row in the list, so disabling applies to all
                // items at once rather than to a single one.
                SharedVehicleListItem(vehicle, enableItems, isHighlighted, onClick, Modifier, true)
            }
            8 -> runComposable(p1, p2, p3) {
                // navigationBarsPadding is appended to whatever modifier the caller captured, so
                // the content stays clear of the navigation bar even when that modifier has no
                // insets.
                WashProgramDetailsSheets.WashProgramDetailsContent(
                    this.secondCapture as IncludedInSubscriptionProduct,
                    (this.firstCapture as Modifier).navigationBarsPadding(),
                    this.thirdCapture as () -> Unit
                )
            }
            9 -> runComposable(p1, p2, p3) {
                val title = this.firstCapture as String
                val subtitle = this.secondCapture as String
                val discountText = this.thirdCapture as String?
                val spacing = 15f
                // The value 15 serves both as the horizontal padding and as the gap above and
                // below the discount strip; without a discount the texts are followed by a fixed
                // 27dp instead.
                Column(
                    modifier = Modifier.padding(horizontal = spacing.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    VSpacer(22.dp)
                    // The title colour is built from StatusColors.Primary converted to ULong,
                    // which assumes that value already holds a packed Compose colour.
                    Text(
                        text = title,
                        color = Color(StatusColors.Primary.toULong()),
                        style = OkThemeAccess.cviTypography.labelLargeBold
                    )
                    VSpacer(5.dp)
                    Text(text = subtitle, style = OkThemeAccess.cviTypography.bodySmall)
                    if (discountText != null) {
                        // The discount row stands on a full-width strip under the texts.
                        VSpacer(spacing.dp)
                        // The full-width modifier passes through l5_2.g with 12 before the
                        // background and the inner padding are added, so the padding sits inside
                        // the coloured strip.
                        Row(
                            modifier = l5_2.g(Modifier.fillMaxWidth(), 12)
                                .background(Color(StatusColors.Justify.toULong()))
                                .padding(horizontal = 8.dp, vertical = 7.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A null contentDescription leaves the discount icon out of
                            // accessibility, so the discount text that follows carries the
                            // meaning.
                            Image(
                                painter = painterResource(dk.ok.android.obrono.R.drawable.icon_veltetec_discount),
                                contentDescription = null
                            )
                            HSpacer(4.dp, null)
                            Text(
                                text = discountText,
                                color = Color(StatusColors.Danger.toULong()),
                                style = OkThemeAccess.cviTypography.labelMedium
                            )
                        }
                        VSpacer(spacing.dp)
                    } else {
                        VSpacer(27.dp)
                    }
                }
            }
            10 -> runComposable(p1, p2, p3) {
                val text = this.firstCapture as String
                val provider = this.secondCapture as ColorProvider
                val text2 = this.thirdCapture as String
                // These are Glance composables rather than Compose UI Text, so this case belongs
                // in a Glance composition; both lines share one style built from the captured
                // colour provider.
                androidx.glance.text.Text(
                    text,
                    style = androidx.glance.text.TextStyle(color = provider, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                )
                androidx.glance.text.Text(
                    text2,
                    style = androidx.glance.text.TextStyle(color = provider, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                )
            }
            11 -> runComposable(p1, p2, p3) {
                // The state holds a colour resource id, which colorResource resolves to a colour
                // at composition time.
                val cardBackgroundColorRes = (this.firstCapture as DaldaTraState).cardBackgroundColorRes
                // Inside the box, the composable captured in secondCapture is called with the item
                // from thirdCapture; this@a_2 is needed there because the box's own receiver hides
                // the outer captures.
                Box(modifier = Modifier.background(colorResource(cardBackgroundColorRes))) {
                    (this@a_2.secondCapture as @Composable (DaldaTraItem) -> Unit)(this@a_2.thirdCapture as DaldaTraItem)
                }
            }
            // The scope argument is the item; reading the Dp from the captured State here
            // registers the read, so a change of that Dp recomposes this body.
            12 -> runComposable(p1, p2, p3) { scope ->
                val cardItem = scope as DaldaTraItem
                (this.firstCapture as DaldaTraViewModel).CardItemContent(
                    cardItem,
                    (this.thirdCapture as State<*>).value as Dp,
                    this.secondCapture as Modifier
                )
            }
            13 -> runComposable(p1, p2, p3) {
                val state = this.thirdCapture as MutableState<Any?>
                val coroutineScope = rememberCoroutineScope()
                // Visibility changes report through the switching callback on this scope.
                val onVisibilityChanged = remember(coroutineScope) { SwitchingCallback(23, coroutineScope, state) }
                val horizontalPagerIndicator = Modifier.onVisibilityChanged(callback = onVisibilityChanged as (Boolean) -> Unit)
                // The checked flag is read from the same state the visibility callback was given,
                // so the section shows whatever value that state holds at composition.
                val isChecked = state.value as Boolean
                // Both wrappers are keyed on secondCapture, so they are rebuilt only when that
                // function changes; each one wraps the same function with its own kind number.
                val onCheckedChange = remember(this.secondCapture) {
                    androidx.compose.runtime.snapshots.b_2(this.secondCapture as Function1<*, *>, 17)
                }
                val onInfoClick = remember(this.secondCapture) {
                    OnboardingNavigationAction(this.secondCapture as Function1<*, *>, 11)
                }
                // The five arguments are positional, and the two function casts are unchecked for
                // parameter types, so a mismatch would only fail when the callback runs.
                VehicleAccountingSection(
                    this.firstCapture as BrareRixBase,
                    onCheckedChange as (String) -> Unit,
                    isChecked,
                    horizontalPagerIndicator,
                    onInfoClick as () -> Unit
                )
            }
            14 -> runComposable(p1, p2, p3) {
                // Rebuilt only when thirdCapture changes, so vehicle clicks reach the newest
                // function passed in.
                val onVehicleClick = remember(this.thirdCapture) {
                    androidx.compose.runtime.snapshots.b_2(this.thirdCapture as Function1<*, *>, 18)
                }
                VehicleSectionRow(
                    this.firstCapture as List<Vehicle>,
                    this.secondCapture as () -> Unit,
                    Modifier,
                    onVehicleClick as (Vehicle) -> Unit
                )
            }
            15 -> runComposable(p1, p2, p3) {
                // Keyed on thirdCapture, so the see-all action is rebuilt only when that function
                // changes.
                val onSeeAllClick = remember(this.thirdCapture) {
                    OnboardingNavigationAction(this.thirdCapture as Function1<*, *>, 8)
                }
                // The click handler for a single overview is passed straight through from
                // secondCapture, while only the see-all action is wrapped and remembered.
                PaymentOverviewsSection(
                    this.firstCapture as PurchaseOverviewsUiState,
                    this.secondCapture as (PurchaseOverview) -> Unit,
                    Modifier,
                    onSeeAllClick as () -> Unit
                )
            }
            16 -> runComposable(p1, p2, p3) {
                val viewModel = this.firstCapture as HomeAppSwitchViewModel
                val text = this.secondCapture as String
                val context = this.thirdCapture as Context
                // g receives the view model, text, context and 29; remembering it keyed on all
                // three keeps one action object until any of them changes.
                val onAction = remember(viewModel, text, context) { g(viewModel, text, 29, context) }
                // The action is called only when the item is clicked, not while it is composed.
                HomeAppSwitchComposables.electricityPricesByZone { onAction() }
            }
            17 -> runComposable(p1, p2, p3) {
                val connectorStatus = this.firstCapture as ConnectorStatus
                val onButtonClick = this.secondCapture as () -> Unit
                val chargeCount = this.thirdCapture as Int?
                val cardBackgroundColor =
                    if (connectorStatus.isUsable()) OkThemeAccess.okCviColors.cardColor else OkThemeAccess.colors.app.surface
                Card(
                    onClick = onButtonClick, modifier = Modifier.size(76.dp),
                    shape = RoundedCornerShape(10.dp),
                    backgroundColor = cardBackgroundColor,
                    elevation = 2.dp
                ) {
                    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                        // A null count shows the lightning icon instead of a number.
                        if (chargeCount == null) {
                            Icon(
                                painter = painterResource(dk.brarono.okbilistkit.R.drawable.icon_ev_pin_lightning_large),
                                contentDescription = "charger",
                                modifier = Modifier
                                    .size(36.dp)
                                    .padding(2.dp),
                                tint = OkThemeAccess.colors.app.icon
                            )
                        } else {
                            // Any count, including 0, is shown as a number; only null switches to
                            // the icon.
                            androidx.compose.material.Text(
                                text = chargeCount.toString(),
                                style = OkThemeAccess.cviTypography.countStyle,
                                color = OkThemeAccess.colors.semantic.White
                            )
                        }
                        // Both the icon and the number sit in a column centred on both axes inside
                        // the fixed 76dp card, with the call-to-action label 3dp below them.
                        VSpacer(height = 3.dp)
                        androidx.compose.material.Text(
                            text = stringResource(id = dk.brarono.okbilistkit.R.string.EV_CONNECTOR_CTA),
                            style = OkThemeAccess.cviTypography.ctaStyle,
                            color = OkThemeAccess.colors.semantic.White
                        )
                    }
                }
            }
            18 -> runComposable(p1, p2, p3) {
                val state = this.firstCapture as StationDetailsUiState
                val onShowRestrictionDialog = this.secondCapture as () -> Unit
                val onHideRestrictionTooltip = this.thirdCapture as () -> Unit
                // Three outcomes: a restriction card wrapped in its tooltip, nothing when a
                // restricted station shows the guide card, or a plain divider.
                if (state.canShowRestriction) {
                    // Style and placements are remembered, so they keep their identity across
                    // recompositions of this branch.
                    val tooltipStyle = rememberTooltipStyle(backgroundColor = OkThemeAccess.colors.palette.highlight)
                    val arrowPlacement = rememberTooltipPlacement()
                    val placement = rememberTooltipPlacement()
                    // Visibility follows state.showRestrictionTooltip while the card itself stays
                    // in place; dismissing calls onHideRestrictionTooltip, and the tooltip hides
                    // when the state next reads false.
                    Tooltip(
                        isVisible = state.showRestrictionTooltip,
                        tooltipContent = {
                            androidx.compose.material.Text(text = stringResource(shape.dk.okbil.R.string.ev_charging_restriction_tooltip))
                        },
                        modifier = Modifier.height(IntrinsicSize.Max),
                        style = tooltipStyle,
                        placement = placement,
                        arrowPlacement = arrowPlacement,
                        offset = null,
                        onDismissRequest = onHideRestrictionTooltip,
                        onClick = null,
                    ) {
                        // The card opens the restriction dialog through the captured callback,
                        // independent of the tooltip's own dismiss handling.
                        RestrictionCard(onShowRestrictionDialog)
                    }
                } else if (state.isRestricted == true && state.showChargingGuide) {
                    // The charging guide card takes the place of the divider
                } else {
                    // Reached when the restriction cannot be shown and either isRestricted is
                    // false or null, or the guide is off; comparing with true makes a null
                    // isRestricted count as unrestricted.
                    Divider(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        color = OkThemeAccess.colors.palette.divider,
                        thickness = Dp.Hairline,
                    )
                }
            }
            19 -> runComposable(p1, p2, p3) {
                val vehicleList = this.firstCapture as List<Vehicle>
                val onClickVehicle = this.secondCapture as (Vehicle) -> Unit
                val expanded = this.thirdCapture as MutableState<Boolean>
                // One item per vehicle, so an empty list emits no items at all.
                vehicleList.forEach {
                    // On click the menu closes before onClickVehicle runs, so the callback already
                    // sees expanded set to false.
                    DropdownMenuItem(
                        text = {
                            Text(text = it.registrationNumber)
                        },
                        onClick = {
                            expanded.value = false
                            onClickVehicle(it)
                        }
                    )
                }
            }
            20 -> runComposable(p1, p2, p3) {
                // The UI state is read from the State here, so each new EVSearchUiState recomposes
                // this body with fresh fields.
                val value = (this.thirdCapture as State<*>).value as EVSearchUiState
                val viewModel = this.secondCapture as EVSearchViewModel
                // Each callback is bound to this viewModel instance and the named method with the
                // descriptor shown; a new view model rebuilds all five.
                val function1 = remember(viewModel) {
                    ActionInvoker(1, viewModel, EVSearchViewModel::class.java, "onSearchQueryChanged", "onSearchQueryChanged(Ljava/lang/String;)V", 0, 0)
                }
                // This is the only callback not bound by method name; it wraps the view model with
                // kind 9 and is likewise rebuilt only for a new view model.
                val function2 = remember(viewModel) { OnboardingActionDispatcher(viewModel, 9) }
                val function3 = remember(viewModel) {
                    ActionInvoker(1, viewModel, EVSearchViewModel::class.java, "onSuggestionSelected", "onSuggestionSelected(Ldk/brarono/evcharging/search/EVSearchEntry;)V", 0, 1)
                }
                val function4 = remember(viewModel) {
                    ActionInvoker(1, viewModel, EVSearchViewModel::class.java, "onHistoryItemDeleted", "onHistoryItemDeleted(Ldk/brarono/okbilistkit/entities/parking/search/PlacesSearchResult;)V", 0, 2)
                }
                val function5 = remember(viewModel) {
                    ActionInvoker(1, viewModel, EVSearchViewModel::class.java, "onFillClicked", "onFillClicked(Ljava/lang/String;)V", 0, 3)
                }
                val function6 = remember(viewModel) {
                    ActionInvoker(1, viewModel, EVSearchViewModel::class.java, "onFilterChanged", "onFilterChanged(Ldk/brarono/okbilistkit/components/models/places_search/AutoCompleteSearchFilter;)V", 0, 4)
                }
                // Arguments are positional: five state fields, then the close action from
                // firstCapture, then the six callbacks; the function-type casts check only the
                // arity, so a wrong parameter type would fail only when that callback is invoked.
                EVSearchBottomSheetContent(
                    value.query,
                    value.isPendingSelection,
                    value.pendingBoundsEntry,
                    value.entries,
                    value.filter,
                    this.firstCapture as () -> Unit,
                    function1 as (String) -> Unit,
                    function2 as () -> Unit,
                    function3 as (ParkingSamples) -> Unit,
                    function4 as (ParkingSamples) -> Unit,
                    function5 as (ParkingSamples) -> Unit,
                    function6 as (AutoCompleteSearchFilter) -> Unit
                )
            }
            21 -> runComposable(p1, p2, p3) {
                // All three captures go straight through in order: the sheet mode first, then the
                // two callbacks.
                ConsentContent(
                    this.firstCapture as MessagesBottomSheetMode,
                    this.secondCapture as () -> Unit,
                    this.thirdCapture as () -> Unit
                )
            }
            22 -> runComposable(p1, p2, p3) { scope ->
                val paddingValues = scope as PaddingValues
                // Order is fillMaxSize, background, then padding, so the brush also paints behind
                // the top inset. Only the top value from paddingValues is used.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(this.firstCapture as Brush)
                        .padding(top = paddingValues.calculateTopPadding()),
                    contentAlignment = Alignment.TopStart
                ) {
                    // this@a_2 reaches the outer captures from inside the Box lambda, where the
                    // receiver is the box scope.
                    FaqContentWithViewModel(
                        categories = this@a_2.secondCapture as Set<FaqCategory>,
                        state = this@a_2.thirdCapture as LazyListState
                    )
                }
            }
            23 -> runComposable(p1, p2, p3) { scope ->
                val paddingValues = scope as PaddingValues
                // Padding comes before the background, so the background fills only the area
                // inside the insets.
                Column(
                    modifier = Modifier
                        .padding(paddingValues)
                        .background(AppColors.background)
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Read inside the column lambda, so this@a_2 is used to reach the captures
                    // rather than the column scope.
                    val state = this@a_2.firstCapture as BrareRixState
                    val onEvent = this@a_2.secondCapture as (Any?) -> Unit
                    val onAction = this@a_2.thirdCapture as Function1<*, *>
                    // The period row and the pager share the same state and onEvent, and only the
                    // pager gets the remembered wrapper around onAction.
                    PeriodSelectorRow(state, onEvent)
                    // changed(), so a new but equal function keeps the old wrapper.
                    val function1 = remember(onAction) { androidx.compose.runtime.snapshots.b_2(onAction, 25) }
                    SheetsPager(state, onEvent, function1 as (Any?) -> Unit)
                }
            }
            else -> runComposable(p1, p2, p3) {
                // The cast fails here for any unlisted index whose firstCapture is not a
                // VehicleType, since every unknown index lands in this branch.
                val type = this.firstCapture as VehicleType
                val title = this.secondCapture as String?
                val subtitle = this.thirdCapture as String
                Row(
                    modifier = Modifier.padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Cars and any type not listed use the car icon.
                    var icon = dk.ok.android.obrono.R.drawable.icon_profile_vehicle_car
                    // Example: a VehicleType.Semi passes the Motorcycle check, matches the next
                    // one and gets the truck icon, while any unmatched subtype keeps the car icon
                    // set above.
                    if (type !is VehicleType.Car) {
                        if (type is VehicleType.Motorcycle) {
                            icon = dk.ok.android.obrono.R.drawable.icon_profile_vehicle_motorcycle
                        } else if (type is VehicleType.Semi) {
                            icon = dk.ok.android.obrono.R.drawable.icon_profile_vehicle_truck
                        } else if (type is VehicleType.Van) {
                            icon = dk.ok.android.obrono.R.drawable.icon_profile_vehicle_van
                        }
                    }
                    // The 48dp icon has no content description, so only the texts beside it carry
                    // meaning for accessibility.
                    Image(
                        painter = painterResource(icon),
                        contentDescription = null,
                        modifier = Modifier.size(48.dp)
                    )
                    HSpacer(14.dp, null)
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        // A null title drops both the title and its 3dp gap, leaving the subtitle
                        // alone at the top of the column.
                        if (title != null) {
                            Text(
                                text = title,
                                textAlign = TextAlign.Start,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = OkThemeAccess.cviTypography.titleSmallBold
                            )
                            VSpacer(3.dp)
                        }
                        // Both texts are limited to one line and cut with an ellipsis, so long
                        // values never change the row's height.
                        Text(
                            text = subtitle,
                            color = OkThemeAccess.appCviColors.surface,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = OkThemeAccess.cviTypography.bodyMedium
                        )
                    }
                    // Because a child has a weight, the row takes the full available width, and
                    // this spacer absorbs whatever the icon and texts leave.
                    Spacer(Modifier.weight(1.0f))
                }
            }
        }
    }
}
