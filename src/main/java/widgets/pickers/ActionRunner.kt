/*
 * Turns a stored pair of objects into a deferred call with no arguments: the numeric kind picks
 * one branch of invoke, which casts target and argument to the types that branch needs and runs
 * it. Most branches pass the argument to a callback, and some then send a front-page analytics
 * event through EventDispatcher. Others act on settings, onboarding, dialogs, car screens, network
 * callbacks or snackbars, and two build TLS pieces with a fallback trust manager. The casts are
 * unchecked, so a kind paired with the wrong objects fails when invoke runs, not at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package widgets.pickers

import android.content.Context
import android.net.ConnectivityManager
import androidx.appcompat.app.AppCompatActivity
import androidx.car.app.CarContext
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.action.ChargingLocationTapped
import app.action.EventDispatcher
import app.action.SelbeRixOnboardDone
import app.action.LocationPermission2
import app.action.MapTapped
import app.action.RemoteCharging2
import app.action.SeeMoreTapped2
import app.bindings.AppContext
import app.carplay.evcharging.ConnectorClick
import app.carplay.evcharging.OccupiedConnectorClick
import app.charging.EVUniqueConnectorIdentifier
import app.dialogs.MessageDialogPresenter
import app.di2.NetworkStateCallback
import app.evcharging.map.EVChargerMapScreen
import app.evcharging.map.MapScreenParams
import app.evcharging.model.EVIdentifier
import app.evcharging.onboarding.OnboardingViewModel
import app.evcharging.onboarding.PaymentOnboardingCheck
import app.galvezo.ChargerCache
import app.onboarding.FilterViewModel
import app.payment2.SelectablePaymentMethod
import app.permission.Availability2
import app.services.AppServices
import app.settings.ConfirmDeleteAccountDialog
import app.settings.ConfirmLogOutDialog
import app.settings.deleteUserCoroutine
import app.settings.DialogOption
import app.settings.LogoutAction
import app.settings.SettingsItem
import app.settings.SettingsViewModel
import app.sponsor.SponsorSupportPopoverComponent
import app.ui.common.BaseActivity2
import app.ui.compose3.WelcomeDialogFragment
import calendar.model.MonthItem
import com.appmattus.certificatetransparency.chaincleaner.CertificateChainCleaner
import dk.ok.android.obrono.R
import dk.brarono.componentkit3.isSuccess
import dk.brarono.evcharging.onboarding.navigation.EVRestrictedOnboardingDestination
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.evcharging.shared.entities.EVConnector
import dk.brarono.feature.common.faq.domain.FaqCategory
import dk.brarono.okbilistkit.components.pages.find.station.popover.PaymentMethodHelperItem
import dk.brarono.okbilistkit.components.pages.other.PageActionRunnable
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import dialogs.DialogButton
import dialogs.DialogController
import dialogs.DialogQueue
import dialogs.MessageDialogViewModel
import app.compose.lambdas2.MiniCardPage
import app.compose.lambdas2.SingleChargerState
import collections.CollectionUtils as ListUtils2
import app.codeless.EventHolder
import com.appmattus.certificatetransparency.internal.utils.MaxSizeInterceptor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import listui.EvItem
import listui.GenericItem
import alnovia.toPumpProducts
import torsaria.paymentauthorization.okcard.providers.OKCardVehicleProviderVehicle
import com.appmattus.certificatetransparency.chaincleaner.CertificateChainCleanerFactory
import com.appmattus.certificatetransparency.internal.verifier.CertificateTransparencyBase
import com.appmattus.certificatetransparency.internal.verifier.CertificateTransparencyProvider
import java.security.KeyStore
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import coil3.fetch.Fetcher

/**
 * The kind selects the branch. The target is usually the callback or object acted on, and the
 * argument is its input. Nothing is validated here, so any mismatch surfaces as a
 * ClassCastException inside invoke.
 */
