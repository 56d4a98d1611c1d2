/*
 * Builds the car app templates for three EV charging views from one Screen class: a station's
 * connector list, a payment method picker and a charging receipt. Each constructor stores its
 * inputs in loosely typed fields, sets mode to 0, 1 or 2, creates its presenter lazily and
 * launches coroutines in the screen's lifecycleScope. onGetTemplate switches on mode, casts the
 * fields back to what that constructor stored, reads the presenter's current state value and turns
 * it into a ListTemplate or MessageTemplate. For connector rows it paints each row's icon into a
 * fresh bitmap on every call.
 */
package app.carplay.evcharging

import widgets.pickers.ActionRunner
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.appcompat.content.res.AppCompatResources
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarIcon
import androidx.car.app.model.CarText
import androidx.car.app.model.Header
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.SectionedItemList
import androidx.car.app.model.Template
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.lifecycleScope
import androidx.room.support.c_2
import app.charging.schedule.SwitchingCallback
import app.car.ClickHandler
import com.android.volley.toolbox.a_2
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import com.google.android.gms.internal.mlkit_vision_barcode.sb_2
import dk.ok.android.obrono.R
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.remote.model.ev_at_okstations.ActionDispatcher
import dk.brarono.evcharging.shared.entities.EVChargingPlugSpeed
import dk.brarono.evcharging.shared.entities.EVSource
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper
import app.car3.EVChargingTorriLorUiState as EvChargingTorriLorUiState
import app.car3.EvChargingReceiptPresenter
import app.car3.LazyPresenterScreen
import app.car3.EvChargingReceiptState
import app.car3.CarContextHolder as ReceiptContextHolder
import app.car3.RoamingReceiptState
import factories.EvConnectorOverviewPresenterFactory
import factories.EvReceiptPresenterFactory
import app.di2.ProviderHolderX as PaymentMethodsPresenterFactory
import kotlinx.coroutines.launch
import lazyinit.ReceiptLazyLambda
import app.car.actions.BackPressCallback
import app.car.actions.RalriTecMethodsViewModel
import app.car.actions.PaymentMethodAction
import app.car.actions.PaymentMethodRowBuilder
import app.car.actions.CarActionFactory as PaymentMethodsLazyLambda
import app.car.actions.EVPaymentMethodsUiState as PaymentMethodsUiState
import app.car.actions.UiEventCollector
import app.bindingadapters.ReceiptState as ReceiptStateBase
import app.adapters.DispatchSuspendLambda
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The class is one Screen whose behaviour depends on the constructor used. The mode field is the
 * only link between a constructor and the matching branch of onGetTemplate, so a new view needs a
 * new mode value, its own constructor and a branch that casts the fields the same way.
 */
class EvChargerScreen : Screen, LazyPresenterScreen {

    /**
     * Receipt constructor, mode 2: payload holds the receipt state, extra holds the payment method
     * id and holder wraps the CarContext for reading strings later.
     */
    constructor(
        carContext: CarContext,
        receiptState: ReceiptStateBase,
        paymentMethodId: String,
        presenterFactory: EvReceiptPresenterFactory
    ) : super(carContext) {
        payload = receiptState
        extra = paymentMethodId
        mode = 2
        this.presenterFactory = presenterFactory
        // lazy defers building the presenter until presenter.value is first read, which happens in
        // onGetTemplate or in code that reads presenter.
        presenter = lazy(ReceiptLazyLambda(this, 4))
        holder = ReceiptContextHolder(carContext)
        // A coroutine started in lifecycleScope is cancelled when the screen's lifecycle is
        // destroyed, so it cannot outlive the screen.
        lifecycleScope.launch(block = DispatchSuspendLambda(this, null, 28))
    }

    /**
     * payload, extra, presenterFactory and holder are typed Any? because each mode puts different
     * objects in them. onGetTemplate casts them back, and a cast that does not match the mode
     * throws ClassCastException.
     */
    val payload: Any?
    val extra: Any?
    val presenterFactory: Any?
    override val presenter: Lazy<Any?>
    /**
     * 0 means connector list, 1 means payment methods and 2 means receipt. Any value other than 0
     * or 1 falls into the receipt branch.
     */
    val mode: Int
    /**
     * In modes 0 and 2 this is a context holder used directly. In mode 1 it is a Lazy whose value
     * is a PaymentMethodRowBuilder.
     */
    val holder: Any?

