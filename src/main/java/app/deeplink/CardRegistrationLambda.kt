/*
 * Produces two kinds of result through Promises: an error message with an action button for a card
 * that cannot be added, and a charging connector id taken from a scanned link. The card path picks
 * the message text from the app configuration of the user tracking delegate. DeepLinkComponent
 * starts resolution on its own IO scope and returns the pending promise at once. The resolver uses
 * the link's own query parameter and falls back to a Branch lookup, through a Retrofit client
 * built for that call, only when the parameter is absent.
 */
package app.deeplink

import android.net.Uri
import androidx.camera.camera2.internal.r0_2
import com.google.android.gms.internal.mlkit_vision_barcode.y0_2
import app.bindings.AppConfigurationProvider2
import app.bindings.AppContext
import app.bindings.PrimaryAppConfiguration
import app.bindings.SecondaryAppConfiguration
import app.errors.ErrorMessage
import app.errors.ErrorMessageAction
import app.evcharging.model.EVIdentifier
import app.flags.FlagValueSource
import app.logging2.Logger2 as Logger
import api.PspRetrofitSingletons
import app.network.PromiseCallback
import app.parking.UserTrackingComponent
import dk.ok.android.obrono.R
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import io.branch.referral.BranchUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import dk.brarono.evcharging.home.model.home_charging_station.request.RennoFenStationNameRequest
import dk.brarono.okbilistkit.network.getConverterFactory
import request.flow.RetryRequestConfig
import retrofit2.Retrofit
import shape.dk.okbil.pages.onboarding.redesign.page4.ScreenComponentProvider

/**
 * Answers error code 10130 (a card that can't be added here): completes promise with the
 * card-cannot-be-added message for the app configuration of userTracking's delegate.
 */
class CardRegistrationLambda(
    val numberOfCardsInTank: Int,
    val promise: Promise<ErrorMessage, Throwable, Any?>,
    val userTracking: UserTrackingComponent,
    val errorBottomSheetCallerLocation: String?,
    continuation: Continuation<*>?
) : suspend () -> Unit {
    /**
     * Each call rebuilds the message from the stored fields and completes the stored promise.
     */
    override suspend fun invoke() {
        cardCannotBeAdded(userTracking, numberOfCardsInTank, errorBottomSheetCallerLocation, promise)
    }
}

private suspend fun cardCannotBeAdded(
    userTracking: UserTrackingComponent,
    numberOfCardsInTank: Int,
    errorBottomSheetCallerLocation: String?,
    promise: Promise<ErrorMessage, Throwable, Any?>,
) {
    // The title is the same for every configuration; only the body text varies.
    val errorTitle = AppContext.get().getString(R.string.card_cannot_be_added)
    // Precondition: the delegate must implement AppConfigurationProvider2, or the cast throws
    // before the promise is completed.
    val appConfig =
        (userTracking.delegate as AppConfigurationProvider2).appConfiguration()
    val errorMessage = when (appConfig) {
        is PrimaryAppConfiguration -> {
            // The business-use text and y0_2.b(numberOfCardsInTank) go to r0_2.i, whose result is
            // the message body.
            r0_2.i(
                AppContext.get().getString(R.string.card_cannot_be_registered_tank_betal_use_business),
                y0_2.b(numberOfCardsInTank),
            )
        }

        is SecondaryAppConfiguration -> {
            // The private-use text gets the same treatment as in the primary case.
            r0_2.i(
                AppContext.get().getString(
                    R.string.card_cannot_be_registered_use_private,
                ),
                y0_2.b(numberOfCardsInTank),
            )
        }
    }
    // The button text depends on whether the tank app is installed
    val cta = FlagValueSource(22).let {
        // The install state is read when the message is built, not when the button is tapped.
        val actionText = when (FlagValueSource.isTankAppInstalled()) {
            true -> {
                AppContext.get().getString(R.string.open_app)
            }

            false -> {
                AppContext.get().getString(R.string.download_app)
            }
        }
        ErrorMessageAction(
            actionText,
            ScreenComponentProvider(it) as () -> Unit,
        )
    }
    // The failure reaches callers as a value, a displayable message, rather than through
    // returnError; a null caller location is passed on as is.
    promise.returnValue(
        ErrorMessage(
            errorTitle,
            errorMessage,
            errorBottomSheetCallerLocation,
            cta,
        ),
    )
}

/**
 * Turns a scanned QR or NFC link into the connector unit id (globalEvseId) it points at: the
 * link's own parameter, else Branch's answer for it. The lookups run on the IO dispatcher; Branch
 * is asked with the app's key from the manifest.
 */
class DeepLinkComponent : AsyncScope {
    /**
     * SupervisorJob keeps one failing launch from cancelling the scope and the other lookups that
     * share it.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Read again from the app context on every access; nothing is cached.
     */
    override val branchKey: String
        get() = BranchUtil.readBranchKey(AppContext.get())

    /**
     * Fire-and-forget: the block's outcome is reported only through whatever it completes itself.
     */
    override fun async(block: () -> Unit) {
        scope.launch { block() }
    }

    fun handleDeepLink(uri: Uri): Promise<String, Throwable, Any?> {
        val promise = Promise<String, Throwable, Any?>()
        // The promise is returned before this launch runs, so callers must wait on it for the id
        // or the error.
        scope.launch { resolveGlobalEvseId(uri, this@DeepLinkComponent, promise) }
        return promise
    }
}

private suspend fun resolveGlobalEvseId(
    uri: Uri,
    context: AsyncScope,
    promise: Promise<String, Throwable, Any?>,
) {
    // Android returns an empty string for a parameter present without a value, so "globalEvseId="
    // yields "" and skips Branch.
    var globalEvseId = uri.getQueryParameter("globalEvseId")
    if (globalEvseId != null) {
        Logger.debug("[QR/NFC] Using param id")
    } else {
        Logger.debug("[QR/NFC] Fetching from branch")
        // This inner promise carries the Retrofit callback's result back into the suspended
        // coroutine.
        val p = Promise<String, Throwable, Any?>()
        context.async {
            // The client is built again on each lookup, and its callbacks are delivered on a
            // ComponentKit background executor.
            val branchLinkApi = Retrofit.Builder()
                .baseUrl("https://api2.branch.io")
                .addConverterFactory(
                    getConverterFactory(
                        PspRetrofitSingletons.fallback,
                    ),
                )
                .callbackExecutor(ComponentKit.createBackgroundExecutor())
                .build().create(BranchLinkApi::class.java)
            Logger.debug("[QR/NFC] url: $uri")
            // enqueue returns at once; only the PromiseCallback wrapping p completes p.
            branchLinkApi.resolveLink(
                uri.toString(),
                context.branchKey,
            )
                .enqueue(PromiseCallback(p, 2))
        }
        // Suspends until p completes; a result with no value leaves globalEvseId null, so the
        // error branch below runs.
        val result = p.waitForResult()
        globalEvseId = result.valueOrNull
    }
    Logger.debug("[QR/NFC] $globalEvseId")
    // Exactly one of returnValue and returnError runs, so the caller's promise settles once the
    // lookup returns.
    if (globalEvseId != null) {
        promise.returnValue(globalEvseId)
    } else {
        promise.returnError(Exception("didnt find globalevseid from Uri"))
    }
}

private suspend fun updateStationName(
    chargeId: EVIdentifier,
    stationName: String,
    context: RetryRequestConfig,
): Any? {
    val request = RennoFenStationNameRequest(
        chargeId.value,
        stationName,
    )
    // Whatever the api client returns is handed back unchanged.
    return context.apiClient.updateStationName(
        request,
    )
}
