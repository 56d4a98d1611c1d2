/*
 * Builds a confirmation sheet for a charge. The screen composable reads the view model's UI state
 * and several flows, reacts to them with effects, and passes plain values and callbacks to a
 * stateless content composable. That composable lays out the price section or a banner, an address
 * row, a product row and a swipe button. The screen keeps two pieces of local state: the swipe
 * button's holder, which is resynced from the transaction state, and an animation value that feeds
 * the button's vertical offset. Three signals close the sheet; the charging-started signal instead
 * finishes the animation, navigates, and then requests the transaction.
 */
package coroutines2

import app.compose.lambdas.SwipeConfirmButton
import app.compose.lambdas.AbstractHolder as PaymentMethod
import app.compose.lambdas.SwipeButtonStates as PaymentMethodDefaults
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.common.VSpacer as VerticalSpacer
import dk.brarono.okbilistkit.R
import dk.brarono.common.designsystem.theme.OKTheme as AppTheme
import java.math.BigDecimal
import kotlin.math.roundToInt
import app.ui.components.MarketingCard
import app.pricechart.ChargePriceSection
import app.charging.ConfirmationViewModel
import app.teldetra.RennoFenPriceDetails as ChargeDetails
import app.teldetra.RennoFenPriceContent as ProductChargePrice
import dk.brarono.evcharging.home.entities.RennoFenTransaction

/**
 * Stateless layout. Everything it shows comes from parameters, and every user action is reported
 * through a callback.
 */
@Composable
fun RennoFenConfirmationContent(
    priceDetails: ChargeDetails,
    holder: PaymentMethod,
    name: String,
    onChartClick: () -> Unit,
    onDetailsClick: () -> Unit,
    onMarketingClick: () -> Unit,
    onUnplugClick: () -> Unit,
    modifier: Modifier,
    buttonOffset: () -> Float,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(bottom = 60.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val marketingState = priceDetails.details
        // The value is remembered per details object. It is the product name when the details are
        // a product price, and an empty string otherwise or when that name is null. An empty value
        // hides the product row below.
        val orderNumber by remember(marketingState) {
            mutableStateOf((marketingState as? ProductChargePrice)?.productName ?: "")
        }
        // The banner replaces the price section only for a product price with a variable
        // product. Every other price shows the chart and details section.
        if (marketingState is ProductChargePrice && marketingState.hasVariableProduct) {
            MarketingCard(
                titleRes = R.string.MARKETING_OK_EL_TITLE,
                descriptionRes = R.string.MARKETING_OK_EL_DESCRIPTION,
                onClick = onMarketingClick
            )
        } else {
            ChargePriceSection(
                priceDetails = marketingState,
                openPriceChart = onChartClick,
                openPriceDetails = onDetailsClick,
                modifier = Modifier.padding(horizontal = 24.dp)
            )
        }
        VerticalSpacer(24.dp)
        // The screen passes an empty name when the station or its address is null, so in that case
        // the address row is skipped.
        if (name.isNotEmpty()) {
            Row(
                modifier = Modifier.padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.FAVORITE_LOCATIONS_EDIT_ADDRESS_TITLE),
                    color = AppTheme.cviColors.labelText,
                    style = AppTheme.typography.body
                )
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = name,
                    color = AppTheme.cviColors.textPrimary,
                    style = AppTheme.typography.body
                )
            }
        }
        if (orderNumber.isNotEmpty()) {
            Spacer(modifier = Modifier.height(6.dp))
            Row(
                modifier = Modifier.padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(dk.ok.android.obrono.R.string.ok_product_text),
                    color = AppTheme.cviColors.labelText,
                    style = AppTheme.typography.body
                )
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = orderNumber,
                    color = AppTheme.cviColors.textPrimary,
                    style = AppTheme.typography.body
                )
            }
        }

        // The column fills the screen, so this weighted spacer takes up the leftover height and
        // pins the swipe button to the bottom, above the 60dp bottom padding.
        Spacer(modifier = Modifier.weight(1f))

        // The offset lambda is read during placement, so animating it moves the button without
        // recomposing this column. The value is rounded to whole pixels: 0.4 becomes 0 and 0.6
        // becomes 1.
        SwipeConfirmButton(
            text = stringResource(R.string.EV_CHARGING_STATION_REQUEST_UNPLUG_POPUP_START_ACTION),
            swipeConfirmButtonState = holder,
            modifier = Modifier
                .padding(horizontal = 50.dp)
                .offset { IntOffset(0, buttonOffset().roundToInt()) },
            onSwipe = onUnplugClick
        )
    }
}

