/*
 * Renders a Compose screen for choosing a payment method and routes the user's choice back to the
 * caller. PaymentMethodSelectionScreen collects the view model's state and hands it to
 * PaymentMethodSelectionContent, which shows a spinner, the saved methods or the available method
 * types. Tapping "add more" on the saved list sends that state back up through onStateUpdate,
 * which opens a bottom sheet of available types. Picking a type either starts the view model's
 * flow or, in login-card mode for any type except MOBILE_PAY, opens a login confirmation sheet.
 * Scroll changes and successfully created payment methods are reported through onScroll and
 * onSavedPaymentMethodSelected.
 */
package app.composables

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.compose.widgets.ContainerSize
import app.compose.widgets.isScrolled
import app.payment.onboarding.AvailablePaymentMethods
import app.payment.onboarding.MicroOnboardingViewModel
import app.payment.onboarding.PaymentMethodsState
import app.payment.onboarding.SavedPaymentMethods
import app.theme.AppColors
import app.theme.OKTypography
import app.theme.ThemeColors
import app.ui.common.VSpacer
import dk.ok.android.obrono.R
import dk.brarono.microonboarding.paymentmethods.selection.AvailablePaymentMethodType
import dk.brarono.okdevicekit.entities.PaymentMethod
import paymentconfirm.PaymentMethodConfirmationBottomSheet

/**
 * Stateful host that owns the sheet flags and the shared scroll state and listens for view model
 * events; the view model is keyed by showLoginCard, so true and false each get a separate
 * instance.
 */
