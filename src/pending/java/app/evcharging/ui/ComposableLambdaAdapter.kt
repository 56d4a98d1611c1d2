package app.evcharging.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.lifecycle.ViewModel
import app.availability.AvailabilityViewKt
import app.binding.PropertyBindingKt
import app.chart.draw.ChartAxisRendererKt
import app.chart.draw.PriceChartSettings
import app.compose.lambdas2.ChargerPairState
import app.compose.lambdas2.RennoFenMiniCardLayoutKt
import app.compose.lambdas2.MiniCardPage
import app.compose.lambdas2.StationViewModel
import app.compose6.SharedVehicleListViewKt
import app.compose6.VehicleSelectionNavigationStep
import app.consumption.action.VariantDialogData
import consumption.overview.selector.UnitSelectorKt
import ev.filter.ui.BrameZaViewModel
import app.rennofen.help.VendorColorGuideKt
import app.favoritelocations.FavoriteLocationsScreenKt
import app.favoritelocations.FavoriteLocationsViewModel
import app.filter2.FilterButtonKt
import app.veltetec.ui.VelteTecInfoSheets
import braletor.StopButtonContent
import app.payment2.SelectPaymentMethodBottomSheetKt
import app.payment2.SelectPaymentMethodState
import app.permission.Availability2
import app.popover.DaldaTraHeaderIconKt
import app.popover.DaldaTraHeaderIconState
import app.popover.DaldaTraHeaderKt
import app.popover.DaldaTraLegacyHeaderState
import app.torrilor.TorriLorStep
import app.receipts.TorriLorHeaderKt
import app.receipts.TorriLorViewKt
import app.receipts.viewmodel.ReceiptFilterDialog
import app.receipts.viewmodel.ReceiptFilterViewModel
import app.receipts2.ReceiptListViewModel
import app.receipts2.ReceiptsListScreenKt
import filter.SliderTrackBackgroundKt
import app.sponsor.SponsorScreen
import app.sponsor.SponsorSupportViewModel
import app.ui.compose4.ActiveWashProduct
import app.ui.compose4.VelteTecSubscriptionsDetailsScreenKt
import app.ui.compose4.VelteTecSubscriptionsViewModel
import app.ui.fragments.RennoFenInfoLayouts
import app.ui.fragments.MarketingLayout
import app.ui.fragments.MarketingViewModel
import app.ui.previews.InvitationCards
import app.zenrolio.ZenroLioProductProvider
import app.widget.data.BraleTorData
import app.widget.small.SmallWidgetButtonContent
import chart.bar.SimpleBarChartData
import compose.ZenroLioProductKt
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.evcharging.home.entities.VendorName
import dk.brarono.evcharging.pricing.ElectricalAgreement
import dk.brarono.evcharging.remote.entities.onboarding.EVInvitationDetails
import dk.brarono.okbilistkit.components.pages.find.station.popover.PaymentMethodHelperItem
import com.google.android.gms.internal.mlkit_vision_barcode.q1_2
import com.google.android.gms.internal.mlkit_vision_barcode.ue_2
import kotlin.jvm.internal.MutablePropertyReference0Impl
import torsaria.definitions.PaymentTransactionData
import java.util.ArrayList

// Shared body for many composable lambdas; [kind] selects which one runs.
class ComposableLambdaAdapter : Function2<Any?, Any?, Any?> {
    /**
     * first and second are typed only by the casts in invoke. A value that doesn't match the
     * chosen kind fails with ClassCastException when the lambda runs, not when it is built.
     */
    val first: Any?
    val number: Int
    val second: Any?

    val kind: Int

    /**
     * Kinds 18, 21 and 26 pass number into their content as data (a button argument or an ARGB
     * colour). Every other kind treats it as the caller's changed bits.
     */
    constructor(
        first: Any?,
        number: Int,
        second: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.first = first
        this.number = number
        this.second = second
    }