    constructor(
        evChargingStation: EVChargingStation,
        carContext: CarContext,
        onEvent: SwitchingCallback,
        evConnectorOverviewPresenterFactory: EvConnectorOverviewPresenterFactory
    ) : super(carContext) {
        payload = evChargingStation
        extra = onEvent
        mode = 0
        presenterFactory = evConnectorOverviewPresenterFactory
        presenter = lazy(StationDetailsLambda(this, 0))
        holder = CarContextHolder(carContext)
        // Two coroutines are launched here, both cancelled with the screen's lifecycle.
        lifecycleScope.launch(block = StationLifecycleLambda(this, null))
        lifecycleScope.launch(block = ChargingWatcherLambda(this, null, 1))
    }

    /**
     * Only valid in mode 1. In the other modes the presenter is a different type, so the cast
     * throws after the lazy value has been created.
     */
    val paymentPresenter: RalriTecMethodsViewModel
        get() = presenter.value as RalriTecMethodsViewModel

    /**
     * Payment method constructor, mode 1. extra holds the callback, and payload holds the
     * CarContext itself.
     */
    constructor(
        carContext: CarContext,
        callback: () -> Unit,
        presenterFactory: PaymentMethodsPresenterFactory
    ) : super(carContext) {
        payload = carContext
        extra = callback
        mode = 1
        this.presenterFactory = presenterFactory
        presenter = lazy(PaymentMethodsLazyLambda(this, 0))
        // holder is kept as a Lazy and not as a value, so the row builder is created on first use
        // in onGetTemplate.
        holder = lazy(PaymentMethodsLazyLambda(this, 1))
        lifecycleScope.launch(block = UiEventCollector(this, null, 0))
        lifecycleScope.launch(block = UiEventCollector(this, null, 1))
        lifecycleScope.launch(block = UiEventCollector(this, null, 2))
        // Registering with this screen as the LifecycleOwner ties the callback to the screen's
        // lifecycle, so the dispatcher drops it once the screen is destroyed.
        carContext.onBackPressedDispatcher.addCallback(
            this,
            BackPressCallback(this)
        )
    }

