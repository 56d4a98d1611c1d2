/*
 * Hosts one car screen that runs in one of two modes, chosen by the constructor that is called: a
 * confirmation pane for a station connector, or a progress template for an EVChargingTransaction.
 * Each constructor fills the same untyped fields with different objects, sets mode, defers its
 * presenter to a lazy, and launches two coroutines in lifecycleScope. onGetTemplate branches on
 * mode and casts the fields back to the types that constructor stored, so every cast depends on
 * mode matching the constructor used. onEvent reacts to ChargeResult values by managing a
 * ScreenHost, calling back or finishing.
 */
package ev.car

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarColor
import androidx.car.app.model.Pane
import androidx.car.app.model.PaneTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.lifecycle.lifecycleScope
import app.car.ClickHandler
import app.di2.ConfirmationPresenterFactory
import app.di2.ProgressErrorScreenFactory
import app.dispatch.ClosureDispatcher
import app.widget.screen.ScreenHost
import charging.ChargeResult
import charging.ChargingLabels
import charging.TeldeTraPresenter
import charging.TeldeTraPresenterFactory
import charging.ChargingStateCollector
import charging.CompletedWithReceipt
import charging.EvProgressTemplateBuilder
import charging.ProgressCallback
import charging.ProgressLambda
import charging.RepeatOnResumedLambda
import charging.StopChargeError
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.shared.entities.EVConnector
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper
import kotlinx.coroutines.launch
import torsaria.definitions.ev.EVChargingTransaction
import unnamed.LambdaDispatcher
import java.util.Locale

class EvChargingScreen : Screen {

    /**
     * Typed Any because each constructor stores something different here: an
     * EvProgressTemplateBuilder in progress mode, an EvChargingScreenState in confirmation mode.
     */
    val presenter: Any
    val viewModelLazy: Lazy<*>
    /**
     * target, callback, presenterFactory and errorScreenFactory also change meaning with mode;
     * callback, for example, holds a LambdaDispatcher in progress mode but the EVConnector in
     * confirmation mode, so any read needs the cast that matches mode.
     */
    val target: Any
    val callback: Any
    val presenterFactory: Any
    val errorScreenFactory: Any

    /**
     * 0: charging confirmation, 1: charging progress.
     */
    val mode: Int

    constructor(context: CarContext,
                transaction: EVChargingTransaction,
                callback: LambdaDispatcher,
                evTeldeTraPresenterFactory: TeldeTraPresenterFactory,
                evTeldeTraErrorScreenFactory: ProgressErrorScreenFactory)
        : super(context) {
        this.mode = 1
        this.target = transaction
        this.callback = callback
        this.presenterFactory = evTeldeTraPresenterFactory
        this.errorScreenFactory = evTeldeTraErrorScreenFactory
        this.viewModelLazy = lazy(ProgressLambda(this, 0))
        this.presenter = EvProgressTemplateBuilder(context)

        // Both coroutines start during construction and run side by side in lifecycleScope, which
        // cancels them when the lifecycle is destroyed; neither is awaited, so the constructor
        // returns at once.
        lifecycleScope.launch {
            this@EvChargingScreen.RepeatOnResumedLambda()
        }
        lifecycleScope.launch {
            this@EvChargingScreen.ChargingStateCollector()
        }
    }


    constructor(
        context: CarContext,
        evChargingStation: EVChargingStation,
        connector: EVConnector,
        dispatcher: ClosureDispatcher,
        evChargingConfirmationPresenterFactory: ConfirmationPresenterFactory,
    ) : super(context) {
        this.mode = 0
        this.target = evChargingStation
        this.callback = connector
        this.presenterFactory = dispatcher
        this.errorScreenFactory = evChargingConfirmationPresenterFactory
        // Same pattern as the progress constructor, but the lazy value must be an
        // EvChargingConfirmationPresenter, because the mode 0 branch of onGetTemplate casts it to
        // that type.
        this.viewModelLazy = lazy(ConfirmationLambda(this, 2))
        this.presenter = EvChargingScreenState(
            carContext = context,
            evChargingStation = evChargingStation,
            connector = connector
        )

        lifecycleScope.launch {
            this@EvChargingScreen.ConfirmationRepeatOnResumedLambda()
        }
        lifecycleScope.launch {
            this@EvChargingScreen.ConfirmationStateCollector()
        }
    }

