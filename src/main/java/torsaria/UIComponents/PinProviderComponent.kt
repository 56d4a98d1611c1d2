/*
 * Supplies a card PIN for a payment authorization, trying cached sources before asking the user.
 * pinCode first uses up an entry in the in-memory map shared by all instances. Otherwise
 * acquirePin checks that map and the stored-pin provider through hasCachedPin, then asks the
 * information component whether a newly typed PIN should be stored. acquirePinFromProvider then
 * pushes a PIN screen on the main executor and passes its result into the caller's promise.
 * pinCodeWrong clears both caches and runs the same path in wrong-PIN mode, while verifyingPin,
 * proceeding and pinCodeReceived forward state changes to the shown PIN step.
 */
package torsaria.UIComponents

import app.logging2.Logger2

import dialogs.NavigationPresenterCreator
import dialogs.NavigationStack
import dialogs.PinNavigationId
import dialogs.NavigationComponent

import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise

import torsaria.flowcomponents.PinStorageComponentInterface
import torsaria.flowcomponents.StoredPinError
import torsaria.flowcomponents.StoredPinProviderComponentInterface
import torsaria.paymentauthorization.okcard.providers.OKCardPinProviderError
import torsaria.paymentauthorization.okcard.providers.PinProviderProtocol

/**
 * Acts both as a navigation component and as the PinProviderProtocol implementation;
 * pinViewControllerCreator is public because the companion helpers read it from the instance they
 * are given.
 */