    /**
     * The car host calls this whenever it needs a template. Each branch reads the presenter's
     * state value at the time of the call, so the result shows only what the presenter holds at
     * that moment.
     */
    override fun onGetTemplate(): Template {
        when (mode) {
            0 -> {
                val ctx = holder as CarContextHolder
                // A state that is neither SuccessState nor ErrorState reaches the final else and
                // throws NoWhenBranchMatchedException out of onGetTemplate.
                val state = (presenter.value as ChargingStationViewModel).debouncedState.value as UiState
                val onStationSelected = extra as SwitchingCallback
                val onError = StationDetailsLambda(this, 1)
                val context = ctx.carContext

                val builder = ItemList.Builder()

                return when (state) {
                    is SuccessState -> {
                        // Connectors are sorted with the comparator before mapping, so row order
                        // follows that comparator and not the station's own list order.
                        val rows = state.station.connectors.sortedWith(a_2(7)).map { connector ->
                            val evSource = EVSource.fromValue(state.station.source)
                            // Each row gets its own action that captures both the callback and
                            // that row's connector.
                            val onConnectorSelected = ActionRunner(onStationSelected, 4, connector)
                            // A charging speed without a mapped label gives null, and the speed
                            // text is then left out of connectorInfo.
                            val plugSpeedLabel = when (connector.chargingSpeed) {
                                EVChargingPlugSpeed.Super -> R.string.super_fast_charging_speed_item_text2
                                EVChargingPlugSpeed.Fast -> R.string.fast_charging_speed_item_text
                                EVChargingPlugSpeed.Normal -> R.string.normal_charging_speed_item_text
                                else -> null
                            }?.let { context.getString(it) }

                            // Whole numbers drop their decimals and other values keep two. For
                            // example 22.0 becomes "22 kW" and 7.4 becomes "7.40 kW", with the
                            // decimal separator taken from the default locale.
                            val powerStr = "${
                                connector.power.takeIf { it == it.toInt().toDouble() }?.toInt()?.toString()
                                    ?: String.format("%.2f", connector.power)
                            } kW"

                            val connectorTypeStr = context.getString(connector.plug.displayName())
                            // listOfNotNull drops a missing speed label, so the text is either
                            // "power - plug" or "power - plug - speed".
                            val connectorInfo = listOfNotNull(powerStr, connectorTypeStr, plugSpeedLabel)
                                .joinToString(" - ")

                            // The station number is only shown for OK's own chargers
                            val stationNumberText = connector.effectiveStationNumber
                                ?.takeIf { evSource == EVSource.OK }
                                ?.toString()

                            // The background drawable depends on whether charging can start on
                            // this connector.
                            val iconRes =
                                if (connector.canStartCharging) R.drawable.icon_carplay_service_ev_square_background
                                else R.drawable.icon_carplay_service_ev_square_background_unavailable

                            // A missing drawable throws IllegalStateException, which aborts the
                            // whole template build.
                            val baseDrawable =
                                AppCompatResources.getDrawable(context, iconRes)
                                    ?: error("Drawable not found")

                            // The icon is 224 dp square, converted to pixels. At density 2.0 it is
                            // 448 × 448 px.
                            val size = (224 * context.resources.displayMetrics.density).toInt()
                            val bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                            val canvas = Canvas(bmp)

                            baseDrawable.setBounds(0, 0, size, size)
                            baseDrawable.draw(canvas)

                            // When a station number is shown it replaces the generic EV icon in
                            // the middle of the bitmap.
                            if (stationNumberText != null) {
                                val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                                    color = android.graphics.Color.WHITE
                                    textAlign = Paint.Align.CENTER
                                    typeface = ResourcesCompat.getFont(
                                        context,
                                        dk.brarono.okbilistkit.R.font.fellix_semi_bold_raw
                                    )
                                    // 120 dp text, so 240 px at density 2.0. The value is
                                    // truncated to whole pixels before it is converted back to
                                    // float.
                                    textSize = (120 * context.resources.displayMetrics.density).toInt().toFloat()
                                }
                                val x = (size / 2f).coerceAtLeast(0f)
                                // Centre the text vertically around the middle of the bitmap
                                val y = size / 2f - (paint.descent() + paint.ascent()) / 2f
                                // The baseline is placed so the glyph box is centred on the
                                // middle. For example, with size 448, ascent −180 and descent 50,
                                // y = 224 − (50 − 180) / 2 = 289.
                                canvas.drawText(stationNumberText, x, y, paint)
                            } else {
                                val evIcon =
                                    AppCompatResources.getDrawable(context, R.drawable.icon_carplay_ev)
                                        ?: error("Drawable not found")
                                // An 8 dp inset keeps the EV glyph off the edges. At density 2.0
                                // its bounds are 16..432.
                                val margin = (8 * context.resources.displayMetrics.density).toInt()
                                evIcon.setBounds(margin, margin, size - margin, size - margin)
                                evIcon.draw(canvas)
                            }

                            // Only Super and Fast get a corner badge. Normal or an unknown speed
                            // adds nothing.
                            val speedIcon = when (connector.chargingSpeed) {
                                EVChargingPlugSpeed.Super -> R.drawable.icon_button_ev_ultrafastcharger
                                EVChargingPlugSpeed.Fast -> R.drawable.icon_button_ev_fastcharger
                                EVChargingPlugSpeed.Normal,
                                null -> null
                            }

                            speedIcon?.let {
                                val drawable =
                                    AppCompatResources.getDrawable(context, it)
                                        ?: error("Drawable not found")

                                // The badge is drawn at four times its intrinsic size and pinned
                                // to the top-right corner with a 20 dp margin. At density 2.0 a 24
                                // px drawable becomes 96 px, with bounds left 312, top 40, right
                                // 408 and bottom 136.
                                val w = drawable.intrinsicWidth * 4
                                val h = drawable.intrinsicHeight * 4
                                val margin = (20 * context.resources.displayMetrics.density).toInt()
                                drawable.setBounds(
                                    size - margin - w,
                                    margin,
                                    size - margin,
                                    margin + h
                                )

                                // SRC_ATOP recolours the badge's opaque pixels and keeps its
                                // alpha. The badge is tinted 0xFFFFC85A when charging can start
                                // and white otherwise.
                                drawable.colorFilter = PorterDuffColorFilter(
                                    if (connector.canStartCharging) Color(
                                        0xFFFFC85A
                                    ).toArgb() else android.graphics.Color.WHITE,
                                    PorterDuff.Mode.SRC_ATOP
                                )
                                drawable.draw(canvas)
                            }

                            // A new bitmap is built for every connector on every call to
                            // onGetTemplate. Nothing is cached.
                            val icon = CarIcon.Builder(IconCompat.createWithBitmap(bmp)).build()

                            // Image type 2 is the library's large row image. Rows are browsable
                            // only when charging can start, so unavailable connectors are not
                            // browsable.
                            val row = Row.Builder()
                                .setTitle(
                                    sb_2.a(
                                        connector,
                                        context,
                                        evSource
                                    )
                                )
                                .addText(connectorInfo)
                                .setOnClickListener(ClickHandler(onConnectorSelected, 5))
                                .setImage(icon, 2)
                                .setBrowsable(connector.canStartCharging)
                                .build()

                            row
                        }

                        // With no connectors the list stays empty and the host shows the
                        // no-chargers message set below.
                        for (row in rows) {
                            builder.addItem(row)
                        }

                        ListTemplate.Builder()
                            .setHeader(
                                Header.Builder()
                                    .setTitle(context.getString(R.string.auto_ev_select_charger))
                                    .setStartHeaderAction(Action.BACK)
                                    .build()
                            )
                            .setSingleList(
                                builder
                                    .setNoItemsMessage(context.getString(R.string.auto_error_no_chargers_found_text))
                                    .build()
                            )
                            .build()
                    }

                    is ErrorState -> MessageTemplate.Builder(
                        CarText.create(context.getString(R.string.auto_generic_error))
                    )
                        .setHeader(
                            Header.Builder()
                                .setTitle(context.getString(R.string.auto_ev_select_charger))
                                .setStartHeaderAction(Action.BACK)
                                .build()
                        )
                        .addAction(
                            Action.Builder()
                                .setTitle(context.getString(R.string.auto_restart_charger_ok_button_text))
                                .setOnClickListener(ClickHandler(onError, 4))
                                .build()
                        )
                        .setIcon(
                            CarIcon.Builder(
                                IconCompat.createWithResource(
                                    context,
                                    dk.brarono.okbilistkit.R.drawable.icon_generel_info_red_bcg
                                )
                            ).build()
                        )
                        .build()
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // The payment method view has three outcomes: a message while onboarding is pending,
            // sectioned lists when there is data, and a loading state when there is no data yet.
            1 -> {
                // The first read of the Lazy builds the row builder, and later reads reuse it.
                val rowBuilder = (holder as Lazy<*>).value as PaymentMethodRowBuilder
                val state = (paymentPresenter.uiState.value as PaymentMethodsUiState)
                val context = rowBuilder.context

                // One dispatcher object backs every row's action. Rows differ only by the method
                // and the int passed to PaymentMethodAction.
                val setPaymentMethod = ActionDispatcher(this, 28)
                val deselectPaymentMethod = paymentPresenter::dismissWaitingForOnboarding

                val selected = state.selectedPaymentMethod
                val others = state.otherPaymentMethods

                val builder = ListTemplate.Builder()
                    .setHeader(
                        Header.Builder()
                            .setTitle(context.getString(R.string.auto_select_payment_methods))
                            .setStartHeaderAction(Action.BACK)
                            .build()
                    )

                // Waiting for onboarding takes precedence over any loaded methods. Its only action
                // calls dismissWaitingForOnboarding on the presenter.
                return if (state.isWaitingForOnboarding) {
                    MessageTemplate.Builder(
                        CarText.create(context.getString(R.string.auto_onboarding_required_message))
                    )
                        .setHeader(
                            Header.Builder()
                                .setTitle(context.getString(R.string.auto_select_payment_methods))
                                .setStartHeaderAction(Action.BACK)
                                .build()
                        )
                        .addAction(
                            Action.Builder()
                                .setTitle(context.getString(R.string.auto_onboarding_required_dismiss))
                                .setOnClickListener(ClickHandler(deselectPaymentMethod, 13))
                                .build()
                        )
                        .build()
                } else {
                    // The selected method gets a section of its own with exactly one row.
                    if (selected != null) {
                        val selectedItem = rowBuilder.buildRow(
                            selected,
                            PaymentMethodAction(setPaymentMethod, selected, 0)
                        )

                        val selectedSection = ItemList.Builder()
                            .addItem(selectedItem)
                            .build()

                        builder.addSectionedList(
                            SectionedItemList.create(
                                selectedSection,
                                context.getString(R.string.auto_selected_payment_method)
                            )
                        )
                    }

                    // A null or empty list of other methods adds no section.
                    if (others != null && others.isNotEmpty()) {
                        val otherItems = ItemList.Builder()

                        others.forEach { method ->
                            val row = rowBuilder.buildRow(
                                method,
                                PaymentMethodAction(setPaymentMethod, method, 1)
                            )
                            otherItems.addItem(row)
                        }

                        builder.addSectionedList(
                            SectionedItemList.create(
                                otherItems.build(),
                                context.getString(R.string.auto_payment_methods)
                            )
                        )
                    }

                    // With nothing selected and no other methods, an empty list is shown.
                    if (selected == null && others != null && others.isEmpty()) {
                        builder.setSingleList(ItemList.Builder().build())
                    }

                    // Cases: selected null with others null gives a loading template. Selected
                    // null with others empty gives the single empty list. Any other mix gives one
                    // or two sections with loading false.
                    builder.setLoading(selected == null && others == null)
                        .build()
                }
            }

            else -> {
                // Receipt branch. It builds one list of rows: date, payment method, quantity,
                // estimated price and sponsor club, with the date, payment method and sponsor club
                // rows added only when present.
                val ctx = holder as ReceiptContextHolder
                val state = (presenter.value as EvChargingReceiptPresenter).stateFlow.value as EvChargingTorriLorUiState
                val context = ctx.carContext
                val sponsorClub = state.sponsorClub
                val builder = ItemList.Builder()

                val receiptData = state.receiptData
                // Roaming receipts use their start date and own receipts use their date. Any other
                // receipt type throws.
                val date: Date? = when (receiptData) {
                    is RoamingReceiptState -> receiptData.receiptData.startDate
                    is EvChargingReceiptState -> receiptData.receiptData.date
                    else -> throw NoWhenBranchMatchedException()
                }

                // A null date skips the date row altogether.
                date?.let {
                    // Formatting uses the Danish locale and the Europe/Copenhagen zone, so the
                    // shown day and year do not depend on the device's own settings.
                    val locale = Locale("da")
                    val zone = TimeZone.getTimeZone("Europe/Copenhagen")
                    val monthFormatter = SimpleDateFormat("dd MMM", locale).apply { timeZone = zone }
                    val yearFormatter = SimpleDateFormat("yyyy", locale).apply { timeZone = zone }

                    // The "dd MMM" text is split on spaces, each part is passed through the
                    // transform, and the rejoined text goes to cz.j.P together with ".".
                    val month = cz.j.P(
                        monthFormatter.format(it)
                            .split(" ")
                            .joinToString(" ", transform = c_2(1, locale)),
                        "."
                    )
                    val year = yearFormatter.format(it)
                    val time = nd_2.p(it)

                    builder.addItem(
                        Row.Builder()
                            .setTitle("$month, $year $time")
                            .addText(context.getString(R.string.auto_ev_receipt_time_date))
                            .build()
                    )
                }

                // A null payment method skips this row. The title is the first element of the pair
                // that displayNameAndSubtitle returns.
                state.paymentMethod?.let {
                    builder.addItem(
                        Row.Builder()
                            .setTitle(with(PaymentMethodHelper) { it.displayNameAndSubtitle(context) }.first)
                            .addText(context.getString(R.string.auto_payment_method))
                            .build()
                    )
                }

                // Roaming receipts show a waiting text instead of a quantity. Own receipts show
                // the stored display quantity.
                val quantity = when (receiptData) {
                    is RoamingReceiptState -> context.getString(R.string.auto_ev_receipt_waiting)
                    is EvChargingReceiptState -> receiptData.receiptData.displayQuantity
                    else -> throw NoWhenBranchMatchedException()
                }

                builder.addItem(
                    Row.Builder()
                        .setTitle(quantity)
                        .addText(context.getString(dk.brarono.okbilistkit.R.string.EV_RECEIPT_CHARGE_QUANTITY_TITLE))
                        .build()
                )

                // Both texts in this row are fixed string resources. No price value from the state
                // is shown.
                builder.addItem(
                    Row.Builder()
                        .setTitle(context.getString(R.string.auto_ev_receipt_estimated_price))
                        .addText(context.getString(R.string.auto_ev_receipt_price))
                        .build()
                )

                // The sponsor club row appears only when the state has one, and it shows the
                // club's name.
                sponsorClub?.let {
                    builder.addItem(
                        Row.Builder()
                            .setTitle(it.name)
                            .addText(context.getString(R.string.auto_ev_receipt_sponsor_club))
                            .build()
                    )
                }

                // The receipt template always has a back action and one list, which is never left
                // empty because the quantity and price rows are always added.
                return ListTemplate.Builder()
                    .setHeader(
                        Header.Builder()
                            .setTitle(
                                context.getString(R.string.auto_ev_receipt_title)
                            )
                            .setStartHeaderAction(Action.BACK)
                            .build()
                    )
                    .setSingleList(builder.build())
                    .build()
            }
        }
    }
}
