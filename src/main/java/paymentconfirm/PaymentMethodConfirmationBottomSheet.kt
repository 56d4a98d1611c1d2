/*
 * Shows a full-height modal bottom sheet asking the user to confirm MobilePay, whose single button
 * changes label and action depending on whether MobilePay setup is still needed.
 * PaymentMethodConfirmationBottomSheet keeps that flag in remembered state, seeds it from the view
 * model and re-reads it each time the lifecycle reaches RESUMED, passing it to the stateless
 * PaymentMethodConfirmationScreen. On a tap the flag is checked again. If setup is needed, the
 * MobilePay entry is stored as preferred and the user is sent either to the MobilePay app or to
 * its website. Otherwise the caller's onConfirm runs.
 */
package paymentconfirm

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.ui.common.VSpacer
import app.ui.components.greenButtonWithText
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethod
import dk.brarono.okdevicekit.entities.PaymentMethodType
import kotlinx.coroutines.launch

/**
 * Stateless layout: showInstallButton only picks the button text, and the same onConfirm callback
 * runs for both labels.
 */
@Composable
fun PaymentMethodConfirmationScreen(
    showInstallButton: Boolean,
    onConfirm: () -> Unit
) {
    // The two weighted spacers split the free height 0.6 to 1, so 0.6/1.6 = 37.5% sits above the
    // content and 62.5% below it, which places the content above centre.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
    ) {
        // Payment method name from resources
        val mobilePay = stringResource(dk.brarono.okdevicekit.R.string.mobilepay)

        // Top spacing
        Spacer(modifier = Modifier.weight(0.6f))

        // Content section
        Column(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(R.drawable.image_onboarding_payment_setup_mobilepay),
                contentDescription = null
            )

            // Title
            VSpacer(height = 30.dp)
            Text(
                text = stringResource(R.string.payment_method_confirmation_title, mobilePay),
                style = OkThemeAccess.cviTypography.title,
                color = OkThemeAccess.appCviColors.Navy100,
                modifier = Modifier.padding(horizontal = 40.dp),
                textAlign = TextAlign.Center
            )

            // Description
            VSpacer(height = 16.dp)
            Text(
                text = stringResource(R.string.payment_method_confirmation_description, mobilePay),
                style = OkThemeAccess.cviTypography.body,
                color = OkThemeAccess.appCviColors.Indigo100,
                modifier = Modifier.padding(horizontal = 40.dp),
                textAlign = TextAlign.Center
            )
        }

        // Balancing space
        Spacer(modifier = Modifier.weight(1f))

        // Bottom section with button
        VSpacer(height = 60.dp)

        // True gives the install label and false the confirm label. navigationBarsPadding is
        // applied inside the fixed paddings, so the button stays above the system navigation bar.
        greenButtonWithText(
            text = if (showInstallButton)
                stringResource(R.string.payment_method_confirmation_install_mobilepay)
            else
                stringResource(R.string.payment_method_confirmation_confirm),
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .padding(bottom = 32.dp)
                .navigationBarsPadding(),
            onClick = onConfirm,
        )
    }
}

/**
 * The default viewModel comes from Hilt and is scoped to the nearest ViewModelStoreOwner, so the
 * sheet shares that owner's instance.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentMethodConfirmationBottomSheet(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: PaymentMethodConfirmationViewModel = hiltViewModel()
) {

    val coroutineScope = rememberCoroutineScope()
    // With skipPartiallyExpanded the sheet has no half-open state and opens fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Whether MobilePay still needs to be set up
    val showInstallButton = remember {
        // remember computes this only once per entry into composition, so the lifecycle effect
        // below is what keeps it current after the user returns to the app.
        mutableStateOf(
            viewModel.shouldShowMobilePaySetup()
        )
    }

    // Swiping the sheet down or tapping the scrim calls onDismiss. The sheet is padded below the
    // status bar plus 16dp.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        modifier = modifier
            .statusBarsPadding()
            .padding(top = 16.dp)
        ,
        containerColor = OKTheme.colors.uiColors.sheetContainer
    ) {
        // The label follows the remembered MobilePay state, which is refreshed on each resume.
        PaymentMethodConfirmationScreen(
            showInstallButton = showInstallButton.value,
            onConfirm = {
                coroutineScope.launch {
                    // The decision is re-evaluated at tap time instead of reading
                    // showInstallButton, so it reflects the current state even if no resume has
                    // refreshed the label.
                    if (viewModel.shouldShowMobilePaySetup()) {
                        // Set MobilePay as the preferred payment method
                        coroutineScope.launch {
                            // This nested launch runs alongside the open or navigate steps below,
                            // and they do not wait for it. If there is no loaded value or no
                            // mobilePay entry, the result is null and nothing is stored.
                            val mobilePayMethod = viewModel.paymentMethodFlowComponent
                                .paymentMethods().valueOrNull
                                ?.find { it.type == PaymentMethodType.mobilePay }

                            if (mobilePayMethod != null) {
                                // createPreferredPayment can return null, in which case no
                                // preferred method is set.
                                PreferredPaymentMethod.createPreferredPayment(mobilePayMethod)?.let {
                                    viewModel.paymentMethodFlowComponent.setPreferredPaymentMethod(
                                        it
                                    )
                                }
                            }
                        }

                        // The link handler's fallback is set before the sheet is dismissed and the
                        // MobilePay app is opened.
                        if (viewModel.mobilePayComponent.canOpenMobilePay()) {
                            viewModel.universalLinkHandler.setMobilePayInstalledFallback()
                            onDismiss()
                            viewModel.mobilePayComponent.openMobilePay()
                        } else {
                            // The registered action ignores its argument. It dismisses the sheet
                            // and then refreshes the payment methods, so the list can pick up the
                            // newly usable MobilePay.
                            viewModel.universalLinkHandler.setMobilePayInstalledAction { _ ->
                                onDismiss()
                                coroutineScope.launch {
                                    viewModel.paymentMethodFlowComponent.refreshPaymentMethods()
                                }
                            }
                            viewModel.mobilePayComponent.navigateToMobilePaySite()
                        }
                    } else {
                        // onConfirm runs only when no setup is needed. The setup branches never
                        // call it and end through onDismiss instead.
                        onConfirm()
                    }
                }
            }
        )
    }

    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the lifecycle owner, the effect restarts only if the owner changes.
    // repeatOnLifecycle runs the block on every entry into RESUMED and cancels it when the
    // lifecycle drops below that state.
    LaunchedEffect(lifecycleOwner) {
        lifecycleOwner.lifecycle.repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
            // Re-check MobilePay status when app resumes
            showInstallButton.value = viewModel.shouldShowMobilePaySetup()
        }
    }
}