    override fun onGetTemplate(): Template {
        // Any mode other than 0 takes the progress branch. That branch hands the progress state
        // snapshot, the transaction held in target and two progress callbacks to
        // EvProgressTemplateBuilder.
        return when (mode) {
            0 -> {
                val presenter = presenter as EvChargingScreenState
                // Reads the state flow's current value once, and the pane shows that snapshot
                // until onGetTemplate runs again.
                val viewModel = (viewModelLazy.value as EvChargingConfirmationPresenter).uiState.stateFlow.value

                val header = presenter.header
                // No else branch here, so ConfirmationLoading and ConfirmationLoaded must cover
                // every confirmation state for this to compile.
                when (viewModel) {
                    is ConfirmationLoading -> {
                        PaneTemplate.Builder(Pane.Builder().setLoading(true).build())
                            .setHeader(header)
                            .build()
                    }
                    is ConfirmationLoaded -> {
                        val selectedPaymentMethod = viewModel.paymentMethod
                        val carContext = presenter.carContext
                        val connector = presenter.connector
                        // Only the first rate is shown, divided by 100 and formatted with the
                        // default locale. A pricePerUnit of 345 becomes 3.45 DKK, or 3,45 DKK
                        // under a decimal-comma locale, and an empty rate list gives null.
                        val priceFormatted = connector.price.rates.firstOrNull()
                            ?.let { String.format(Locale.getDefault(), "%.2f DKK", it.pricePerUnit / 100.0) }

                        // Likewise only the first fee of the first rate is used, so a
                        // pricePerUnitTimes100 of 150 gives 1.50 DKK.
                        val feesFormatted = connector.price.rates.firstOrNull()?.fees?.firstOrNull()
                            ?.let { String.format(Locale.getDefault(), "%.2f DKK", it.pricePerUnitTimes100 / 100.0) }

                        // The fee label is appended only when a fee string exists, which keeps the
                        // subtitle in step with the parts joined below.
                        val titleString = if (feesFormatted != null) {
                            (carContext.getString(dk.brarono.okbilistkit.R.string.EV_CHARGER_CONFIRM_PRICE)
                                    + " | " + carContext.getString(dk.ok.android.obrono.R.string.auto_ev_fee))
                        } else {
                            carContext.getString(dk.brarono.okbilistkit.R.string.EV_CHARGER_CONFIRM_PRICE)
                        }
                        // With both parts the title is 3.45 DKK | 1.50 DKK, and with one part it
                        // is just that part. With neither part the empty join falls back to a
                        // dash.
                        val price = listOfNotNull(priceFormatted, feesFormatted)
                            .joinToString(separator = " | ")
                            .takeIf { it.isNotEmpty() } ?: "-"

                        // Four rows show price, plug type, power and address. Power is formatted
                        // with no decimals, so 7.4 shows as 7 kW.
                        val pane = Pane.Builder()
                            .addRow(
                                Row.Builder()
                                    .setTitle(price)
                                    .addText(titleString)
                                    .build()
                            )
                            .addRow(Row.Builder()
                                .setTitle(carContext.getString(connector.plug.displayName()))
                                .addText(carContext.getString(dk.brarono.okbilistkit.R.string.EV_CHARGER_CONFIRM_TYPE))
                                .build())
                            .addRow(Row.Builder()
                                .setTitle("${String.format("%.0f", connector.power)} kW")
                                .addText(carContext.getString(dk.brarono.okbilistkit.R.string.EV_CHARGER_CONFIRM_EFFECT))
                                .build())
                            .addRow(Row.Builder()
                                .setTitle(presenter.evChargingStation.formatAddressLine)
                                .addText(carContext.getString(dk.ok.android.obrono.R.string.address))
                                .build())
                            .apply {
                                // The start action is added only when a payment method is
                                // selected, so without one the pane offers only the payment-method
                                // action. That action's title is the first part of the card's
                                // display name and subtitle, or a generic label when there is no
                                // card.
                                if (selectedPaymentMethod != null) {
                                    addAction(
                                        Action.Builder()
                                            .setTitle(carContext.getString(dk.brarono.okbilistkit.R.string.EV_CHARGER_CONFIRM_SLIDER))
                                            .setFlags(Action.FLAG_PRIMARY)
                                            .setBackgroundColor(CarColor.GREEN)
                                            .setOnClickListener(
                                                ClickHandler(ConfirmationLambda(this@EvChargingScreen, 0), 1)
                                            )
                                            .build()
                                    )
                                }
                            }
                            .addAction(
                                Action.Builder()
                                    .setTitle(
                                        selectedPaymentMethod?.card
                                            ?.let { with(PaymentMethodHelper) { it.displayNameAndSubtitle(carContext) } }?.first
                                            ?: carContext.getString(dk.ok.android.obrono.R.string.auto_payment_method)
                                    )
                                    .setOnClickListener(
                                        ClickHandler(ConfirmationLambda(this@EvChargingScreen, 1), 2)
                                    )
                                    .build()
                            )
                            .build()

                        PaneTemplate.Builder(pane)
                            .setHeader(header)
                            .build()
                    }
                }
            }
            else -> {
                (presenter as EvProgressTemplateBuilder).build(
                    viewModel.uiState.stateFlow.value,
                    target as EVChargingTransaction,
                    ProgressCallback(this, 0),
                    ProgressLambda(this, 1),
                )
            }
        }
    }


    /**
     * Only the progress branch reads this property, and the cast assumes the lazy value is a
     * TeldeTraPresenter.
     */
    val viewModel: TeldeTraPresenter
        get() = this.viewModelLazy.value as TeldeTraPresenter

    /**
     * Assumes progress mode, because the CompletedWithReceipt branch casts callback to
     * LambdaDispatcher.
     */
    fun onEvent(event: ChargeResult) {
        // Popping a ScreenHost on top first removes any host pushed by an earlier StopChargeError.
        // A repeated error then replaces that host rather than stacking a second one.
        if (screenManager.top is ScreenHost) {
            screenManager.pop()
        }
        when (event) {
            is CompletedWithReceipt -> {
                (callback as LambdaDispatcher).invoke(event.transactionData, event.paymentMethodId)
            }
            is StopChargeError -> {
                screenManager.push(ScreenHost(carContext, event.state, ProgressCallback(this, 1)))
            }
            ChargingLabels -> finish()
        }
    }
}
