/*
 * Renders the camera parking micro-onboarding dialog: content() draws the popover around this view
 * model and the indicator view model, and CardItemContent turns each card item into its screen.
 * Items are matched by runtime type, covering login, signup, address, password and validation
 * steps alongside the onboarding's own vehicle selection, notification permission and finished
 * screens. The MitID validation step and unmatched items go to qf_2.a with a layout resource and a
 * binding lambda instead of a composable screen, and the companion offers the same validation
 * binding as a static function.
 */
package shape.dk.okbil.pages.find.parking.micro_onboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import listkitbindings.DaldaTraEmptyBinding
import observables.observeAsState
import dialogs.DaldaTraItem
import dialogs.DaldaTraViewModel
import dialogs.DialogId
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.R as OkbilistR
import com.google.android.gms.internal.mlkit_vision_barcode.qf_2
import shape.dk.okbil.pages.find.parking.micro_onboarding.finished.CameraParkingFinishedScreen
import shape.dk.okbil.pages.find.parking.micro_onboarding.finished.CameraParkingFinishedViewModel
import shape.dk.okbil.pages.find.parking.micro_onboarding.notification_permission.CameraParkingNotificationScreen
import shape.dk.okbil.pages.find.parking.micro_onboarding.notification_permission.CameraParkingNotificationViewModel
import shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.CameraParkingSelectVehicleScreen
import shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.CameraParkingSelectVehicleViewModel
import shape.dk.okbil.pages.find.parking.micro_onboarding.ui_components.CameraParkingIndicatorViewModel
import shape.dk.okbil.pages.find.parking.micro_onboarding.ui_components.CameraParkingMicroOnboardingPopover
import app.compose.ui.AlternativeLoginScreen
import app.compose.ui.ForgotPasswordInitialScreen
import app.compose.ui.UserFirstLoginScreen
import app.compose.ui.UserLoginEmailScreen
import app.compose.ui.UserLoginExistingScreen
import app.compose.ui.UserLoginSuggestionScreen
import app.compose.ui.UserProfileAddressScreen
import app.compose.ui.UserSignupScreen
import app.compose.ui.ValidateSuggestionScreen
import app.login.EnterNewPasswordScreen
import app.login3.AlternativeLoginStep
import app.login3.LoginPasswordStep
import app.login3.LoginSuggestStep
import app.login3.MitIdValidationStep
import app.login3.UserAddressStep
import app.login3.UserEmailNavigationStep
import app.login3.UserFirstLoginNavigationStep
import app.login3.UserInfoStep
import app.login3.ValidationSuggestionStep
import app.order.password.OrderNewPasswordStep
import app.password2.EnterNewPasswordComponent
import app.databinding2.ParkingLayoutBinding

/**
 * Holds the dialog id required by DaldaTraViewModel and the indicator view model, which is used
 * only when content() draws the popover.
 */
class CameraParkingNavigationViewModel(
    override val id: DialogId,
    private val indicatorViewModel: CameraParkingIndicatorViewModel
) : DaldaTraViewModel() {

    /**
     * Each branch draws exactly one screen for item; only the signup screen also reads the
     * inherited isFullScreen observable, taking its current value as showHeader.
     */
    @Composable
    override fun CardItemContent(item: DaldaTraItem, topPadding: Dp, modifier: Modifier) {
        // The Box gets only the top padding, built on a new Modifier; the caller's modifier goes
        // to the inner screen instead, and the three camera parking screens receive neither.
        Box(
            modifier = Modifier.padding(top = topPadding)
        ) {
            // Branches are tried in order and the first type match wins, so an item matching
            // several types gets the earliest screen; inside each branch item is smart-cast, which
            // lets the validation lambda pass it to setViewModel as a MitIdValidationStep.
            when (item) {
                // The login steps (the onboarding's login step runs the user flow in this card).
                is UserFirstLoginNavigationStep -> UserFirstLoginScreen(viewModel = item, modifier = modifier)
                is UserEmailNavigationStep -> UserLoginEmailScreen(viewModel = item, modifier = modifier)
                is UserInfoStep -> UserSignupScreen(
                    viewModel = item,
                    modifier = modifier,
                    showHeader = isFullScreen.observeAsState().value
                )
                is UserAddressStep -> UserProfileAddressScreen(viewModel = item, modifier = modifier)
                is OrderNewPasswordStep -> ForgotPasswordInitialScreen(viewModel = item, modifier = modifier)
                is EnterNewPasswordComponent -> EnterNewPasswordScreen(viewModel = item, modifier = modifier)
                is ValidationSuggestionStep -> ValidateSuggestionScreen(viewModel = item, modifier = modifier)
                is MitIdValidationStep -> qf_2.a(
                    modifier,
                    { binding: ParkingLayoutBinding -> binding.setViewModel(item) },
                    R.layout.view_validation
                )
                is LoginPasswordStep -> UserLoginExistingScreen(viewModel = item, modifier = modifier)
                is AlternativeLoginStep -> AlternativeLoginScreen(viewModel = item, modifier = modifier)
                is LoginSuggestStep -> UserLoginSuggestionScreen(viewModel = item, modifier = modifier)
                is CameraParkingSelectVehicleViewModel -> CameraParkingSelectVehicleScreen(item)
                is CameraParkingFinishedViewModel -> CameraParkingFinishedScreen(item)
                is CameraParkingNotificationViewModel -> CameraParkingNotificationScreen(item)
                // Any other item shows the empty card layout
                else -> qf_2.a(
                    modifier,
                    { _: DaldaTraEmptyBinding -> },
                    OkbilistR.layout.card_popover_empty
                )
            }
        }
    }

    @Composable
    override fun content() {
        // Passes this instance as the popover's view model together with the injected indicator
        // view model.
        CameraParkingMicroOnboardingPopover(this, indicatorViewModel)
    }

    /** The validation card's binder (its view_validation layout), as ActionDispatcher selects it. */
    companion object {
        /**
         * Performs the same binding as the MitIdValidationStep branch's lambda but as a static
         * function reachable from Java; the cast throws ClassCastException for any other item
         * type.
         */
        @JvmStatic
        fun attachItem(item: DaldaTraItem, binding: app.databinding2.ParkingLayoutBinding) = binding.setViewModel(item as app.login3.MitIdValidationStep)
    }
}