@Composable
fun RennoFenConfirmationScreen(
    goToProgressScreen: (RennoFenTransaction) -> Unit,
    dismissBottomSheet: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val vm = hiltViewModel<ConfirmationViewModel>()

    val state = vm.store.uiState.collectAsStateWithLifecycle()

    // The holder starts from the initial button state and is replaced each time the transaction
    // state changes. The same value drives the button and is passed to getTransaction and
    // onUnplugClicked.
    var currentState by remember { mutableStateOf<PaymentMethod>(PaymentMethodDefaults.initial) }
    val completionProgress = remember { Animatable(0f) }
    val content = state.value

    // Until the first non-null UI state arrives, nothing is drawn and none of the effects below
    // are registered.
    if (content != null) {
        // The initial value is null, so the effect at 160 dismisses the sheet only after the flow
        // actually emits true.
        val isCompletionState = vm.isCompleted.collectAsStateWithLifecycle(initialValue = null)

        // The effect is keyed on the flag, so it re-runs only when the flag changes. A null flag
        // counts as not dismissing.
        LaunchedEffect(content.shouldDismiss) {
            if (content.shouldDismiss == true) {
                dismissBottomSheet()
            }
        }

        LaunchedEffect(isCompletionState.value) {
            if (isCompletionState.value == true) {
                dismissBottomSheet()
            }
        }

        // This keeps currentState in step with the latest transaction state.
        LaunchedEffect(content.transactionState) {
            currentState = content.transactionState.getPaymentMethod()
        }

        val isCompletionSheet = vm.isChargingStarted.collectAsStateWithLifecycle(initialValue = false)
        // The order here matters. animateTo suspends until the offset reaches 1, and only then
        // does navigation run, and only if a started transaction exists. After that the
        // transaction is requested with the current holder and zero initial kWh. If the key
        // changes mid-animation, the effect is cancelled and these later steps do not run.
        LaunchedEffect(isCompletionSheet.value) {
            if (isCompletionSheet.value) {
                completionProgress.animateTo(1f)
                vm.startedTransaction?.let { goToProgressScreen.invoke(it) }
                vm.getTransaction(
                    paymentMethod = currentState,
                    isAfterChanged = false,
                    initialKwh = BigDecimal.ZERO
                )
            }
        }

        val chargeSessionClosed = vm.isChargeSessionClosed.collectAsStateWithLifecycle(initialValue = false)

        // A closed charge session dismisses the sheet just as the other two signals do.
        LaunchedEffect(chargeSessionClosed.value) {
            if (chargeSessionClosed.value) {
                dismissBottomSheet.invoke()
            }
        }

        // The name is built from road, number and letter. For example, road "Main", number "12"
        // and letter "B" give "Main 12B". Null parts become empty, so an address with all parts
        // null yields a single space, which is not empty and still shows the row.
        RennoFenConfirmationContent(
            priceDetails = content.chargeDetails,
            holder = currentState,
            name = content.station?.address?.let { "${it.road ?: ""} ${it.number ?: ""}${it.letter ?: ""}" } ?: "",
            onChartClick = { vm.onPriceChartClicked(context) },
            onDetailsClick = { vm.onPriceDetailsClicked(context) },
            onMarketingClick = { vm.onMarketingBannerClicked(context) },
            onUnplugClick = {
                vm.onUnplugClicked(
                    context = context,
                    originPayment = currentState
                )
            },
            modifier = modifier,
            buttonOffset = { completionProgress.value }
        )
    }
}