class ActionRunner(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Function0<Any?> {

    /**
     * The parameter order differs from the primary constructor: the function comes first and is
     * stored as target, so (f, 4, c) equals ActionRunner(4, f, c).
     */
    constructor(function: Function1<*, *>, kind: Int, argument: Any?) : this(kind, function, argument)

    /**
     * Each call re-runs the branch, so invoking twice repeats its side effects, such as sending an
     * analytics event again or launching a second coroutine.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0  -> {
            (target as (MonthItem) -> Unit)(argument as MonthItem)
        }
        1  -> ((target as (FaqCategory) -> Unit)(argument as FaqCategory))
        2  -> ((target as (SelectablePaymentMethod) -> Unit)(argument as SelectablePaymentMethod))
        3  -> ((target as (PaymentMethodHelperItem) -> Unit)(argument as PaymentMethodHelperItem))
        // Both click types go to the same callback, which takes Any; whether the connector can
        // start charging decides which one is sent.
        4  -> run {
            val connector = argument as EVConnector
            val callback = target as (Any) -> Unit
            if (connector.canStartCharging) {
                callback.invoke(ConnectorClick(connector))
            } else {
                callback.invoke(OccupiedConnectorClick(connector))
            }
        }
        // The callback runs before the event is sent, so if the callback throws, no analytics
        // event goes out.
        5  -> run {
            val onTap = target as (EVChargingLocation) -> Unit
            val location = argument as EVChargingLocation
            onTap.invoke(location)
            EventDispatcher.instance.sendEvent(
                AnalyticsTracker.Event.frontPage(RemoteCharging2(ChargingLocationTapped(location.locationId.value)))
            )
        }
        6  -> run {
            val onDone = target as () -> Unit
            val id = argument as EVIdentifier
            onDone.invoke()
            EventDispatcher.instance.sendEvent(
                AnalyticsTracker.Event.frontPage(RemoteCharging2(SeeMoreTapped2(id.value)))
            )
        }
        7  -> run {
            val onDone = target as () -> Unit
            val locations = argument as List<EVChargingLocation>
            onDone.invoke()
            // The ids keep the list's order, so two locations give a two-element list; an empty
            // list still sends MapTapped with no ids.
            val ids = locations.mapTo(ArrayList()) { it.locationId.value }
            EventDispatcher.instance.sendEvent(
                AnalyticsTracker.Event.frontPage(RemoteCharging2(MapTapped(ids)))
            )
        }
        // The busy flag is set before the coroutine is launched, so state observers see it before
        // the work begins. An option matching neither dialog does nothing.
        8  -> run {
            val option = target as DialogOption
            val viewModel = argument as SettingsViewModel
            if (option == ConfirmDeleteAccountDialog.instance) {
                viewModel.isDeleting.value = true
                viewModel.viewModelScope.launch { deleteUserCoroutine(viewModel) }
            } else if (option == ConfirmLogOutDialog.instance) {
                viewModel.isLoggingOut.value = true
                viewModel.viewModelScope.launch { LogoutAction(viewModel).logout() }
            }
            // Makes the branch yield Unit whichever option matched, since the if has no final
            // else.
            Unit
        }
        9  -> (target as (EvItem) -> Unit)(argument as EvItem)
        10 -> (target as (GenericItem) -> Unit)(argument as GenericItem)
        // A null station gives an empty list, and the callback is still called with it.
        11 -> run {
            val callback = target as (Any) -> Unit
            val station = argument as StationProtocol?
            val products = station?.let { toPumpProducts(it) }
            callback.invoke(ListUtils2.toList(products ?: emptyList<Any>()))
        }
        // Only builds a one-element list pairing the fetcher factory with the class; nothing is
        // fetched here.
        12 -> listOf(Pair(target as Fetcher.Factory<*>, argument as KClass<*>))
        13 -> ((target as ConnectivityManager).unregisterNetworkCallback(argument as NetworkStateCallback))
        14 -> ((target as (EVChargingLocation) -> Unit).invoke(argument as EVChargingLocation))
        // The update runs atomically on the state flow. Only a SingleChargerState is rebuilt: it
        // keeps the same charger and looks up its active flag in the cache by connector id, where
        // a missing entry counts as false. Any other state is returned unchanged.
        15 -> run {
            val holder = target as EventHolder
            val connectorId = argument as EVUniqueConnectorIdentifier
            val stateFlow = holder.queue as MutableStateFlow<MiniCardPage>
            stateFlow.update { state ->
                val current = state.chargersToShow
                if (current is SingleChargerState) {
                    val isActive = (holder.secondary as ChargerCache).entries[connectorId] ?: false
                    state.copy(chargersToShow = SingleChargerState(current.charger, isActive))
                } else {
                    state
                }
            }
        }
        // Shows a one-button error dialog on the current activity, then calls onDone as soon as
        // the show call returns. It requires a current activity that is a BaseActivity2; otherwise
        // this branch throws.
        16 -> run {
            val viewModel = target as OnboardingViewModel
            val onDone = argument as () -> Unit
            val errorComponent = viewModel.errorComponent
            val context = errorComponent.context
            val activity = AppContext.currentActivity.get()!! as BaseActivity2
            // Accessed for its null check only.
            AppServices.INSTANCE.sessionService
            val dialogRegister = AppServices.getSessionService()
            val presenter = MessageDialogPresenter(activity, dialogRegister)
            // The confirm button's action is built around the same presenter that shows the
            // dialog.
            val action = PageActionRunnable(presenter, 4)
            val actionText = context.getString(R.string.ev_onboarding_invitation_error_understood)
            val confirmButton = DialogButton(context, action, actionText, false)
            val buttons = listOf(confirmButton)
            val title = context.getString(R.string.ev_onboarding_invitation_error_title)
            val description = context.getString(R.string.ev_onboarding_invitation_error_description)
            presenter.showMessageDialogWithActions(
                MessageDialogViewModel(
                    context, buttons, confirmButton, true,
                    0, title, description, false, false
                ),
                false, null
            )
            onDone.invoke()
        }
        // An invitation id skips the payment check and leads to the invitation destination.
        // Without one, the calling thread blocks until the preferred payment method lookup
        // finishes. A success result goes to Finished, and any other result goes to payment method
        // selection.
        17 -> run {
            val invitationId = target as String?
            val viewModel = argument as OnboardingViewModel
            if (invitationId != null) {
                EVRestrictedOnboardingDestination.SelbeRixInvitation(invitationId)
            } else {
                val paymentResult = runBlocking(EmptyCoroutineContext) { PaymentOnboardingCheck(viewModel).preferredPaymentMethod() }
                if (paymentResult.isSuccess()) {
                    EVRestrictedOnboardingDestination.Finished
                } else {
                    EVRestrictedOnboardingDestination.PaymentMethodSelection
                }
            }
        }
        18 -> run {
            val initialTrustManager = target as X509TrustManager?
            val cleanerHolder = argument as CertificateTransparencyBase
            // Initialising the factory with a null KeyStore makes it use the platform's default
            // trust store. first throws if no X509 trust manager is returned.
            val trustManager = initialTrustManager ?: run {
                val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                tmf.init(null as KeyStore?)
                tmf.trustManagers.first { it is X509TrustManager } as X509TrustManager
            }
            // The holder's factory is preferred; the library's own cleaner is used when there is
            // no factory or it returns null.
            // The holder keeps its factory private (the library reads it through a synthetic accessor).
            val factory = CertificateTransparencyBase::class.java.getDeclaredField("certificateChainCleanerFactory")
                .apply { isAccessible = true }.get(cleanerHolder) as CertificateChainCleanerFactory?
            factory?.get(trustManager) ?: CertificateChainCleaner.get(trustManager)
        }
        // Returns new map screen parameters built from the car context and the screen's location.
        19 -> run {
            val screen = target as EVChargerMapScreen
            val carContext = argument as CarContext
            // Accessed for its null check only.
            screen.evChargerMapPresenterFactory
            MapScreenParams(carContext, screen.location)
        }
        20 -> ((target as DialogQueue).enqueue(argument as DialogController))
        // The callback runs before the onboarding-done event is sent; the view model is cast but
        // not otherwise used.
        21 -> run {
            val screen = target as () -> Unit
            val viewModel = argument as FilterViewModel
            screen.invoke()
            EventDispatcher.instance.sendEvent(
                AnalyticsTracker.Event.frontPage(RemoteCharging2(SelbeRixOnboardDone))
            )
        }
        22 -> run {
            val onComplete = target as () -> Unit
            val result = argument as Availability2
            onComplete.invoke()
            // The event carries the simple class name of the availability result, so each result
            // subtype is reported under its own class name.
            val name = result::class.java.simpleName
            EventDispatcher.instance.sendEvent(
                AnalyticsTracker.Event.frontPage(LocationPermission2(name))
            )
        }
        23 -> (target as (SettingsItem) -> Unit)(argument as SettingsItem)
        // Either value may be null. A null activity skips the welcome dialog, but onDone still
        // runs, and the fragment is added under a fixed tag.
        24 -> run {
            val activity = target as AppCompatActivity?
            val onDone = argument as (() -> Unit)?
            activity?.let {
                WelcomeDialogFragment().show(it.supportFragmentManager, "SelbeRixGuideFragment")
            }
            onDone?.invoke()
        }
        25 -> (target as (OKCardVehicleProviderVehicle) -> Unit)(argument as OKCardVehicleProviderVehicle)
        // Tells the popover not to update the sponsor club, then closes the dialog.
        26 -> run {
            val popoverComponent = target as SponsorSupportPopoverComponent
            val dialog = argument as MessageDialogPresenter
            popoverComponent.sponsorSupportPopover.dontUpdateSponsorClub()
            dialog.dismiss()
        }
        27 -> run {
            val initialTrustManager = target as X509TrustManager?
            val connectionSpec = argument as okhttp3.ConnectionSpec
            val builder = okhttp3.OkHttpClient.Builder()

            // Providers are scanned in preference order and the first one whose class is not
            // exactly CertificateTransparencyProvider is used. Subclasses of it are not skipped. If every
            // provider is skipped, this throws NoSuchElementException.
            val trustManager = initialTrustManager ?: run {
                val algorithm = javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm()
                val providers = java.security.Security.getProviders("TrustManagerFactory.$algorithm")
                var found: javax.net.ssl.X509TrustManager? = null
                for (providerObj in providers) {
                    val provider = providerObj as java.security.Provider
                    val tmClass = provider::class.java
                    if (tmClass != CertificateTransparencyProvider::class.java) {
                        // Asking by provider name takes the factory from this provider rather than
                        // from the highest-priority one.
                        val tmf = TrustManagerFactory.getInstance(algorithm, provider.name)
                        tmf.init(null as KeyStore?)
                        found = tmf.trustManagers.first { it is javax.net.ssl.X509TrustManager } as javax.net.ssl.X509TrustManager
                        break
                    }
                }
                // Reached only when the loop never found a usable provider.
                found ?: throw NoSuchElementException("Array contains no element matching the predicate.")
            }

            // The socket factory is built from the same trust manager that is passed beside it, so
            // OkHttp can use that trust manager to verify and clean certificate chains.
            val sslSocketFactory = okhttp3.internal.platform.Platform.get().newSslSocketFactory(trustManager)
            builder.sslSocketFactory(sslSocketFactory, trustManager)
            // Replaces OkHttp's default connection specs with only the given one.
            builder.connectionSpecs(listOf(connectionSpec))
            builder.addInterceptor(MaxSizeInterceptor())

            // Connect, read and write each get their own 30-second limit.
            val timeout = 30L
            val timeUnit = java.util.concurrent.TimeUnit.SECONDS
            builder.connectTimeout(timeout, timeUnit)
            builder.readTimeout(timeout, timeUnit)
            builder.writeTimeout(timeout, timeUnit)
            // Disables the response cache for this client.
            builder.cache(null)

            builder.build()
        }
        // Any snackbar currently showing is dismissed first. The intent then opens the system
        // details page for this app, using a package URI built from the context's package name.
        28 -> run {
            val scaffoldState = target as ScaffoldState
            val context = argument as Context
            scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
            val intent = android.content.Intent().apply {
                action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = android.net.Uri.fromParts("package", context.packageName, null)
            }
            androidx.core.content.ContextCompat
                .startActivity(context, intent, null as android.os.Bundle?)
        }
        else -> ((target as (String) -> Unit)((argument as MutableState<String>).value))
    }
}
