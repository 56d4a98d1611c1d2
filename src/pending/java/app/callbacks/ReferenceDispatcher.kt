package app.callbacks

import androidx.compose.foundation.gestures.ScrollScope
import androidx.lifecycle.viewModelScope
import app.accessgroups.AccessGroupViewModelHolder
import accessgroup.EVAccessGroupUI
import app.addvehicle.AddVehicleViewModel
import app.bindingadapters.ActiveWashProductOpened
import app.bindingadapters.CardDetails
import app.action.EventDispatcher
import app.compose.screens.ServiceDetailsViewModel
import app.compose6.VehicleSelectionNavigationStep
import app.dispatch6.PaymentMethodDialogLauncher
import app.errors.PasswordError
import app.password.PasswordOk
import app.evcharging.model.EVIdentifier
import app.diagnostics.CallbackDispatcher
import app.logging2.Logger2
import app.login3.ChartTitleContent
import app.login3.LoginPasswordStep
import app.login3.UserAddressStep
import app.login3.UserEmailNavigationStep
import app.login3.UserInfoStep
import app.payment2.SelectablePaymentMethod
import app.messages.compose.MessagesSettingsViewModel
import app.password.PasswordStateResolverHolder
import app.ui.compose4.VelteTecSubscriptionsViewModel
import app.ui.compose4.IncludedInSubscriptionProduct
import app.ui.compose4.IncludedInSubscriptionProductBottomSheetState
import app.ui.lambdas.FaqViewModel
import app.washproducts.ActiveWashProductsHolder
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
 * Function reference bound to boundReceiver, with the body chosen by ordinal. Each branch casts
 * boundReceiver and p1 to the types that ordinal expects, so pairing an ordinal with the wrong
 * receiver or argument throws ClassCastException when invoked.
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
     * Ordinals 0 and 1 return the distance scrollBy consumed, because callers compare it with the
     * requested offset. Every other branch returns Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (ordinal) {
            0 -> { return (boundReceiver as ScrollScope).scrollBy((p1 as Number).toFloat()) }
            1 -> { return (boundReceiver as ScrollScope).scrollBy((p1 as Number).toFloat()) }
            // The raw query is stored, but search is allowed only if the trimmed text has at least
            // 2 characters. For example, " ab " can search and " a " cannot.
            2 -> { val v = p1 as String; val vm = boundReceiver as AddVehicleViewModel; vm.uiState.update { it.copy(searchQuery = v, canSearch = v.trim().length >= 2) }; return Unit }
            3 -> { val t = p1 as String; val vm = boundReceiver as ChartTitleContent; vm.uiState.update { it.copy(title = t) }; return Unit }
            // The email is written into state before saveAndReturnEmail runs, so the save sees the
            // new value.
            4 -> { val em = p1 as String; val vm = boundReceiver as UserEmailNavigationStep; vm.uiStateView.update { it.copy(email = em) }; vm.saveAndReturnEmail(); return Unit }
            5 -> { val pw = p1 as String; val comp = boundReceiver as LoginPasswordStep; comp.credentialsState.update { it.copy(password = pw) }; return Unit }
            6 -> { val check = p1 as Boolean; val comp = boundReceiver as UserAddressStep; comp.addressState.update { it.copy(postalCodeDoesNotMatch = check) }; return Unit }
            7 -> { val phone = p1 as String; val comp = boundReceiver as UserInfoStep; comp.loginState.update { it.copy(phone = phone, phoneIsValid = comp.instantValidator.isValidInstant(phone)) }; return Unit }
            8 -> { val name = p1 as String; val comp = boundReceiver as UserInfoStep; comp.loginState.update { it.copy(nameText = name, isNameValid = name.isNotBlank()) }; return Unit }
            // The pattern comes from passwordRegex in the current state, and null means no pattern
            // is passed. The password counts as valid only if the results contain PasswordOk.
            9 -> { val pw = p1 as String; val comp = boundReceiver as UserInfoStep; comp.loginState.update { val pat = it.passwordRegex?.let { regex -> Regex(regex) }; it.copy(password = pw, isPasswordValid = comp.validator.check(pw, pat).results.contains(PasswordOk)) }; return Unit }
            10 -> { val name = p1 as String; val comp = boundReceiver as UserInfoStep; comp.createProfileState.update { it.copy(nameOnCard = name) }; return Unit }
            // Validity and helper text are rebuilt on every change. If remote settings yield no
            // value, the check runs with a null pattern.
            11 -> {
                val pw = p1 as String
                val resolver = boundReceiver as PasswordStateResolverHolder
                resolver.stateFlow.update {
                    // This runs inside the update lambda, which can be re-run if the state changes
                    // concurrently, so the settings lookup may happen more than once per call.
                    val settings: RemoteSettings? = resolver.configurationComponent.remoteSettings().blockForResult().valueOrNull
                    val pat = settings?.passwordValidationRegex?.let { regex -> Regex(regex) }
                    val result = resolver.checker.check(pw, pat).results
                    val head = resolver.pwValidatorTextHead
                    val noCharacter = resolver.notHaveCharacterText
                    val noNumber = resolver.notHaveNumberText
                    val notLongEnough = resolver.notLongEnoughText
                    // The full validator text is kept whenever the results include PatternMismatch
                    // or Empty.
                    var helper = resolver.pwValidatorTextFull
                    val andText = resolver.andText
                    // A valid password leaves the helper empty.
                    if (result.contains(PasswordOk)) {
                        helper = ""
                    } else if (!result.contains(PasswordError.PatternMismatch) && !result.contains(PasswordError.Empty)) {
                        // Lists the unmet rules as "a", "a and b" or "a, b and c"
                        val missing = ArrayList<String>()
                        if (result.contains(PasswordError.NoLetter)) {
                            missing.add(noCharacter)
                        }
                        if (result.contains(PasswordError.NoNumber)) {
                            missing.add(noNumber)
                        }
                        if (result.contains(PasswordError.TooShort)) {
                            missing.add(notLongEnough)
                        }
                        // With NoLetter and TooShort the helper reads "head noCharacter and
                        // notLongEnough". With all three rules it reads "head noCharacter,
                        // noNumber and notLongEnough". If none apply, it is head followed by a
                        // space.
                        var joined = ""
                        if (missing.isNotEmpty()) {
                            joined = if (missing.size == 1) {
                                missing[0]
                            } else if (missing.size == 2) {
                                missing[0] + " " + andText + " " + missing[1]
                            } else {
                                missing.dropLast(1).joinToString(", ") + " " + andText + " " + missing.last()
                            }
                        }
                        helper = "$head $joined"
                    }
                    it.copy(password = pw, isPasswordValid = result.contains(PasswordOk), helperMessage = helper)
                }
                return Unit
            }
            // Tapping a selected category removes it, and tapping any other category adds it.
            12 -> { (boundReceiver as FaqViewModel).toggleCategory(p1 as FaqCategory); return Unit }
            // The same toggle applies to expanded items by id, so a second tap collapses the item.
            13 -> { (boundReceiver as FaqViewModel).toggleItemExpanded(p1 as String); return Unit }
            14 -> { (boundReceiver as q1_2).j(p1 as Throwable); return Unit }
            // resetState runs synchronously, so the state is cleared before the selection's
            // coroutine starts.
            15 -> { (boundReceiver as RalriTecViewModel).onPaymentMethodSelected(p1 as SelectablePaymentMethod); return Unit }
            // A null card is ignored and no coroutine is launched.
            16 -> { (boundReceiver as RalriTecViewModel).onOkCardAdded(p1 as OkCard?); return Unit }
            17 -> { (boundReceiver as RalriTecViewModel).onPaymentMethodAdded(p1 as PaymentMethod); return Unit }
            // Every query change marks the search as loading, and this branch never clears that
            // flag.
            18 -> { val query = p1 as String; val holder = boundReceiver as AccessGroupViewModelHolder; holder.searchState.update { it.copy(query = query, isLoading = true) }; return Unit }
            // A group with exactly one location opens the EV flow directly. Groups with zero or
            // several locations show the dialog with the location list instead.
            19 -> { val group = p1 as EVAccessGroupUI; val holder = boundReceiver as AccessGroupViewModelHolder; val locations = group.locations; if (locations.size == 1) { val locationId = locations.first().locationId; holder.evFlowCreatorWrapper.evFlowCreator.present(EVIdentifier(locationId), EVSource.OK) } else { holder.onboardingState.update { it.copy(isDialogVisible = true, accessGroupName = group.organizationName, iconUrl = group.organizationLogoLink, compactIconUrl = group.compactOrganizationLogoLink, locations = locations, accessType = group.accessType) } }; return Unit }
            // The flow is presented before the dialog state is hidden and its fields are reset.
            20 -> { val id = p1 as String; val holder = boundReceiver as AccessGroupViewModelHolder; holder.evFlowCreatorWrapper.evFlowCreator.present(EVIdentifier(id), EVSource.OK); holder.onboardingState.update { it.copy(isDialogVisible = false, accessGroupName = "", iconUrl = null, compactIconUrl = it.compactIconUrl, locations = emptyList(), accessType = null) }; return Unit }
            // If there is no pendingPromise, the chosen vehicle is dropped.
            21 -> { val vehicle = p1 as OKCardVehicleProviderVehicle; val step = boundReceiver as VehicleSelectionNavigationStep; step.pendingPromise?.returnValue(vehicle); return Unit }
            22 -> { val query = p1 as String; val step = boundReceiver as VehicleSelectionNavigationStep; step.vehicleListState.update { it.copy(filterText = query) }; return Unit }
            // A null subscription list or an unknown productId only logs, and no activation is
            // launched.
            23 -> { val productId = (p1 as Number).toInt(); val vm = boundReceiver as VelteTecSubscriptionsViewModel; val subs = vm.subscriptions; if (subs != null) { val product = subs.firstOrNull { it.productId == productId }; if (product != null) { vm.viewModelScope.launch { vm.activateVelteTec(product, productId) } } else { Logger2.error("[VelteTecSubs]: Failed to find a product with") } } else { Logger2.error("[VelteTecSubs]: Failed to find a product with") }; return Unit }
            // If the data is not loaded or no registration matches, state stays unchanged and
            // nothing is tracked.
            24 -> { val reg = p1 as String; val vm = boundReceiver as VelteTecSubscriptionsViewModel; vm.stateFlow.value.usersActiveWashProducts.dataOrNull()?.find { it.vehicleRegistrationNumber == reg }?.let { product -> vm.stateFlow.update { it.copy(detailsState = product) }; VelteTecSubscriptionsViewModel.track(ActiveWashProductOpened) }; return Unit }
            25 -> { val product = p1 as IncludedInSubscriptionProduct; val vm = boundReceiver as VelteTecSubscriptionsViewModel; vm.stateFlow.update { it.copy(includedInWashProductDialogState = IncludedInSubscriptionProductBottomSheetState(isVisible = true, product = product)) }; return Unit }
            26 -> { val pin = p1 as String; val holder = boundReceiver as ActiveWashProductsHolder; holder.onPinDigitsChanged(pin); return Unit }
            // The receiver is only type-checked here. The dialog and tracking do not use it.
            27 -> { val card = p1 as OkCard; boundReceiver as ServiceDetailsViewModel; PaymentMethodDialogLauncher.show(card); EventDispatcher.sendEvent(AnalyticsTracker.Event.okCard(CardDetails)); return Unit }
            // true opens the messages sheet in Allow mode. false records a declined consent and
            // closes both sheets.
            28 -> { val visible = p1 as Boolean; val vm = boundReceiver as MessagesSettingsViewModel; if (visible) { vm.uiState.update { it.copy(isMessagesBottomSheetVisible = true, messagesBottomSheetMode = MessagesBottomSheetMode.Allow) } } else { vm.pageComponent.registerConsentDecision(false); vm.uiState.update { it.copy(isPushPermissionBottomSheetVisible = false, isMessagesBottomSheetVisible = false) } }; return Unit }
            else -> { val enabled = p1 as Boolean; val vm = boundReceiver as MessagesSettingsViewModel; Logger2.debug("setNotificationsPermission(enabled: $enabled)"); with(vm.pushPermissionComponent) { if (!isPermissionNeverRequested()) { setListener(CallbackDispatcher(vm, 29)) }; acquirePermission(PushPermissionVariant.Settings) }; return Unit }
        }
    }
}
