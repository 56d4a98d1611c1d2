package torsaria.paymentauthorization.okcard.providers

import coroutinescope.CoroutineLauncher
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import app.logging2.Logger2
import torsaria.UIComponents.PinProviderComponent
import torsaria.flowcomponents.StoredPinError

/**
 * When called it will remove the in-memory cached PIN for the given authId
 */
fun PinProviderProtocol.removeCachedPin(authId: String?){
    // Null and empty authId both skip removal; only a PinProviderComponent holds a cache to clear.
    if (authId.isNullOrEmpty()) {
        Logger2.autoStart.info("No authId to remove pin for")
    } else {
        Logger2.autoStart.info("Removing cached pin for authId: $authId")
        (this as? PinProviderComponent)?.let {
            it.removeInMemoryCachedPin(authId)
        }
    }
}

/**
 * Will attempt to retrieve the cached PIN stored with the given authId
 * Will return an empty value if this is not a [PinProviderComponent] or no authId is given
 */
fun PinProviderProtocol.retrieveCachedPin(authId: String?): Promise<String, Throwable, Any?> {
    // Every branch below completes this Promise, either directly or in the hasCachedPin callback.
    val promise = Promise<String, Throwable, Any?>()
    (this as? PinProviderComponent)?.let {
        if (authId != null && authId.isNotEmpty()) {
            // The result is handled on a background executor, so the returned Promise completes on
            // that executor's thread.
            it.hasCachedPin(authId)
                .onResult({ result ->
                    val value = result.valueOrNull
                    if (value != null) {
                        Logger2.autoStart.info("Found cached pin for authId: $authId")
                        promise.returnValue(value)
                    } else {
                        Logger2.autoStart.info("No cached pin for authId: $authId")
                        val error = result.errorOrNull
                        // A missing value with no error still fails with noStoredPinAvailable, so
                        // callers see a failure rather than an empty PIN.
                        promise.returnError(error ?: StoredPinError.noStoredPinAvailable)
                    }
                }, CoroutineLauncher.asDispatcher(ComponentKit.createBackgroundExecutor())
                )
        }
        else {
            Logger2.autoStart.warning("PinProviderProtocol is not a PinProviderComponent! Can't check for cached pin")
            // Resolves with an empty string instead of failing, so callers must treat "" as no
            // cached PIN.
            promise.returnValue("")
        }
    } ?: run {
        Logger2.autoStart.warning("PinProviderProtocol is not a PinProviderComponent! Can't check for cached pin")
        promise.returnValue("")
    }
    return promise
}

/**
 * If the component is a [PinProviderComponent], it will add the PIN code to its cache
 */
fun PinProviderProtocol.savePinIfPossible(canBeSavedToStorage: Boolean, authId: String, pin: String) {
    (this as? PinProviderComponent)?.let {
        // Does nothing for other implementations; canBeSavedToStorage is passed through to the
        // cache unchanged.
        it.addInMemoryCachedPin(
            authId,
            pin,
            canBeSavedToStorage
        )
    }
}