    /**
     * Stores the Modifier in second and the view model in first. Kinds 14, 17 and 22 read them
     * that way and pass second ahead of first to their target.
     */
    constructor(
        modifier: Modifier,
        vm: ViewModel,
        number: Int,
        kind: Int
    ) {
        this.kind = kind
        this.second = modifier
        this.first = vm
        this.number = number
    }

    /**
     * Fills the same fields as the first constructor, but with second and number swapped in the
     * parameter list. Callers must keep this order or the casts in invoke fail.
     */
    constructor(first: Any?, second: Any?, number: Int, kind: Int) {
        this.kind = kind
        this.first = first
        this.number = number
        this.second = second
    }

    /**
     * p1 is always the Composer. Kinds that forward to another composable ignore p2 and rebuild
     * flags from number. Kinds 18, 21 and 26 read p2 as this call's changed bits.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any kind outside 0..28 falls through to PropertyBinding in the else branch.
        return when (kind) {
            // Setting bit 0 of the stored flags forces the restarted call to run instead of
            // skipping. updateChangedFlags normalises the other bits before the call.
            0 ->
                ListMapper.ConnectorItem(
                    first as RennoFenConnector,
                    second as Modifier,
                    p1 as Composer,
                    updateChangedFlags(number or 1)
                )
            1 ->
                ChartAxisRendererKt.ChartYAxis(
                    first as SimpleBarChartData,
                    second as PriceChartSettings,
                    p1 as Composer,
                    updateChangedFlags(number or 1)
                )
            2 ->
                RennoFenInfoLayouts.infoScreenLayout(
                    first as ue_2,
                    second as ElectricalAgreement,
                    p1 as Composer,
                    updateChangedFlags(number or 1)
                )
            3 ->
                MarketingLayout.Content(
                    first as MarketingViewModel,
                    second as ElectricalAgreement,
                    p1 as Composer,
                    updateChangedFlags(number or 1)
                )
            4 ->
                SelectPaymentMethodBottomSheetKt.SelectPaymentMethodSheet(
                    first as SheetState,
                    second as SelectPaymentMethodState,
                    p1 as Composer,
                    updateChangedFlags(number or 1)
                )
            5 ->
                SelectPaymentMethodBottomSheetKt.SelectPaymentHelperItem(
                    first as PaymentMethodHelperItem,
                    second as Function0<kotlin.Unit>,
                    p1 as Composer,
                    updateChangedFlags(number or 1)
                )
            6 ->
                UnitSelectorKt.UnitSelector(
                    first as VariantDialogData,
                    second as Function1<VariantDialogData, kotlin.Unit>,
                    p1 as Composer,
                    updateChangedFlags(number or 1)
                )
            7 ->
                RennoFenMiniCardLayoutKt.doubleChargerContent(
                    first as ChargerPairState,
                    second as Function0<Unit>,
                    p1 as Composer,
                    updateChangedFlags(number or 1)
                )
            8 ->
                RennoFenMiniCardLayoutKt.MiniCardLayout(
                    first as MiniCardPage,
                    second as StationViewModel,
                    p1 as Composer,
                    updateChangedFlags(number or 1)
                )
            9 ->
                SliderTrackBackgroundKt.SliderTrackBackground(
                    first as ArrayList<Double>,
                    second as Function4<Double, Function1<Double, Unit>, Function0<Unit>, Composer, Unit>,
                    p1 as Composer,
                    updateChangedFlags(number or 1)
                )
            10 ->
                FilterButtonKt.FilterButtonForState(
                    first as BrameZaViewModel,
                    second as Function0<Unit>,
                    p1 as Composer,
                    updateChangedFlags(number or 1)
                )
            11 ->
                TorriLorHeaderKt.TorriLorHeader(
                    first as PaymentTransactionData.ProductPaymentTransactionData.ProductType,
                    second as Modifier,
                    p1 as Composer,
                    updateChangedFlags(number or 1)
                )
            12 ->
                TorriLorViewKt.stationTorriLorScreen(
                    first as TorriLorStep,
                    second as Modifier,
                    p1 as Composer,
                    updateChangedFlags(number or 1)
                )
            13 ->
                AvailabilityViewKt.AvailabilityView(
                    first as Availability2,
                    second as Function0<Unit>,
                    p1 as Composer,
                    updateChangedFlags(number or 1)
                )
            // The arguments go out in reverse field order here: the Modifier first, then the view
            // model.
            14 ->
                FavoriteLocationsScreenKt.FavoriteLocationsScreen(
                    second as Modifier,
                    first as FavoriteLocationsViewModel,
                    p1 as Composer,
                    updateChangedFlags(number or 1)
                )
            15 ->
                SharedVehicleListViewKt.vehicleListScreen(
                    first as VehicleSelectionNavigationStep,
                    second as Modifier,
                    p1 as Composer,
                    updateChangedFlags(number or 1)
                )
            16 ->
                VelteTecSubscriptionsDetailsScreenKt.VelteTecSubscriptionsDetailsScreen(
                    first as Function0<Unit>,
                    second as VelteTecSubscriptionsViewModel,
                    p1 as Composer,
                    updateChangedFlags(number or 1)
                )
            17 ->
                SponsorScreen.sponsorScreen(
                    second as Modifier,
                    first as SponsorSupportViewModel,
                    p1 as Composer,
                    updateChangedFlags(number or 1)
                )
            18 -> {
                val action = first as Action
                val context = second as Context
                val c = p1 as Composer
                val i = p2 as Int
                // i and 3 equals 2 only when the changed bits report nothing new. shouldExecute
                // then decides whether the body runs or the group is skipped.
                if (c.shouldExecute(i and 3 != 2, i and 1)) {
                    // traceEventStart and traceEventEnd share the same isTraceInProgress guard, so
                    // a start is never left without its end.
                    if (isTraceInProgress()) traceEventStart(1958199598, i, -1, "dk.brarono.appwidgets.ui.large.StopButton.<anonymous>.<anonymous> (WidgetButtons.kt:142)")
                    // The clickable sits on a full-size column, so a tap anywhere in the cell
                    // fires action.
                    Column(
                        modifier = GlanceModifier.fillMaxSize().clickable(action),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        content = rememberComposableLambda(-388302088, true, StopButtonContent(number, context), p1, 54) as Function3<ColumnScope, Composer?, Int, Unit>,
                        p1,
                        3072,
                        0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Skipping must consume the whole group so the slot table stays aligned with
                    // the previous composition.
                    c.skipToGroupEnd()
                }
                Unit
            }
            19 -> {
                InvitationCards.InvitationInfoCard(
                    first as EVInvitationDetails,
                    second as Modifier,
                    p1 as Composer,
                    updateChangedFlags(number or 1)
                )
            }
            20 -> {
                VelteTecInfoSheets.VelteTecInfoSheet(
                    first as ActiveWashProduct,
                    second as Function0<kotlin.Unit>,
                    p1 as Composer,
                    updateChangedFlags(number or 1)
                )
            }
            21 -> {
                val context = first as Context
                val widgetData = second as BraleTorData
                val c = p1 as Composer
                val i = p2 as Int
                if (c.shouldExecute(i and 3 != 2, i and 1)) {
                    if (isTraceInProgress()) traceEventStart(235330796, i, -1, "dk.brarono.appwidgets.ui.large.states.ParkingState.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ParkingState.kt:70)")
                    // The image is shown at 40×18 dp while the bitmap is drawn at 110×48 dp.
                    // ContentScale.Fit scales it by 40/110 to about 40×17.5 dp, leaving a small
                    // vertical gap.
                    val modifier = GlanceModifier.width(40.dp).height(18.dp)
                    val dSize = context.resources.displayMetrics.density
                    // dp are converted to pixels by hand. At density 2.625 that gives 288.75 ×
                    // 126, and toInt truncates this to 288×126 px.
                    val bitmap = Bitmap.createBitmap(
                        (110f * dSize).toInt(),
                        (48f * dSize).toInt(),
                        Bitmap.Config.ARGB_8888
                    )
                    val paint = Paint()
                    paint.run {
                        isAntiAlias = true
                        // Here number is an ARGB colour int, not changed flags.
                        color = number
                        number.let { paint.strokeWidth = dSize * 3f }
                        number.let {
                            paint.style = Paint.Style.FILL
                            paint.strokeCap = Paint.Cap.ROUND
                        }
                    }
                    val canvas = Canvas(bitmap)
                    canvas.run {
                        // The corner radius of 30 is in raw pixels and is not scaled by density.
                        // Corners therefore look relatively rounder on low-density screens.
                        drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), 30f, 30f, paint)
                    }
                    val imageProv = ImageProvider(bitmap)
                    val contentDescription = ""
                    Image(
                        provider = imageProv,
                        contentDescription = contentDescription,
                        modifier = modifier,
                        contentScale = ContentScale.Fit,
                        colorFilter = null,
                        p1,
                        48,
                        24
                    )
                    val text = widgetData.widgetParkingData.area.code
                    Text(
                        text = text,
                        modifier = GlanceModifier,
                        style = TextStyle(
                            color = q1_2.b(dk.brarono.okbilistkit.R.color.white),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = null,
                            textDecoration = null,
                            fontFamily = null,
                            fontStyle = null
                        ),
                        maxLines = Int.MAX_VALUE,
                        p1,
                        0,
                        10
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            22 -> {
                ReceiptsListScreenKt.ReceiptsListScreen(
                    second as Modifier,
                    first as ReceiptListViewModel,
                    p1 as Composer,
                    updateChangedFlags(number or 1)
                )
            }
            23 -> {
                DaldaTraHeaderIconKt.DaldaTraHeaderIcon(
                    first as BoxScope,
                    second as DaldaTraHeaderIconState,
                    p1 as Composer,
                    updateChangedFlags(number or 1)
                )
            }
            24 -> {
                DaldaTraHeaderKt.DaldaTraHeaderLegacy(
                    first as DaldaTraLegacyHeaderState,
                    second as Modifier,
                    p1 as Composer,
                    updateChangedFlags(number or 1)
                )
            }
            25 -> {
                (first as ReceiptFilterDialog).RightButton(
                    second as ReceiptFilterViewModel,
                    p1 as Composer,
                    updateChangedFlags(number or 1)
                )
            }
            26 -> {
                // first may be null. It is passed on to SmallWidgetButtonContent as is.
                val iconRes = first as Int?
                val context = second as Context
                val c = p1 as Composer
                val i = p2 as Int
                if (c.shouldExecute(i and 3 != 2, i and 1)) {
                    if (isTraceInProgress()) traceEventStart(-1807600542, i, -1, "dk.brarono.appwidgets.ui.small.SmallWidgetButton.<anonymous>.<anonymous> (SmallWidget.kt:144)")
                    Row(
                        modifier = GlanceModifier.fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalAlignment = Alignment.CenterVertically,
                        content = rememberComposableLambda(2006561222, true, SmallWidgetButtonContent(iconRes, context, number), p1, 54) as Function3<RowScope, Composer?, Int, kotlin.Unit>,
                        p1,
                        3072,
                        0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            27 -> {
                VendorColorGuideKt.VendorColorGuide(
                    first as VendorName,
                    second as Modifier,
                    p1 as Composer,
                    updateChangedFlags(number or 1)
                )
            }
            28 -> {
                ZenroLioProductKt.ZenroLioProductViewModelScreen(
                    first as ZenroLioProductProvider,
                    second as Modifier,
                    p1 as Composer,
                    updateChangedFlags(number or 1)
                )
            }
            else ->
                PropertyBindingKt.PropertyBinding(
                    first as MutablePropertyReference0Impl,
                    second as Function0<kotlin.Unit>,
                    p1 as Composer,
                    updateChangedFlags(number or 1)
                )
        }
    }
}
