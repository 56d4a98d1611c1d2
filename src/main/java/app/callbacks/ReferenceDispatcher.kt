/*
 * Routes one-argument callbacks to view models, navigation steps and scroll scopes through a
 * single function-reference class. Each instance carries a bound receiver and an ordinal. invoke
 * casts the receiver and the argument to the types that ordinal expects, then calls a handler or
 * updates a state flow on the receiver. A receiver or argument of the wrong type for the ordinal
 * throws at the cast. Ordinals 0 and 1 return the Float consumed by ScrollScope.scrollBy; every
 * other branch returns Unit.
 */
package app.callbacks

import androidx.compose.foundation.gestures.ScrollScope
import androidx.lifecycle.viewModelScope
import access_groups.EvAccessGroupViewModel
import accessgroup.EVAccessGroupUI
import app.addvehicle.AddVehicleViewModel
import app.action.OkCardDetailsTap
import app.action.VelteTecDetails
import app.action.EventDispatcher
import app.compose.screens.ServiceDetailsViewModel
import app.compose6.VehicleSelectionNavigationStep
import app.dispatch6.PaymentMethodDialogLauncher
import app.evcharging.model.EVIdentifier
import app.diagnostics.CallbackDispatcher
import app.logging2.Logger2
import shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.CameraParkingSelectVehicleViewModel
import app.login3.LoginPasswordStep
import app.login3.UserAddressStep
import app.login3.UserEmailNavigationStep
import app.login3.UserInfoStep
import app.payment2.SelectablePaymentMethod
import app.messages.compose.MessagesSettingsViewModel
import app.password2.EnterNewPasswordComponent
import app.ui.compose4.VelteTecSubscriptionsViewModel
import app.ui.compose4.IncludedInSubscriptionProduct
import app.ui.compose4.IncludedInSubscriptionProductBottomSheetState
import app.ui.lambdas.FaqViewModel
import app.calsalio.AndroidAutoOnboardingViewModel
import evcharging.flow.EVChargingDialogComponent
import dk.brarono.evcharging.shared.entities.EVSource
import dk.brarono.feature.common.faq.domain.FaqCategory
import dk.brarono.okbilistkit.components.models.application.configuration.entities.RemoteSettings
import dk.brarono.okbilistkit.components.models.push.notification_permission.PushPermissionVariant
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.profile.messages.MessagesBottomSheetMode
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import hz.q1_2
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tallenor.ui.RalriTecViewModel
import torsaria.paymentauthorization.okcard.providers.OKCardVehicleProviderVehicle

/**
 * The first six parameters go to FunctionReferenceImpl unchanged, and receiver becomes
 * boundReceiver, the object every branch casts and acts on. ordinal is kept only here and picks
 * the branch in invoke.
 */
class ReferenceDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val ordinal: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    /**
     * Any ordinal outside 0 to 28, negative ones included, falls to the final branch and is
     * treated as the notifications switch. The casts are unchecked, so a null argument throws
     * everywhere except ordinal 16, whose cast allows null.
     */
    override fun invoke(p1: Any?): Any? {
        when (ordinal) {
            // Ordinals 0 and 1 run the same body: FlingDecayLambda builds ordinal 0 and
            // AnimateToScrollLambda builds ordinal 1. Any Number is accepted, so an Int 12 becomes
            // 12f, and the returned Float is how far the scope actually moved.
            0 -> { return (boundReceiver as ScrollScope).scrollBy((p1 as Number).toFloat()) }
            1 -> { return (boundReceiver as ScrollScope).scrollBy((p1 as Number).toFloat()) }
            // Search is enabled only when the trimmed query has at least two characters: " a "
            // trims to "a" (length 1) and leaves canSearch false, while "ab" sets it true.
            // searchQuery keeps the untrimmed text.
            2 -> { val v = p1 as String; val vm = boundReceiver as AddVehicleViewModel; vm.uiState.update { it.copy(searchQuery = v, canSearch = v.trim().length >= 2) }; return Unit }
            3 -> { val t = p1 as String; val vm = boundReceiver as CameraParkingSelectVehicleViewModel; vm.onShowTitleRequested(t); return Unit }
            // The email is written into uiState before saveAndReturnEmail is called, so the save
            // step runs after the state already holds the new text.
            4 -> { val em = p1 as String; val vm = boundReceiver as UserEmailNavigationStep; vm.uiState.update { it.copy(emailText = em) }; vm.saveAndReturnEmail(); return Unit }
            5 -> { val pw = p1 as String; val comp = boundReceiver as LoginPasswordStep; comp.onPasswordChanged(pw); return Unit }
            6 -> { val check = p1 as Boolean; val comp = boundReceiver as UserAddressStep; comp.onNewsLetterPermissionChange(check); return Unit }
            // Ordinals 7 to 10 share one UserInfoStep receiver and differ only in which handler
            // gets the string.
            7 -> { val email = p1 as String; val comp = boundReceiver as UserInfoStep; comp.onEmailChanged(email); return Unit }
            8 -> { val name = p1 as String; val comp = boundReceiver as UserInfoStep; comp.onNameChanged(name); return Unit }
            9 -> { val pw = p1 as String; val comp = boundReceiver as UserInfoStep; comp.onPasswordChanged(pw); return Unit }
            10 -> { val name = p1 as String; val comp = boundReceiver as UserInfoStep; comp.onShowTitleRequested(name); return Unit }
            // Validity and helper text are rebuilt on every change (EnterNewPasswordComponent). If
            // remote settings yield no value, the check runs with a null pattern.
            11 -> {
                val pw = p1 as String
                (boundReceiver as EnterNewPasswordComponent).onPasswordChanged(pw)
                return Unit
            }
            // Ordinals 12 and 13 both use FaqViewModel: one toggles a whole category, the other
            // toggles the expansion of a single item by its string key.
            12 -> { (boundReceiver as FaqViewModel).toggleCategory(p1 as FaqCategory); return Unit }
            13 -> { (boundReceiver as FaqViewModel).toggleItemExpanded(p1 as String); return Unit }
            14 -> { (boundReceiver as q1_2).j(p1 as Throwable); return Unit }
            // resetState runs synchronously, so the state is cleared before the selection's
            // coroutine starts.
            15 -> { (boundReceiver as RalriTecViewModel).onPaymentMethodSelected(p1 as SelectablePaymentMethod); return Unit }
            // This is the only cast to a nullable type, so a missing card reaches onOkCardAdded as
            // null instead of throwing.
            16 -> { (boundReceiver as RalriTecViewModel).onOkCardAdded(p1 as OkCard?); return Unit }
            17 -> { (boundReceiver as RalriTecViewModel).onPaymentMethodAdded(p1 as PaymentMethod); return Unit }
            // The access group with this identifier becomes the one the delete dialog asks about,
            // and the dialog shows.
            18 -> { val query = p1 as String; val holder = boundReceiver as EvAccessGroupViewModel; holder.searchState.update { it.copy(accessGroupIdentifier = query, showDeleteAccessGroupDialog = true) }; return Unit }
            // A group with exactly one location skips the onboarding sheet and opens charging for
            // that location with source OK. Zero or several locations fill the onboarding sheet
            // from the group instead; for example, three locations leave charging unopened and
            // show all three in the sheet. evFlowCreator must be an EVChargingDialogComponent, or
            // the cast throws.
            19 -> { val group = p1 as EVAccessGroupUI; val holder = boundReceiver as EvAccessGroupViewModel; val locations = group.locations; if (locations.size == 1) { val locationId = locations.first().locationId; (holder.evFlowCreatorWrapper.evFlowCreator as EVChargingDialogComponent).presentChargingLocationId(EVIdentifier(locationId), EVSource.OK) } else { holder.onboardingState.update { it.copy(show = true, organizationName = group.organizationName, organizationLogoLink = group.organizationLogoLink, compactOrganizationLogoLink = group.compactOrganizationLogoLink, accessGroupLocations = locations, accessType = group.accessType) } }; return Unit }
            // Opening a chosen location also resets the onboarding sheet. It is hidden, its name
            // emptied, and its logo link, locations and access type cleared. The compact logo link
            // keeps its current value.
            20 -> { val id = p1 as String; val holder = boundReceiver as EvAccessGroupViewModel; (holder.evFlowCreatorWrapper.evFlowCreator as EVChargingDialogComponent).presentChargingLocationId(EVIdentifier(id), EVSource.OK); holder.onboardingState.update { it.copy(show = false, organizationName = "", organizationLogoLink = null, compactOrganizationLogoLink = it.compactOrganizationLogoLink, accessGroupLocations = emptyList(), accessType = null) }; return Unit }
            // With no pending promise the chosen vehicle is dropped. Otherwise the promise is
            // resolved with it.
            21 -> { val vehicle = p1 as OKCardVehicleProviderVehicle; val step = boundReceiver as VehicleSelectionNavigationStep; step.pendingPromise?.returnValue(vehicle); return Unit }
            // Only filterText changes; the other list state fields are copied unchanged.
            22 -> { val query = p1 as String; val step = boundReceiver as VehicleSelectionNavigationStep; step.vehicleListState.update { it.copy(filterText = query) }; return Unit }
            // The wash subscriptions screen's add entry (VelteTecSubscriptionsViewModel
            // showAddVelteTecPopover): opens the add popover over the products that can be added;
            // with none it only logs.
            23 -> { val availableCount = (p1 as Number).toInt(); val vm = boundReceiver as VelteTecSubscriptionsViewModel; vm.showAddVelteTecPopover(availableCount); return Unit }
            // Looks for the first free-wash entry whose registration number equals the argument
            // exactly. On a match it becomes the bottom sheet data and one analytics event is
            // sent. With no match neither state nor analytics change.
            24 -> { val reg = p1 as String; val vm = boundReceiver as VelteTecSubscriptionsViewModel; vm.stateFlow.value.usedFreeWashesUIState.find { it.vehicleRegistrationNumber == reg }?.let { product -> vm.stateFlow.update { it.copy(bottomSheetData = product) }; EventDispatcher.sendEvent(AnalyticsTracker.Event.velteTecSubscription(VelteTecDetails.INSTANCE)) }; return Unit }
            // The sheet is opened and given its product in one update, so the state never shows it
            // visible without a product.
            25 -> { val product = p1 as IncludedInSubscriptionProduct; val vm = boundReceiver as VelteTecSubscriptionsViewModel; vm.stateFlow.update { it.copy(includedInSubscriptionProductBottomSheetState = IncludedInSubscriptionProductBottomSheetState(isVisible = true, product = product)) }; return Unit }
            26 -> { val pin = p1 as String; val holder = boundReceiver as AndroidAutoOnboardingViewModel; holder.onPinCodeChanged(pin); return Unit }
            // The receiver is only cast, which checks its type. The card goes to the static
            // PaymentMethodDialogLauncher, and a card-details tap event follows.
            27 -> { val card = p1 as OkCard; boundReceiver as ServiceDetailsViewModel; PaymentMethodDialogLauncher.show(card); EventDispatcher.sendEvent(AnalyticsTracker.Event.okCard(OkCardDetailsTap.INSTANCE)); return Unit }
            // true opens the messages sheet in Allow mode. false records a declined consent and
            // closes the messages sheet.
            28 -> { val visible = p1 as Boolean; val vm = boundReceiver as MessagesSettingsViewModel; vm.onMessagesSwitchToggle(visible); return Unit }
            else -> { val enabled = p1 as Boolean; val vm = boundReceiver as MessagesSettingsViewModel; vm.onNotificationsSwitchToggle(enabled); return Unit }
        }
    }
}
