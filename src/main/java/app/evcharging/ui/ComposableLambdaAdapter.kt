/*
 * Holds two untyped values, an Int and a kind code, and when called with a composer renders the
 * one screen or widget fragment that kind selects, casting first and second to that target's
 * parameter types. The three constructors only store values in different argument orders. If the
 * stored values do not match the kind, the cast fails with ClassCastException while composing.
 * Kinds 18, 21 and 26 use number as data: an argument to StopButtonContent, a paint colour, or an
 * argument to SmallWidgetButtonContent. Every other kind uses it only as changed flags. Any kind
 * outside 0 to 28, negative values included, reaches PropertyBinding.
 */
package app.evcharging.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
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
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.lifecycle.ViewModel
import app.availability.AvailabilityView
import app.binding.PropertyBinding
import app.chart.draw.ChartAxisRenderer
import app.chart.draw.PriceChartSettings
import app.compose.lambdas2.ChargerPairState
import app.compose.lambdas2.RennoFenMiniCardLayout
import app.compose.lambdas2.doubleChargerContent
import app.compose.lambdas2.MiniCardPage
import app.compose.lambdas2.StationViewModel
import app.compose6.SharedVehicleListScreen
import app.compose6.VehicleSelectionNavigationStep
import app.consumption.action.VariantDialogData
import consumption.overview.selector.UnitSelector
import ev.filter.ui.BrameZaViewModel
import app.rennofen.help.RennoFenVendorColorGuide
import app.favoritelocations.FavoriteLocationsScreen
import app.favoritelocations.FavoriteLocationsViewModel
import app.filter2.FilterButtonForState
import app.veltetec.ui.VelteTecInfoSheet
import braletor.StopButtonContent
import app.payment2.SelectPaymentMethodBottomSheet
import app.payment2.SelectPaymentHelperItem
import app.payment2.SelectPaymentMethodState
import app.permission.Availability2
import app.popover.DaldaTraHeaderIcon
import app.popover.DaldaTraHeaderIconState
import app.popover.DaldaTraHeaderLegacyLayout
import app.popover.DaldaTraLegacyHeaderState
import app.torrilor.TorriLorStep
import app.receipts.TorriLorHeader
import app.receipts.StationTorriLorScreen
import app.receipts.viewmodel.ReceiptFilterDialog
import app.receipts.viewmodel.ReceiptFilterViewModel
import app.receipts2.ReceiptListViewModel
import app.receipts2.ReceiptsListScreen
import filter.SliderTrackBackground
import app.sponsor.SponsorScreen
import app.sponsor.SponsorSupportViewModel
import app.ui.compose4.ActiveWashProduct
import app.ui.compose4.VelteTecSubscriptionsDetailsScreen
import app.ui.compose4.VelteTecSubscriptionsViewModel
import app.ui.fragments.RennoFenInfoLayouts
import app.ui.fragments.MarketingLayout
import app.ui.fragments.MarketingViewModel
import app.ui.previews.InvitationInfoCard
import app.zenrolio.ZenroLioProductProvider
import app.widget.data.BraleTorData
import app.widget.small.SmallWidgetButtonContent
import chart.bar.SimpleBarChartData
import compose.ZenroLioProductViewModelScreen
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
     * Parameters of the chosen target. For most kinds first is the primary model or state and
     * second a Modifier or callback, and number holds the caller's changed flags.
     */
    val first: Any?
    val number: Int
    /**
     * Cast per kind, for example to Modifier, a callback, Context or BraleTorData.
     */
    val second: Any?

    val kind: Int

    /**
     * Stores the values unchanged; the order (first, number, second) separates this overload from
     * the other two.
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
     * The view model goes into first and the modifier into second, the layout that kinds 14, 17
     * and 22 read before swapping them back at the call.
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
     * Same fields as the first constructor, only with number passed after second.
     */
    constructor(first: Any?, second: Any?, number: Int, kind: Int) {
        this.kind = kind
        this.first = first
        this.number = number
        this.second = second
    }

    /**
     * p2 is unused except by kinds 18, 21 and 26, where it must be an Int or the cast throws.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 is the composer; the body runs as a composable lambda invoked with it. Kinds 18, 21
        // and 26 pass on p2 as the changed bits; the others set bit 0 of the stored flags, which
        // forces the restarted call to run instead of skipping.
        val content: @Composable () -> Unit = {
        when (kind) {
            // Each branch casts first and second to the target's exact parameter types; the order
            // of the two arguments differs by target.
            0 -> ConnectorItem(first as RennoFenConnector, second as Modifier)
            1 -> ChartAxisRenderer.ChartYAxis(first as SimpleBarChartData, second as PriceChartSettings)
            2 -> RennoFenInfoLayouts.infoScreenLayout(first as ue_2, second as ElectricalAgreement)
            3 -> MarketingLayout(first as MarketingViewModel, second as ElectricalAgreement)
            4 -> SelectPaymentMethodBottomSheet(first as SheetState, second as SelectPaymentMethodState)
            5 -> SelectPaymentHelperItem(first as PaymentMethodHelperItem, second as Function0<Unit>)
            6 -> UnitSelector(first as VariantDialogData, second as Function1<VariantDialogData, Unit>)
            7 -> doubleChargerContent(first as ChargerPairState, second as Function0<Unit>)
            8 -> RennoFenMiniCardLayout(first as MiniCardPage, second as StationViewModel)
            9 -> SliderTrackBackground(
                first as List<String>,
                second as @Composable (String, Int) -> Unit
            )
            10 -> FilterButtonForState(first as BrameZaViewModel, second as Function0<Unit>)
            11 -> TorriLorHeader(
                first as PaymentTransactionData.ProductPaymentTransactionData.ProductType,
                second as Modifier
            )
            12 -> StationTorriLorScreen(first as TorriLorStep, second as Modifier)
            13 -> AvailabilityView(first as Availability2, second as Function0<Unit>)
            // Here and in kinds 17 and 22 the target takes the modifier first, so second comes
            // before first.
            14 -> FavoriteLocationsScreen(second as Modifier, first as FavoriteLocationsViewModel)
            15 -> SharedVehicleListScreen(first as VehicleSelectionNavigationStep, second as Modifier)
            16 -> VelteTecSubscriptionsDetailsScreen(
                first as Function0<Unit>,
                second as VelteTecSubscriptionsViewModel
            )
            17 -> SponsorScreen(second as Modifier, first as SponsorSupportViewModel)
            18 -> {
                val action = first as Action
                val context = second as Context
                // The Glance column fills the widget and makes the whole area start action when
                // tapped, with the stop button content centred in it.
                Column(
                    modifier = GlanceModifier.fillMaxSize().clickable(action),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // number is passed through as data here, not as changed flags.
                    StopButtonContent(context, number)
                }
            }
            19 -> InvitationInfoCard(first as EVInvitationDetails, second as Modifier)
            20 -> VelteTecInfoSheet(first as ActiveWashProduct, second as Function0<Unit>)
            21 -> {
                val context = first as Context
                val widgetData = second as BraleTorData
                val modifier = GlanceModifier.width(40.dp).height(18.dp)
                // Sizes below are in dp and multiplied by the display density to get pixels.
                val dSize = context.resources.displayMetrics.density
                // The bitmap is 110 by 48 dp in pixels; at density 2.0 it is 220 by 96 px.
                val bitmap = Bitmap.createBitmap(
                    (110f * dSize).toInt(),
                    (48f * dSize).toInt(),
                    Bitmap.Config.ARGB_8888
                )
                // number is used directly as the ARGB fill colour of the pill drawn below.
                val paint = Paint()
                paint.run {
                    isAntiAlias = true
                    color = number
                    number.let { paint.strokeWidth = dSize * 3f }
                    number.let {
                        paint.style = Paint.Style.FILL
                        paint.strokeCap = Paint.Cap.ROUND
                    }
                }
                val canvas = Canvas(bitmap)
                canvas.run {
                    // Fills the whole bitmap with a rounded rectangle; the 30 px corner radius is
                    // not scaled by density.
                    drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), 30f, 30f, paint)
                }
                // The bitmap is drawn in a 40 by 18 dp box with ContentScale.Fit, so with a scale
                // of min(40/110, 18/48) it shows at about 40 by 17.5 dp.
                val imageProv = ImageProvider(bitmap)
                val contentDescription = ""
                Image(
                    provider = imageProv,
                    contentDescription = contentDescription,
                    modifier = modifier,
                    contentScale = ContentScale.Fit,
                    colorFilter = null
                )
                // Shows the parking area's code over the pill in white at 13 sp.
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
                    maxLines = Int.MAX_VALUE
                )
            }
            22 -> ReceiptsListScreen(second as Modifier, first as ReceiptListViewModel)
            // DaldaTraHeaderIcon is an extension on BoxScope, so first supplies the receiver.
            23 -> with(first as BoxScope) { DaldaTraHeaderIcon(second as DaldaTraHeaderIconState) }
            24 -> DaldaTraHeaderLegacyLayout(first as DaldaTraLegacyHeaderState, second as Modifier)
            25 -> (first as ReceiptFilterDialog).rightButton(second as ReceiptFilterViewModel)
            26 -> {
                // iconRes may be null and is passed on to SmallWidgetButtonContent as it is.
                val iconRes = first as Int?
                val context = second as Context
                Row(
                    modifier = GlanceModifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The row fills the widget and centres the button's RowContent on both axes.
                    with(SmallWidgetButtonContent(context, iconRes, number)) { RowContent() }
                }
            }
            27 -> RennoFenVendorColorGuide(first as VendorName, second as Modifier)
            // Kinds above 28 fall to the else branch, which binds a property reference to a
            // callback.
            28 -> ZenroLioProductViewModelScreen(first as ZenroLioProductProvider, second as Modifier)
            else -> PropertyBinding(first as MutablePropertyReference0Impl, second as Function0<Unit>)
        }
        }
        // The lambda is called with the composer and a changed value. For example, number 4
        // becomes 4 or 1 = 5 before updateChangedFlags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(
            p1 as Composer,
            if (kind == 18 || kind == 21 || kind == 26) p2 as Int else updateChangedFlags(number or 1)
        )
        // Returns Unit to meet the Function2 contract; callers get no other result.
        return Unit
    }
}