@Composable
fun PaymentMethodSelectionScreen(
    showLoginCard: Boolean,
    containerSize: ContainerSize?,
    onScroll: (isScrolled: Boolean) -> Unit,
    onSavedPaymentMethodSelected: (paymentMethod: PaymentMethod) -> Unit,
    onLoginClick: () -> Unit,
    // Keyed by showLoginCard so each mode gets its own view model instance
    viewModel: MicroOnboardingViewModel = hiltViewModel<MicroOnboardingViewModel, MicroOnboardingViewModel.Factory>(
        key = showLoginCard.toString()
    ) { factory -> factory.create(showLoginCard) }
) {
    // A null value means the methods are still loading; the content composable shows a spinner for
    // it.
    val state = viewModel.state.collectAsStateWithLifecycle()

    // Holds the list for the available-methods sheet, and null means the sheet is closed. Plain
    // remember means an open sheet closes after a configuration change, unlike showLoginSheet
    // below, which is saveable.
    var availablePaymentMethods by remember {
        mutableStateOf<List<AvailablePaymentMethodType>?>(null)
    }

    var showLoginSheet by rememberSaveable {
        mutableStateOf(false)
    }

    // Reads viewModel.showLoginCard, not the parameter. For example, in login-card mode MOBILE_PAY
    // still calls startFlow, while any other type opens the login sheet instead.
    val onAvailablePaymentMethodClick: (AvailablePaymentMethodType) -> Unit = { type ->
        if (viewModel.showLoginCard && type != AvailablePaymentMethodType.MOBILE_PAY) {
            showLoginSheet = true
        } else {
            viewModel.startFlow(type)
        }
    }

    // Hoisted here so the same state drives both the scrolling Box in the content and the
    // isScrolled check below.
    val scrollState = rememberScrollState()

    PaymentMethodSelectionContent(
        paymentMethodsState = state.value,
        containerSize = containerSize,
        onSavedPaymentMethodSelected = onSavedPaymentMethodSelected,
        onAvailablePaymentMethodClick = onAvailablePaymentMethodClick,
        onStateUpdate = { newState ->
            if (newState is SavedPaymentMethods) {
                val paymentMethods = newState.availablePaymentMethods

                // An empty list is ignored, so "add more" opens no empty sheet and any earlier
                // value is kept.
                if (paymentMethods.isNotEmpty()) {
                    availablePaymentMethods = paymentMethods
                }
            }
        },
        onLoginClick = remember(viewModel) { viewModel::onLoginClicked },
        scrollState = scrollState
    )

    // Setting availablePaymentMethods back to null on dismiss removes the sheet from composition.
    if (availablePaymentMethods?.isNotEmpty() == true) {
        AvailablePaymentMethodsBottomSheet(
            availablePaymentMethods = availablePaymentMethods ?: emptyList(),
            onAvailablePaymentMethodClick = onAvailablePaymentMethodClick,
            onDismiss = remember { { availablePaymentMethods = null } }
        )
    }

    // Confirming calls the caller's onLoginClick; the login card inside the content calls
    // viewModel.onLoginClicked instead.
    if (showLoginSheet) {
        PaymentMethodConfirmationBottomSheet(
            onConfirm = onLoginClick,
            onDismiss = { showLoginSheet = false }
        )
    }

    val isScrolled = scrollState.isScrolled()
    // Keyed on the boolean value, so onScroll runs once at first composition and again each time
    // the scrolled flag flips.
    LaunchedEffect(isScrolled.value) {
        onScroll(isScrolled.value)
    }

    val eventFlow = viewModel.eventFlow
    val lifecycleOwner = LocalLifecycleOwner.current

    // Collection runs only while the lifecycle is at least STARTED and is cancelled and restarted
    // as it drops below and returns. A change of flow or owner relaunches the effect.
    LaunchedEffect(key1 = eventFlow, lifecycleOwner) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            eventFlow.collect { event ->
                when (event) {
                    is MicroOnboardingViewModel.Event.PaymentMethodCreated -> {
                        // Only successful creations reach the caller; events that carry an
                        // errorMessage are dropped here.
                        if (event.errorMessage == null) {
                            // The created payment method is passed on as if the user picked it.
                            val paymentMethod = event.paymentMethod
                            onSavedPaymentMethodSelected(paymentMethod)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Stateless body that picks a layout from paymentMethodsState. With a null containerSize, both the
 * minimum height and the top padding fall back to 0.dp. Because the padding comes after
 * verticalScroll, it scrolls with the content.
 */
@Composable
fun PaymentMethodSelectionContent(
    paymentMethodsState: PaymentMethodsState?,
    containerSize: ContainerSize?,
    onSavedPaymentMethodSelected: (paymentMethod: PaymentMethod) -> Unit,
    onAvailablePaymentMethodClick: (type: AvailablePaymentMethodType) -> Unit,
    onStateUpdate: (paymentMethodsState: PaymentMethodsState) -> Unit,
    onLoginClick: () -> Unit,
    scrollState: ScrollState
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .defaultMinSize(minHeight = containerSize?.availableHeight?.invoke() ?: 0.dp)
            .padding(
                top = containerSize?.headerHeight?.invoke() ?: 0.dp,
                bottom = 8.dp
            )
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // For the saved state, onAddMoreClick passes that same SavedPaymentMethods object up, and
        // the host reads its availablePaymentMethods.
        when (paymentMethodsState) {
            null -> LoadingPaymentMethodsContent()
            is SavedPaymentMethods -> SavedPaymentMethodsContent(
                savedPaymentMethods = paymentMethodsState.savedPaymentMethods,
                showLoginCard = paymentMethodsState.showLoginCard,
                onSavedPaymentMethodSelected = onSavedPaymentMethodSelected,
                onAddMoreClick = { onStateUpdate(paymentMethodsState) },
                onLoginClick = onLoginClick
            )

            is AvailablePaymentMethods -> AvailablePaymentMethodsContent(
                availablePaymentMethods = paymentMethodsState.availablePaymentMethods,
                showLoginCard = paymentMethodsState.showLoginCard,
                onAvailablePaymentMethodClick = onAvailablePaymentMethodClick,
                onLoginClick = onLoginClick
            )
        }
    }
}

/**
 * Fills the available space and centres a 40 by 40 dp spinner; the caller's modifier is applied to
 * both the Box and the indicator.
 */
@Composable
fun LoadingPaymentMethodsContent(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = modifier.width(40.dp).height(40.dp),
            color = AppColors.progressIndicator
        )
    }
}

/**
 * Lays out the header, then one card per saved method, then the add-more card, then the login card
 * if it is requested. The modifier goes to the inner list column only.
 */
@Composable
fun SavedPaymentMethodsContent(
    savedPaymentMethods: List<PaymentMethod>,
    showLoginCard: Boolean,
    onSavedPaymentMethodSelected: (paymentMethod: PaymentMethod) -> Unit,
    onAddMoreClick: () -> Unit,
    onLoginClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column {
        PaymentMethodSelectionHeader()
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Cards appear in list order, and each click reports its own PaymentMethod.
            savedPaymentMethods.forEach { paymentMethod ->
                SavedPaymentMethodCard(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    paymentMethod = paymentMethod,
                    onClick = { onSavedPaymentMethodSelected(paymentMethod) }
                )
            }

            // Shown even when savedPaymentMethods is empty, so the user can always reach the
            // available types.
            AddMorePaymentMethodsCard(modifier = Modifier.padding(horizontal = 24.dp), onClick = onAddMoreClick)
        }

        if (showLoginCard) {
            // The 65 dp gap separates the login card from the list; this matches the
            // available-methods layout.
            VSpacer(65.dp)
            LoginCard(modifier = Modifier.padding(horizontal = 24.dp), onLoginClick = onLoginClick)
        }
    }
}

/**
 * Same structure as the saved layout, but the modifier applies to the outer column and the title
 * can be swapped through titleRes.
 */
@Composable
fun AvailablePaymentMethodsContent(
    availablePaymentMethods: List<AvailablePaymentMethodType>,
    showLoginCard: Boolean,
    onAvailablePaymentMethodClick: (type: AvailablePaymentMethodType) -> Unit,
    onLoginClick: () -> Unit,
    modifier: Modifier = Modifier,
    titleRes: Int = R.string.payment_method_selection_title
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PaymentMethodSelectionHeader(titleRes = titleRes)
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Each card captures its own type, so a click reports exactly that type to
            // onAvailablePaymentMethodClick.
            availablePaymentMethods.forEach { availablePaymentMethodType ->
                AvailablePaymentMethodCard(
                    paymentMethod = availablePaymentMethodType,
                    onClick = { onAvailablePaymentMethodClick(availablePaymentMethodType) },
                    modifier = Modifier.padding(horizontal = 24.dp)
                )
            }
        }

        if (showLoginCard) {
            VSpacer(65.dp)
            LoginCard(onLoginClick = onLoginClick, modifier = Modifier.padding(horizontal = 24.dp))
        }
    }
}

/**
 * Spacing runs 16 dp, title, 6 dp, description, 24 dp; only the title changes with titleRes, and
 * the description is fixed.
 */
@Composable
fun PaymentMethodSelectionHeader(
    titleRes: Int = R.string.payment_method_selection_title
) {
    Column {
        VSpacer(16.dp)
        Text(
            text = stringResource(id = titleRes),
            modifier = Modifier.padding(horizontal = 24.dp),
            style = OKTypography.title
        )

        VSpacer(6.dp)
        Text(
            text = stringResource(id = R.string.payment_method_selection_description),
            modifier = Modifier.padding(horizontal = 24.dp),
            style = OKTypography.body,
            color = ThemeColors.textSecondary
        )
        VSpacer(24.dp)
    }
}
