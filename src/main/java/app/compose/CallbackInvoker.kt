/*
 * Runs one of many fixed UI callbacks through a single zero-argument function object: the caseId
 * given to the constructor picks a branch in invoke, and the inherited receiver is cast to the
 * type that branch expects. Most branches either dismiss a dialog or complete a pending promise
 * held by a login, onboarding, vehicle or map step. Many of them first set a loading flag in that
 * step's state flow, so the screen shows the action before the waiting code resumes. The other
 * constructor arguments pass straight to FunctionReferenceImpl, and invoke always returns Unit.
 */
package app.compose

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.lifecycle.viewModelScope
import app.addvehicle.AddVehicleViewModel
import app.action.EventDispatcher
import app.action.JalvoRioStart
import app.action.UserPasswordResetRequest
import app.bindings.AppContext
import app.charging.schedule.RennoFenScheduleDialog
import app.logging2.Logger2 as Logger
import app.onboarding.addvehicle.AddVehicleLambda
import app.onboarding.addvehicle.MicroOnboardingAddVehicleViewModel
import app.order.password.OrderNewPasswordStep
import app.picker.ScheduleTimePickerDialog
import app.login3.AlternativeLoginStep
import app.login3.LoginPasswordStep
import app.login3.LoginSuggestStep
import app.login3.TestAccounts
import app.login3.UserAddressStep
import app.login3.UserEmailNavigationStep
import app.login3.UserFirstLoginNavigationStep
import app.login3.UserInfoStep
import app.login3.ValidationSuggestionStep
import ui.receipt.RennoFenReceiptDialog
import com.google.android.gms.internal.mlkit_vision_barcode.hb_2 as BuildVariant
import dk.ok.android.obrono.R
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.Credentials
import dk.brarono.okbilistkit.components.models.user.RequestPasswordReset
import dk.brarono.okbilistkit.components.models.user.UserEmailProviderInterface
import dk.brarono.okbilistkit.components.models.user.UserInfoProviderInterface
import dk.brarono.okbilistkit.components.models.user.login.LoginDecision
import dk.brarono.okbilistkit.components.models.user.login_type.CreateUserValidationError
import dk.brarono.okbilistkit.components.models.user.login_type.AlternativLoginFlowTypes
import dk.brarono.okdevicekit.entities.errors.AddVehicleError
import dk.brarono.okbilistdebug.DebugDialogClickListener
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import dk.brarono.smartdirectionskit.models.navigation.JalvoRioResumeActionType
import dk.brarono.smartdirectionskit.ui.views.JalvoRioMapViewModel
import dk.brarono.smartdirectionskit.ui.views.ResultSuspendLambda
import dk.brarono.smartdirectionskit.ui.views.handleBackPage
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Each instance is bound to one caseId for life. The receiver must be of the type that case casts
 * to, or invoke throws ClassCastException, and any caseId outside 0 to 28 falls through to the
 * ValidationSuggestionStep branch.
 */
class CallbackInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int,
    private val caseId: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {

    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                val dialog = receiver as PriceGraphDetailsDialog
                dialog.dismiss()
            }
            // Cases 1, 2 and 3 run identical code, so which of them a caller is given changes
            // nothing here.
            1, 2, 3 -> {
                val dialog = receiver as RennoFenReceiptDialog
                dialog.dismiss()
            }
            4, 5 -> {
                // Hands a view intent for a fixed web address to the launcher; cases 4 and 5 open
                // the same address.
                with(receiver as ManagedActivityResultLauncher<Intent, *>) {
                    launch(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://www.energy-company.example/privat/produkter/el?utm_source=appen&utm_medium=cta-budskab&utm_campaign=ladeoverblik")
                        )
                    )
                }
            }
            6, 7, 8 -> {
                val dialog = receiver as RennoFenScheduleDialog
                // dismissAllowingStateLoss, unlike dismiss, does not throw when the host's state
                // has already been saved, so these three cases can close the schedule dialog after
                // that point.
                dialog.dismissAllowingStateLoss()
            }
            9, 10 -> {
                val dialog = receiver as ScheduleTimePickerDialog
                dialog.dismiss()
            }
            11 -> {
                val vm = receiver as AddVehicleViewModel
                // The query is trimmed before the length check below, so " ab " counts as "ab"
                // (two characters) and is returned, while " a " is not.
                val finalInput = vm.uiStateFlow.value.searchQuery.trim()
                // The open vehicle-details promise is failed with cancelled and the search result
                // is cleared before any manual text goes to pendingResult; if a promise is null,
                // its call is skipped.
                vm.vehicleDetailsPromise?.returnError(AddVehicleError.cancelled)
                vm.uiStateFlow.update { it.copy(vehicleSearchResult = null) }
                // Return manual input only when at least two characters were entered
                if (finalInput.length >= 2) {
                    vm.pendingResult?.returnValue(finalInput)
                }
            }
            12 -> {
                val vm = receiver as AddVehicleViewModel
                // Completes the vehicle-details promise with Unit rather than an error, the
                // counterpart of case 11's cancellation.
                vm.vehicleDetailsPromise?.returnValue(Unit)
            }
            13 -> {
                val vm = receiver as JalvoRioMapViewModel
                Logger.log("${vm.logTag} navigate")
                EventDispatcher.sendEvent(AnalyticsTracker.Event.jalvoRio(JalvoRioStart.INSTANCE))
                // The shown route is selected (the route through its point of interest, else the
                // direct route); after a navigation, resumePromise gets navigate once straight
                // away and again when loadRoute delivers on the main thread.
                vm.mapInteractor.goToMyLocation().onMainValue(vm::handleBackPage)
                vm.mapInteractor.loadRoute().onMainValue {
                    val page = vm.mapInteractor
                    // ResultSuspendLambda is built with 0 and given the selected suggestion, or
                    // with 1 and given primaryTravelTimes when no suggestion is selected.
                    ResultSuspendLambda(vm, if (page.selectedSuggestion != null) 0 else 1)(page.selectedSuggestion ?: page.primaryTravelTimes)
                    vm.resumePromise?.returnValue(JalvoRioResumeActionType.navigate)
                }
                vm.resumePromise?.returnValue(JalvoRioResumeActionType.navigate)
            }
            14 -> {
                val vm = receiver as MicroOnboardingAddVehicleViewModel
                // The reset is launched in viewModelScope, so it is cancelled along with the view
                // model.
                vm.viewModelScope.launch {
                    val onClose = vm.onClose

                    // The input has to be read before registrationNumberInput is set to null
                    // below; otherwise it would always be empty and the close result would always
                    // be Skipped. For example, " AB12 " gives Value("AB12"), while null or only
                    // spaces give Skipped.
                    val finalInput = vm.registrationNumberInput.value.orEmpty().trim()
                    vm.vehicleSearch.popResult()
                    vm.registrationNumberInput.value = null
                    vm.updateAvailableModelGroupIds(emptyList())
                    vm.updateVehicleSearchResult(null)
                    vm.resetSelectedEvAndConnectorType()
                    if (finalInput.isNotEmpty()) onClose.returnValue(AddVehicleLambda.Value(finalInput))
                    else onClose.returnValue(AddVehicleLambda.Skipped)
                }
            }
            15 -> {
                val vm = receiver as MicroOnboardingAddVehicleViewModel
                // Clears only the typed input and leaves the search result, model groups and
                // selections untouched, unlike case 14.
                vm.registrationNumberInput.value = null
            }
            16 -> {
                val step = receiver as AlternativeLoginStep
                // A null lastEmail becomes an empty string, so the promise always receives a login
                // type.
                step.loginPromise.returnValue(AlternativLoginFlowTypes.loginWithExistingOkCard(step.lastEmail.orEmpty()))
            }
            17 -> {
                val step = receiver as OrderNewPasswordStep
                // Passes null to handleBackPressEvent, whereas case 26 passes the step's popover
                // visibility.
                step.handleBackPressEvent(null)
            }
            18 -> {
                val step = receiver as UserFirstLoginNavigationStep
                val email = step.uiState.value.emailText
                val pass = step.uiState.value.passwordText
                step.uiState.update { it.copy(showLoading = true) }
                val credentials = Credentials(email.replace(" ", ""), pass)

                step.pendingPromise?.returnValue(credentials)
            }
            19 -> {
                val step = receiver as UserFirstLoginNavigationStep
                EventDispatcher.sendEvent(AnalyticsTracker.Event.user(UserPasswordResetRequest.INSTANCE))
                step.pendingPromise?.returnValue(RequestPasswordReset)
            }
            20 -> {
                val step = receiver as UserEmailNavigationStep
                val state = step.uiState
                // Taps made while isLoading is true do nothing, so a second tap during loading
                // cannot send the email again.
                if (!state.value.isLoading) {
                    val email = state.value.emailText
                    Logger.log("[UserEmailNavigationStep] Login button clicked $email")
                    state.update { it.copy(isLoading = true) }
                    // The email is saved only when it is valid, but the promise receives the email
                    // result whether or not it is valid.
                    if (state.value.isEmailValid) {
                        step.saveAndReturnEmail()
                    }
                    step.pendingPromise?.returnValue(
                        UserEmailProviderInterface.EmailResult(email)
                    )
                }
            }
            21 -> {
                val test = receiver as UserEmailNavigationStep
                // The counter grows on every tap in any build. In non-release builds every third
                // tap (3, 6, 9, …) opens the quick-login list.
                test.pendingCount++
                if (BuildVariant.BUILD_TYPE != "release" && test.pendingCount % 3 == 0) {
                    // The list shows TestAccounts names in their list order, and taps on an item
                    // go to a DebugDialogClickListener built with this step.
                    val names = TestAccounts.accounts.map { it.name }.toTypedArray()
                    // AppContext.activity must hold a BaseActivity here; a null or other value
                    // makes the cast throw.
                    val activity = AppContext.activity.get() as BaseActivity
                    // The second builder is created from the first builder's context, which
                    // carries the dialog theme.
                    val context = AlertDialog.Builder(activity).context
                    val dialog = AlertDialog.Builder(context)
                    dialog.setTitle("Quick login")
                    dialog.setIcon(R.drawable.logo_navigation_profil)
                    dialog.setItems(names, DebugDialogClickListener(test, 2))
                    dialog.create().show()
                }
            }
            22 -> {
                val step = receiver as LoginPasswordStep
                step.login()
            }
            23 -> {
                val step = receiver as LoginPasswordStep
                EventDispatcher.sendEvent(AnalyticsTracker.Event.user(UserPasswordResetRequest.INSTANCE))
                // Sets the forgot-password loading flag before the reset request reaches the
                // waiting promise. This is the same order as case 19, but on the credentials
                // state.
                step._credentialsState.update { it.copy(showForgotPasswordLoading = true) }
                step._promise?.returnValue(RequestPasswordReset)
            }
            24 -> {
                val step = receiver as LoginSuggestStep
                // _finishing is cleared for login here and set for manual in case 25, each time
                // before the decision is returned to the promise.
                step._finishing = false
                step._suggestionPromise?.returnValue(LoginDecision.login)
            }
            25 -> {
                val step = receiver as LoginSuggestStep
                step._finishing = true
                step._suggestionPromise?.returnValue(LoginDecision.manual)
            }
            26 -> {
                val step = receiver as LoginSuggestStep
                // Passes the current popover visibility to handleBackPressEvent.
                step.handleBackPressEvent(step._popoverVisibility)
            }
            27 -> {
                val step = receiver as UserAddressStep
                step.onSaveClicked()
            }
            28 -> {
                val step = receiver as UserInfoStep
                // A fresh promise is created on each tap and carried inside UserInfo.
                val promise = Promise<List<CreateUserValidationError>, Throwable, List<CreateUserValidationError>>()

                // The name is only trimmed, and the email is trimmed with every space removed. The
                // password is taken as it is and supplied in both of its two positions.
                val userInfo = UserInfoProviderInterface.UserInfo(
                    step.loginStateFlow.value.nameText.trim(),
                    step.loginStateFlow.value.emailText.trim().replace(" ", ""),
                    step.loginStateFlow.value.password,
                    step.loginStateFlow.value.password,
                    promise
                )

                userInfo.onValidationError.onMainNotification { }

                // Loading is switched on before userInfoPromise receives the collected UserInfo.
                step.loginState.update { it.copy(showLoading = true) }
                step.userInfoPromise?.returnValue(userInfo)
            }
            else -> {
                // Every caseId not listed above lands here. The message separator is hidden and
                // the suggestion is made visible before suggestionPromise completes with true.
                val step = receiver as ValidationSuggestionStep
                step.cardHeaderState.update { it.copy(showMessageSeperator = false) }
                step.suggestionVisible.value = true
                step.suggestionPromise.returnValue(true)
            }
        }
        return Unit
    }

}
