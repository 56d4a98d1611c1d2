/*
 * Gathers small helpers that write a value into a presenter, component, cache, preferences store,
 * dialog or analytics setup, and ScheduleSideEffect, which runs some of them from a suspend
 * callback chosen by an integer kind. Where a target needs it, a helper publishes or dismisses
 * right after writing. ScheduleSideEffect casts its target and argument to the types the chosen
 * kind expects, so a mismatched pairing fails with ClassCastException, and an unhandled kind
 * throws IllegalArgumentException.
 */
package app.charging.schedule

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

import com.google.android.gms.internal.mlkit_vision_barcode.hb_2

import dk.ok.android.obrono.R
import dk.brarono.componentkit3.Promise
import dk.brarono.feature.common.frontpage.FrontPageSettings

import app.action.EventDispatcher
import app.activity.DemoState
import app.analytics.DiagnosticsAnalyticsTracker
import app.analytics2.ContextComponent
import app.carwash.CarwashContent
import app.carwash.WashSecurityViewModel
import app.charging.RennoFenChargingPresenter
import app.compose8.DeletePaymentWarningSheet
import app.coroutines2.DispatchLambda
import app.diagnostics2.AnalyticsEventForwarder
import app.diagnostics2.AppContextHolder
import app.logging2.Logger2
import evcharging.flow.ChargingFlowComponent
import evcharging.flow.EVChargingFlowComponent
import com.facebook.FacebookSdk
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.update
import shape.dk.okbil.CustomApplication
import terms.TermsAndConditionsViewModel

/**
 * When the presenter's state is still null, its uiState becomes the base for the copy, so a null
 * state still ends up holding the flag.
 */
internal fun updateConnectorOverview(presenter: RennoFenChargingPresenter, scheduleEnabled: Boolean) = presenter
    .stateFlow
    .update { model ->
        (model ?: presenter.uiState).copy(scheduleEnabled = scheduleEnabled)
    }

internal fun updateChargingActive(chargingFlowComponent: ChargingFlowComponent, active: Boolean) {
    // The flag is set before publishResult, so the published result already carries it.
    chargingFlowComponent.chargingActive = active
    chargingFlowComponent.publishResult()
}

internal fun updateEvChargingReady(evChargingFlowComponent: EVChargingFlowComponent, ready: Boolean) {
    // ready is set before publishState, so the published state reflects it.
    evChargingFlowComponent.ready = ready
    evChargingFlowComponent.publishState()
}

internal fun completePromise(promise: Promise<Boolean, Throwable, Any?>, value: Boolean) {
    promise.returnValue(value)
}

internal fun dismissDialog(dialog: RennoFenScheduleDialog, shouldDismiss: Boolean) {
    if (shouldDismiss) dialog.dismissAllowingStateLoss()
}

internal fun updateFrontPageWashSafety(termsViewModel: TermsAndConditionsViewModel, accepted: Boolean) = termsViewModel
    .frontPageSettingsCache
    .let { cache ->
        cache.cache((cache.readCache() as FrontPageSettings).copy(washSafetyShownAndAccepted = accepted))
    }

internal fun updateCarwashSecurity(viewModel: WashSecurityViewModel, showSecurityOverlay: Boolean) {
    viewModel.securityInfoFlow.value = CarwashContent(showSecurityOverlay)
}

internal fun DeletePaymentWarningSheet.dismissIfYes(shouldDismiss: Boolean) {
    if (shouldDismiss) dismissAllowingStateLoss()
}

internal fun saveCarTypePreference(prefs: MutablePreferences, isElectric: Boolean) {
    // The key is built from its name on each call, so any reader using the same name sees this
    // value.
    prefs[booleanPreferencesKey("widgetShortcutsCarTypeKey")] = isElectric
}

internal fun setupAnalytics(customApplication: CustomApplication, skipSetup: Boolean) {
    // With skipSetup true, no trackers are built or dispatched.
    if (skipSetup) return

    val list: MutableList<Any> = arrayListOf()
    list += customApplication.appMParticleAnalyticsTracker.get()
    list += DiagnosticsAnalyticsTracker()
    list += AnalyticsEventForwarder(AppContextHolder.debugLogger)

    // [BEGIN] firebase analytics
    list += customApplication.appFirebaseAnalyticsTracker.get()

    // [BEGIN] Facebook
    if (hb_2.BUILD_TYPE == "release") {
        // Only in release builds is the Facebook application name set and a second forwarder,
        // built without the debug logger, added to the list.
        FacebookSdk.setApplicationName(customApplication.getString(R.string.facebook_app_name))
        list += AnalyticsEventForwarder()
    }
    // [END]

    try {
        // The assembled list and 5 go to DispatchLambda, which runs asynchronously on the event
        // dispatcher; an exception while scheduling is logged, not rethrown, so the caller carries
        // on.
        EventDispatcher
            .instance
            .async(DispatchLambda(list, 5)::invoke)
    } catch (e: Exception) {
        Logger2.AutoStartLogger.error("Failed to setup AnalyticsTracker - %s", e)
    }
}

internal fun DemoState.setDemomodeActive(isActive: Boolean) {
    // Demo mode and search are always switched together to the same value.
    isDemoActive.set(isActive)
    isSearchActive.set(isActive)
}

internal fun setWidgetUsed(contextComponant: ContextComponent, widgetUsed: Boolean) {
    // The flag is stored as the string "true" or "false".
    contextComponant.cache["widget_used"] = widgetUsed.toString()
}

/**
 * The side effects above as one callback: [kind] picks the effect run on [target], with the value
 * handed to invoke, or with the [value] given at construction where the caller fixes it.
 */
class ScheduleSideEffect(
    private val target: Any?,
    private val value: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (Any?) -> Unit {

    /**
     * Here value is null, so only kinds that read the invoke argument work with this constructor;
     * kind 4 casts value to Boolean and needs the four-argument one.
     */
    constructor(target: Any?, continuation: Continuation<*>?, kind: Int) : this(target, null, continuation, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: Any?) {
        // Kinds 2, 9 and 10 use the invoke argument p1; kind 4 ignores it and uses the value fixed
        // at construction.
        when (kind) {
            2 -> completePromise(target as Promise<Boolean, Throwable, Any?>, p1 as Boolean)
            4 -> updateFrontPageWashSafety(target as TermsAndConditionsViewModel, value as Boolean)
            9 -> setWidgetUsed(target as ContextComponent, p1 as Boolean)
            // The GPS on/off notification: it makes the GPS state known (publishState waits for
            // gpsEnabled), and the page's gpsEnabled is read from the component's ready.
            10 -> (target as EVChargingFlowComponent).let { it.gpsEnabled = p1 as Boolean; updateEvChargingReady(it, p1) }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