class PinProviderComponent(
    navigationPresenterCreator: NavigationPresenterCreator,
    val pinViewControllerCreator: PinViewControllerCreatorInterface,
    private val storedPinProvider: StoredPinProviderComponentInterface,
    private val pinStorageComponent: PinStorageComponentInterface,
    private val paymentAuthorizationInformationComponent: PaymentAuthorizationInformationComponentInterface,
) :  NavigationComponent(navigationPresenterCreator), PinProviderProtocol {

    /**
     * Resolves at once when an in-memory PIN exists, and removes it so it is used once: after
     * addInMemoryCachedPin("a1", "1234"), a first call yields "1234" and a second call goes
     * through acquirePin. Otherwise the promise is returned pending and settled later.
     */
    override fun pinCode(paymentAuthorizationID: String): Promise<String, OKCardPinProviderError, Any?> {
        val response = Promise<String, OKCardPinProviderError, Any?>()
        val inMemoryCachedPin = inMemoryCachedPins[paymentAuthorizationID]
        return if (inMemoryCachedPin != null) {
            Logger2.log("[PinProviderComponent] In memory cached pin found. Reusing it")
            response.returnValue(inMemoryCachedPin)
            inMemoryCachedPins.remove(paymentAuthorizationID)
            response
        } else {
            Logger2.log("[PinProviderComponent] No in memory cached pin found. Acquiring pin")
            // acquirePin suspends while waiting on promises, so it runs inside async and the
            // caller gets the pending response straight away.
            async {
                this.acquirePin(paymentAuthorizationID = paymentAuthorizationID, pinCodeWrong = false, response)
            }
            response
        }
    }

    /**
     * Checks sources in a fixed order: cached PIN, then the stored-but-unlock-failed case, then
     * shouldStorePin. Every branch settles response, either directly or through
     * acquirePinFromProvider.
     */
    private suspend fun acquirePin(
        paymentAuthorizationID: String,
        pinCodeWrong: Boolean,
        response: Promise<String, OKCardPinProviderError, Any?>,
    ) {
        val hasCachedPin = hasCachedPin(paymentAuthorizationID).waitForResult()
        val cachedPin = hasCachedPin.valueOrNull
        // hasCachedPin signals "no PIN" with "" rather than an error, so this empty check is what
        // sends the flow on to the user.
        if (!cachedPin.isNullOrEmpty()) {
            return response.returnValue(cachedPin)
        }

        // A stored PIN exists but could not be unlocked; the user types it instead, it is not
        // saved, and the stored entry is not cleared here.
        if (hasCachedPin.errorOrNull == StoredPinError.hasStoredPinButAuthenticationFailed) {
            acquirePinFromProvider(
                PinSavePinInformationType.shouldNotSavePin,
                paymentAuthorizationID,
                pinCodeWrong,
                response,
                onPin = null
            )
            return
        }

        val shouldSavePinInformationPromise = paymentAuthorizationInformationComponent.shouldStorePin(paymentAuthorizationID)
        val shouldSavePinInformation = shouldSavePinInformationPromise.waitForResult().valueOrNull
        // A failed or empty shouldStorePin result is handled the same as shouldNotSavePin.
        if (shouldSavePinInformation == null) {
            acquirePinFromProvider(
                PinSavePinInformationType.shouldNotSavePin,
                paymentAuthorizationID,
                pinCodeWrong,
                response,
                null
            )
            return
        }
        when (shouldSavePinInformation) {
            // Both save types store the typed PIN through onPin; the type is also passed on so the
            // PIN screen is built for it.
            PinSavePinInformationType.shouldSavePinBehindBioAuth,
            PinSavePinInformationType.shouldSavePin -> {
                acquirePinFromProvider(
                    shouldSavePinInformation,
                    paymentAuthorizationID,
                    pinCodeWrong,
                    response
                ) { pin ->
                    this.pinStorageComponent.storePin(pin, paymentAuthorizationID)
                }
            }

            PinSavePinInformationType.shouldNotSavePin -> {
                acquirePinFromProvider(
                    shouldSavePinInformation,
                    paymentAuthorizationID,
                    pinCodeWrong,
                    response,
                    null
                )
            }
        }
    }

    /**
     * Does all screen work on the main executor and returns before any of it runs. The step's
     * promise is forwarded into an intermediate promise, and that promise settles response.
     */
    private fun acquirePinFromProvider(
        pinSavePinInformationType: PinSavePinInformationType,
        paymentAuthorizationID: String,
        pinCodeWrong: Boolean,
        response: Promise<String, OKCardPinProviderError, Any?>,
        onPin: ((pinCode: String) -> Unit)?,
    ) {

        val promise = Promise<String, OKCardPinProviderError, Any?>()

        ComponentKit.getMainExecutor().execute {
            Logger2.log("[PinProviderComponent] acquirePinFromProvider: pinCodeWrong=$pinCodeWrong onPin=$onPin")
            // A fresh presenter pushes the view controller for this save type; the result is cast
            // to OKCardPinProviderNavigationStepInterface, so a pushed step of another type throws
            // here.
            val provider = navigationPresenterCreator.createPresenter().push(pinViewControllerCreator.pinViewController(pinSavePinInformationType)) as OKCardPinProviderNavigationStepInterface
            // With pinCodeWrong set, the step is asked for a new PIN in its wrong-PIN state; the
            // same authorization ID is passed either way.
            val promise2 = if (pinCodeWrong) {
                provider.pinCodeWrong(paymentAuthorizationID)
            } else {
                provider.pinCode(paymentAuthorizationID = paymentAuthorizationID)
            }

            // Value and error are cast to the expected types before forwarding; all four callbacks
            // run on dispatcher.
            promise2.onValue({ value -> promise.returnValue(value as String) }, dispatcher)

            promise2.onError({ error -> promise.returnError(error as OKCardPinProviderError) }, dispatcher)
            // onPin runs before response is settled, so the storing call is made before the caller
            // receives the PIN; on error onPin is skipped and nothing is stored.
            promise.onValue({ pin ->
                onPin?.invoke(pin)
                response.returnValue(pin)
            }, dispatcher)

            promise.onError({ error -> response.returnError(error) }, dispatcher)
        }
    }

    /**
     * The entry is used up by the next pinCode call for this ID; alsoPermanent additionally writes
     * the PIN through pinStorageComponent.
     */
    fun addInMemoryCachedPin(paymentAuthorizationID: String, pin: String, alsoPermanent: Boolean = false) {
        inMemoryCachedPins[paymentAuthorizationID] = pin
        if (alsoPermanent) {
            Logger2.log("[PinProviderComponent] Saving $paymentAuthorizationID's Pin to storage")
            pinStorageComponent.storePin(pin, paymentAuthorizationID)
        }
    }

    /**
     * Unlike pinCode, a hit here does not remove the in-memory entry. A PIN read from storage is
     * copied into the in-memory map, so the next pinCode call for this ID resolves at once and
     * uses it up.
     */
    fun hasCachedPin(paymentAuthorizationID: String): Promise<String, StoredPinError, Any?> {
        val response = Promise<String, StoredPinError, Any?>()
        val retrievedPin: String? = inMemoryCachedPins[paymentAuthorizationID]
        if (retrievedPin != null) {
            response.returnValue(retrievedPin)
        } else {
            // An empty value means no usable pin was found
            this.storedPinProvider.storedPin(paymentAuthorizationID).onMainResult { pinResult ->
                val pin = pinResult.valueOrNull as String?
                // Only a non-empty value with no error counts. A failed authentication of a stored pin
                // resolves with that error; any other result resolves with "".
                if (!pin.isNullOrEmpty() && pinResult.errorOrNull == null) {
                    inMemoryCachedPins[paymentAuthorizationID] = pin
                    response.returnValue(pin)
                } else if (pinResult.errorOrNull == StoredPinError.hasStoredPinButAuthenticationFailed) {
                    response.returnError(StoredPinError.hasStoredPinButAuthenticationFailed)
                } else {
                    response.returnValue("")
                }
            }
        }
        return response
    }

    /**
     * The in-memory entry is dropped straight away, while the screen update goes through async
     * onto the main executor.
     */
    override fun pinCodeReceived(paymentAuthorizationID: String) {
        inMemoryCachedPins.remove(paymentAuthorizationID)
        async {
            Logger2.log("[PinProviderComponent] pinCodeReceived")
            ComponentKit.getMainExecutor().execute { runPinCodeReceivedOnMain(this@PinProviderComponent, paymentAuthorizationID) }
        }
    }

    /**
     * Only forwards to a PIN step that is currently found by the lookup; otherwise nothing
     * happens.
     */
    override fun verifyingPin() {
        async {
            ComponentKit.getMainExecutor().execute { runVerifyingPinOnMain(this@PinProviderComponent) }
        }
    }

    override fun proceeding() {
        async {
            Logger2.log("[PinProviderComponent] proceeding")
            ComponentKit.getMainExecutor().execute { runProceedingOnMain(this@PinProviderComponent) }
        }

    }

    /**
     * Dropping the in-memory entry and clearing storage before acquirePin keeps the cache lookup
     * from handing back the rejected PIN, so the flow goes on to shouldStorePin and a PIN screen
     * in wrong-PIN mode.
     */
    override fun pinCodeWrong(paymentAuthorizationID: String): Promise<String, OKCardPinProviderError, Any?> {
        inMemoryCachedPins.remove(paymentAuthorizationID)
        val response = Promise<String, OKCardPinProviderError, Any?>()
        async {
            Logger2.log("[PinProviderComponent] pinCodeWrong")
            pinStorageComponent.clearPin(paymentAuthorizationID)
            this.acquirePin(paymentAuthorizationID = paymentAuthorizationID, pinCodeWrong = true, response)
        }
        return response
    }
    /**
     * Unlike pinCodeWrong, leaves the stored PIN untouched.
     */
    fun removeInMemoryCachedPin(paymentAuthorizationID: String) {
        Logger2.log("[PinProviderComponent] Removing $paymentAuthorizationID's Pin from inMemory")
        inMemoryCachedPins.remove(paymentAuthorizationID)
    }

    companion object {
        /**
         * The view controller is built with shouldNotSavePin only to read its
         * navigationIdentifier; nothing is pushed. If no step matches, the nullable cast gives
         * null and the call is skipped.
         */
        fun runVerifyingPinOnMain(component: PinProviderComponent) {
            val pinViewController = component.pinViewControllerCreator.pinViewController(PinSavePinInformationType.shouldNotSavePin)
            val pinProvider =
                component.navigationPresenterCreator.createPresenter().controllerFor(pinViewController.navigationIdentifier) as OKCardPinProviderNavigationStepInterface?
            pinProvider?.verifyingPin()
        }

        /**
         * Same lookup as runVerifyingPinOnMain, forwarding proceeding instead.
         */
        fun runProceedingOnMain(component: PinProviderComponent) {
            val pinViewController = component.pinViewControllerCreator.pinViewController(PinSavePinInformationType.shouldNotSavePin)
            val pinProvider =
                component.navigationPresenterCreator.createPresenter().controllerFor(pinViewController.navigationIdentifier) as OKCardPinProviderNavigationStepInterface?
            pinProvider?.proceeding()
        }

        /**
         * Tells the found step the PIN arrived, then removes that step from both the navigation
         * stack and the navigator; does nothing when no step is found.
         */
        fun runPinCodeReceivedOnMain(
            component: PinProviderComponent,
            paymentAuthorizationID: String,
        ) {
            val pinViewController = component.pinViewControllerCreator.pinViewController(PinSavePinInformationType.shouldNotSavePin)
            val pinProvider =
                component.navigationPresenterCreator.createPresenter().controllerFor(pinViewController.navigationIdentifier) as OKCardPinProviderNavigationStepInterface?
            if (pinProvider != null) {
                pinProvider.pinCodeReceived(paymentAuthorizationID)
                val presenter = component.navigationPresenterCreator.createPresenter()
                // Drop the most recent pin step from the navigation stack and from the shown view
                val stepClass = PinNavigationId::class
                val stack = presenter.navigationCallbacks as NavigationStack
                // Matches by identifier class, not by instance; for entries [A, Pin, B, Pin] the
                // last match is index 3, leaving [A, Pin, B].
                val index = stack.entries.indexOfLast { it.navigationIdentifier::class == stepClass }
                if (index != -1) {
                    Logger2.info("-> Removed step $stepClass")
                    // stack.entries is replaced with an edited copy rather than changed in place.
                    // The shown view is updated separately below.
                    val steps = stack.entries.toMutableList()
                    steps.removeAt(index)
                    stack.entries = steps
                } else {
                    Logger2.info("-> Failed to remove step $stepClass")
                }
                // Runs whether or not a stack entry was found; a null navigator reference, or one
                // whose target is gone, skips it.
                presenter.navigatorReference?.get()?.remove(stepClass, true)
            }
        }

        /**
         * Held in the companion object, so one map is shared by every PinProviderComponent, keyed
         * by payment authorization ID. Entries are added by addInMemoryCachedPin and hasCachedPin
         * and removed by pinCode, pinCodeWrong, pinCodeReceived and removeInMemoryCachedPin.
         */
        val inMemoryCachedPins: MutableMap<String, String> = mutableMapOf<String, String>()
    }

    /**
     * Builds a component from the two creators only; the remaining constructor dependencies are
     * not parameters here.
     */
    interface Factory {
        fun create(
            pinViewControllerCreator: PinViewControllerCreatorInterface,
            navigationPresenterCreator: NavigationPresenterCreator,
        ): PinProviderComponent
    }

}
