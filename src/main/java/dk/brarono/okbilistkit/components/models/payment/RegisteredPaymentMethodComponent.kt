/*
 * Exposes the user's registered payment methods through promises and flows, filtered by feature
 * availability and by each method's own validity. Most lookups run inside the component's async
 * block, fetch the full list from serviceProvider.paymentMethods(), turn a provider error or a
 * missing list into a promise error, and then filter or search that list. Adding and deleting go
 * through the provider, and on success the changed method is pushed to the promises held in two
 * weak observer maps. Whole-list observation, updates and refreshes are passed straight to the
 * provider.
 */
package dk.brarono.okbilistkit.components.models.payment

import app.common.ObserverKey
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.features.ModelFeature
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.okdevicekit.entities.MobilePayCard
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.errors.RegisteredPaymentMethodError
import featurekit.FeatureHolder
import java.util.WeakHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import app.logging2.Logger2
import shape.dk.featurekitandroid.FeatureAvailability

/**
 * The feature holder is read again on every isAllowed call, so a change in feature availability
 * affects later lookups without rebuilding this component.
 */
class RegisteredPaymentMethodComponent internal constructor(
    private val serviceProvider: RegisteredPaymentMethodComponentServiceProviderInterface,
    private val mModelFeature: FeatureHolder<ModelFeature>,
) : Component(), RegisteredPaymentMethodComponentInterface {

    /**
     * Maps an observer key to the promise that receives each successfully added method; because it
     * is a WeakHashMap, an entry goes away once its key is no longer strongly referenced
     * elsewhere.
     */
    private val addedPaymentMethodObservers: WeakHashMap<ObserverKey, Promise<Any?, Throwable, Any?>>
    /**
     * Same scheme as the added map, but fed only by successful deletes.
     */
    private val removedPaymentMethodObservers: WeakHashMap<ObserverKey, Promise<Any?, Throwable, Any?>>

    /**
     * Drops null emissions from the provider and applies no filtering; validPaymentMethodsFlow
     * adds feature gating but, unlike validPaymentMethods(), does not check isValid.
     */
    override val allPaymentMethodFlow: Flow<List<PaymentMethod>> = serviceProvider.allPaymentMethodsFlow.filterNotNull()

    // Only the payment methods whose feature is enabled
    override val validPaymentMethodsFlow: Flow<List<PaymentMethod>> = serviceProvider.allPaymentMethodsFlow.filterNotNull().map { paymentMethods ->
        paymentMethods.filter { isAllowed(it) }
    }

    /**
     * Both maps start empty, so notifications reach only promises registered after construction.
     */
    init {
        addedPaymentMethodObservers = WeakHashMap<ObserverKey, Promise<Any?, Throwable, Any?>>()
        removedPaymentMethodObservers = WeakHashMap<ObserverKey, Promise<Any?, Throwable, Any?>>()
    }

    /**
     * Keeps input order and returns a new list; an empty input gives an empty result.
     */
    private fun allowedPaymentMethodsFrom(paymentMethods: List<PaymentMethod>): List<PaymentMethod> {
        return paymentMethods.filter { isAllowed(it) }
    }

    /**
     * The type checks run in order and the first matching type decides; each branch compares that
     * feature's availability with ENABLED, and any other PaymentMethod type is never allowed.
     */
    private fun isAllowed(paymentMethod: PaymentMethod): Boolean {
        if (paymentMethod is OkCard) {
            return mModelFeature.get().paymentMethods.get().okCard.get()
                .availability() == FeatureAvailability.ENABLED
        }

        if (paymentMethod is MobilePayCard) {
            return mModelFeature.get().paymentMethods.get().mobilePay.get()
                .availability() == FeatureAvailability.ENABLED
        }

        // Legacy and current payment cards share the single paymentCard feature switch.
        if (paymentMethod is LegacyPaymentCard || paymentMethod is PaymentCard) {
            return mModelFeature.get().paymentMethods.get().paymentCard.get()
                .availability() == FeatureAvailability.ENABLED
        }

        return false
    }

    /**
     * Called only after the provider reports success; with no registered observers the loop does
     * nothing.
     */
    private fun notifyObserversOfPaymentAddedPaymentMethod(paymentMethod: PaymentMethod) {
        for (paymentAddedPromise in addedPaymentMethodObservers.values) {
            paymentAddedPromise.notify(paymentMethod)
        }
    }

    /**
     * Mirrors the added notifier, iterating the removed-observer map.
     */
    private fun notifyObserversOfPaymentRemovedPaymentMethod(paymentMethod: PaymentMethod) {
        for (paymentAddedPromise in removedPaymentMethodObservers.values) {
            paymentAddedPromise.notify(paymentMethod)
        }
    }

    /**
     * Add a payment method
     */
    override fun added(paymentMethod: PaymentMethod): Promise<Any?, Throwable, Any?> {
        // The returned promise is settled with the provider's own result, success or error,
        // unchanged.
        val promise = Promise<Any?, Throwable, Any?>()

        async {

            val addResult = serviceProvider.added(paymentMethod).waitForResult()
            // The caller's promise is settled before observers are notified, so observers hear
            // about the addition only after the caller does.
            promise.returnResult(addResult)

            // Observers are notified only when the result carries no error; a failed add is just
            // logged.
            if (addResult.errorOrNull == null) {
                notifyObserversOfPaymentAddedPaymentMethod(paymentMethod)
            } else {
                Logger2.info("[RegisteredPaymentMethodComponent]: Added payment method error $addResult.error.")
            }
        }
        return promise
    }

    /**
     * Get all of the user's payment methods whose feature is enabled, no matter they are valid or not.
     *
     * @return the payment methods
     */
    override fun allPaymentMethods(): Promise<List<PaymentMethod>, Throwable, Any?> {
        // Despite the doc comment, this applies feature gating only: every method whose feature is
        // enabled is returned, valid or not.
        val promise = Promise<List<PaymentMethod>, Throwable, Any?>()
        async {
            val paymentMethodsResult = serviceProvider.paymentMethods().waitForResult()

            // The cast expects any provider error to be a RegisteredPaymentMethodError; a present
            // error ends the block with that error.
            val error = paymentMethodsResult.errorOrNull as RegisteredPaymentMethodError?
            if (error != null) {
                promise.returnError(error)
                return@async
            }

            // A result with neither error nor list is reported as an unknown error rather than as
            // an empty list.
            val paymentCards = paymentMethodsResult.valueOrNull as List<PaymentMethod>?
            if (paymentCards == null) {
                promise.returnError(RegisteredPaymentMethodError.unknown())
                return@async
            }

            // The filtered list is copied into a new ArrayList before it is handed to the caller.
            promise.returnValue(ArrayList<PaymentMethod>(allowedPaymentMethodsFrom(paymentCards)))
        }

        return promise
    }

    /**
     * Delete a payment method.
     */
    override fun delete(paymentMethod: PaymentMethod): Promise<Any?, Throwable, Any?> {
        // Same flow as added: the provider result is passed through, then removed-method observers
        // are told on success.
        val promise = Promise<Any?, Throwable, Any?>()

        async {

            val deleteResult = serviceProvider.delete(paymentMethod).waitForResult()
            promise.returnResult(deleteResult)

            // Only a delete with no error reaches the removed-method observers.
            if (deleteResult.errorOrNull == null) {
                notifyObserversOfPaymentRemovedPaymentMethod(paymentMethod)
            } else {
                Logger2.warn("[RegisteredPaymentMethodComponent]: Added payment method error $deleteResult.error.")
            }
        }
        return promise
    }

    /**
     * Call this mehtod to get all invalid payment methods
     */
    override fun invalidPaymentMethods(): Promise<Any?, Throwable, Any?> {
        // Unlike the valid lists, this searches the full provider list without feature gating, so
        // methods of disabled features can appear here.
        val promise = Promise<Any?, Throwable, Any?>()
        async {
            val paymentMethodsResult = serviceProvider.paymentMethods().waitForResult()

            val error = paymentMethodsResult.errorOrNull as RegisteredPaymentMethodError?
            if (error != null) {
                promise.returnError(error)
                return@async
            }

            val paymentMethods = paymentMethodsResult.valueOrNull as List<PaymentMethod>?
            if (paymentMethods == null) {
                promise.returnError(RegisteredPaymentMethodError.unknown())
                return@async
            }

            // For example, three methods with isValid true, false, false give a list holding the
            // last two.
            val invalidPaymentMethods = paymentMethods.filterNot(PaymentMethod::isValid).toList()
            promise.returnValue(ArrayList(invalidPaymentMethods))
        }
        return promise
    }

    /**
     * Get notified when a payment method is added to your account.
     *
     * @param observerKey
     * @return a promise that is notified with each added payment method.
     */
    override fun observeAddedPaymentMethod(observerKey: ObserverKey): Promise<Any?, Throwable, Any?> {
        // Registering the same key again replaces the earlier promise, so each key gets at most
        // one live observer per map.
        val promise = Promise<Any?, Throwable, Any?>()
        async {
            // The put runs inside async, so the entry exists only once that block has run.
            addedPaymentMethodObservers.put(observerKey, promise)
        }
        return promise
    }

    override fun observePaymentMethods(observerKey: ObserverKey): Promise<List<PaymentMethod>, Throwable, List<PaymentMethod>> {
        // These observers belong to the provider and are separate from the two weak maps kept
        // here.
        return serviceProvider.observePaymentMethods(observerKey)
    }

    /**
     * Get notified when payment methods are removed from your account.
     *
     * @param observerKey
     * @return a promise that is notified with each removed payment method.
     */
    override fun observeRemovedPaymentMethod(observerKey: ObserverKey): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()
        async {
            removedPaymentMethodObservers.put(observerKey, promise)
        }
        return promise
    }


    /**
     * Check has payment method with specific id
     *
     * @param id
     * @return true with the has payment method
     */
    override fun paymentMethodExistsWithId(id: String): Promise<Any?, Throwable, Any?> {
        // The value is a Boolean, and the search covers every method the provider returns,
        // including ones whose feature is disabled.
        val promise = Promise<Any?, Throwable, Any?>()
        async {
            val paymentMethodsResult = serviceProvider.paymentMethods().waitForResult()

            val error = paymentMethodsResult.errorOrNull as RegisteredPaymentMethodError?
            if (error != null) {
                promise.returnError(error)
                return@async
            }

            val paymentCards = paymentMethodsResult.valueOrNull as List<PaymentMethod>?
            if (paymentCards == null) {
                promise.returnError(RegisteredPaymentMethodError.unknown())
                return@async
            }
            // True as soon as any method has an equal id; an empty list gives false.
            promise.returnValue(paymentCards.firstOrNull { paymentMethod -> paymentMethod.id == id } != null)
        }
        return promise
    }

    /**
     * Return true if a payment method with this number exists.
     *
     * @param number
     */
    override fun paymentMethodExistsWithNumber(number: String): Promise<Any?, Throwable, Any?> {
        // Same shape as the id check, matching on number instead.
        val promise = Promise<Any?, Throwable, Any?>()
        async {
            val paymentMethodsResult = serviceProvider.paymentMethods().waitForResult()

            val error = paymentMethodsResult.errorOrNull as RegisteredPaymentMethodError?
            if (error != null) {
                promise.returnError(error)
                return@async
            }

            val paymentCards = paymentMethodsResult.valueOrNull as List<PaymentMethod>?
            if (paymentCards == null) {
                promise.returnError(RegisteredPaymentMethodError.unknown())
                return@async
            }
            promise.returnValue(paymentCards.firstOrNull { paymentMethod -> paymentMethod.number == number } != null)
        }
        return promise
    }

    /**
     * Return the payment method with the id
     *
     * @param id
     */
    override fun paymentMethodWithId(id: String): Promise<Any?, Throwable, Any?> {
        // Searches the unfiltered list, so a method of a disabled feature or an invalid method is
        // still returned; validPaymentMethodWith adds those checks.
        val promise = Promise<Any?, Throwable, Any?>()
        async {
            val paymentMethodsResult = serviceProvider.paymentMethods().waitForResult()

            val error = paymentMethodsResult.errorOrNull as RegisteredPaymentMethodError?
            if (error != null) {
                promise.returnError(error)
                return@async
            }

            val paymentCards = paymentMethodsResult.valueOrNull as List<PaymentMethod>?
            if (paymentCards == null) {
                promise.returnError(RegisteredPaymentMethodError.unknown())
                return@async
            }
            // If several methods share an id, the first in list order wins.
            val paymentCard = paymentCards.firstOrNull { paymentMethod -> paymentMethod.id == id }

            if (paymentCard == null) {
                // A successful fetch with no match fails with nonExistantPaymentMethod, which is
                // distinct from the unknown error used for a missing list.
                promise.returnError(RegisteredPaymentMethodError.nonExistantPaymentMethod())
            } else {
                promise.returnValue(paymentCard)
            }
        }
        return promise
    }

    /**
     * Looks up a method by its cardIdentification field with the same fetch, error and not-found
     * handling as paymentMethodWithId.
     */
    override fun paymentMethodWithIdentificationNumber(cardIdentification: String): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()
        async {
            val paymentMethodsResult = serviceProvider.paymentMethods().waitForResult()

            val error = paymentMethodsResult.errorOrNull as RegisteredPaymentMethodError?
            if (error != null) {
                promise.returnError(error)
                return@async
            }

            val paymentCards = paymentMethodsResult.valueOrNull as List<PaymentMethod>?
            if (paymentCards == null) {
                promise.returnError(RegisteredPaymentMethodError.unknown())
                return@async
            }

            // Exact string equality on cardIdentification; the first match in list order is
            // returned.
            val paymentMethod = paymentCards.firstOrNull { paymentCard -> paymentCard.cardIdentification == cardIdentification }

            if (paymentMethod == null) {
                promise.returnError(RegisteredPaymentMethodError.nonExistantPaymentMethod())
            } else {
                promise.returnValue(paymentMethod)
            }
        }
        return promise
    }

    /**
     * Find the payment method from the payment method list.
     * Fails with nonExistantPaymentMethod if not found.
     */
    override fun paymentMethodWithNumber(number: String): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()
        async {
            val paymentMethodsResult = serviceProvider.paymentMethods().waitForResult()

            val error = paymentMethodsResult.errorOrNull as RegisteredPaymentMethodError?
            if (error != null) {
                promise.returnError(error)
                return@async
            }

            val paymentCards = paymentMethodsResult.valueOrNull as List<PaymentMethod>?
            if (paymentCards == null) {
                promise.returnError(RegisteredPaymentMethodError.unknown())
                return@async
            }
            val paymentCard = paymentCards.firstOrNull { paymentMethod -> paymentMethod.number == number }

            if (paymentCard == null) {
                promise.returnError(RegisteredPaymentMethodError.nonExistantPaymentMethod())
            } else {
                promise.returnValue(paymentCard)
            }
        }
        return promise
    }

    /**
     * Find the payment method from the payment method list.
     * Fails with nonExistantPaymentMethod if not found.
     */
    override fun paymentMethodWithToken(token: String): Promise<Any?, Throwable, Any?> {

        // Matching is delegated to each method's containToken, so what counts as a match is up to
        // the PaymentMethod type.
        val promise = Promise<Any?, Throwable, Any?>()
        async {
            val paymentMethodsResult = serviceProvider.paymentMethods().waitForResult()

            val error = paymentMethodsResult.errorOrNull as RegisteredPaymentMethodError?
            if (error != null) {
                promise.returnError(error)
                return@async
            }

            val paymentCards = paymentMethodsResult.valueOrNull as List<PaymentMethod>?
            if (paymentCards == null) {
                promise.returnError(RegisteredPaymentMethodError.unknown())
                return@async
            }
            // The first method whose containToken returns true is chosen, even if later ones would
            // match too.
            val paymentCard = paymentCards.firstOrNull { paymentMethod -> paymentMethod.containToken(token) }

            if (paymentCard == null) {
                promise.returnError(RegisteredPaymentMethodError.nonExistantPaymentMethod())
            } else {
                promise.returnValue(paymentCard)
            }
        }

        return promise
    }

    override fun removePaymentMethodsObserver(observerKey: ObserverKey) {
        // This affects only provider-side observers, not the added or removed maps here.
        serviceProvider.stopObservingPaymentMethods(observerKey)
    }

    /**
     * Update a payment method
     *
     * @param paymentMethod
     */
    override fun update(paymentMethod: PaymentMethod): Promise<Unit, Throwable, Any?> {
        // Passed straight to the provider, with no observer notification and no feature check.
        return serviceProvider.update(paymentMethod)
    }

    /**
     * Get the user's valid payment method with specific id
     *
     * @return an unhandled nonExistantPaymentMethod error if it is not allowed or invalid payment method with this id.
     */
    override fun validPaymentMethodWith(id: String): Promise<Any?, Throwable, Any?> {

        // Builds on paymentMethodWithId, so a method is found by id first and only then checked
        // for feature and validity.
        return promiseAsync {

            // A failure from paymentMethodWithId, including a fetch error, is passed on below.
            val paymentMethodResult = paymentMethodWithId(id).waitForResult()
            // A null value here covers both a fetch failure and a missing id.
            val paymentMethod = paymentMethodResult.valueOrNull as PaymentMethod?

            if (paymentMethod == null) {
                // The underlying error is kept when there is one; otherwise
                // nonExistantPaymentMethod is made.
                val exception: Throwable = paymentMethodResult.errorOrNull ?: RegisteredPaymentMethodError.nonExistantPaymentMethod()
                (exception as? RegisteredPaymentMethodError)?.isHandled = false
                // Any RegisteredPaymentMethodError sent back from here is marked unhandled first,
                // so the caller is expected to deal with it.
                return@promiseAsync error(exception)
            } else if (isAllowed(paymentMethod) && paymentMethod.isValid) {
                return@promiseAsync success(paymentMethod)
            } else {
                // A method that exists but is not allowed or not valid is reported the same way as
                // a missing one, so callers cannot tell the two cases apart.
                val exception = RegisteredPaymentMethodError.nonExistantPaymentMethod()
                exception.isHandled = false
                return@promiseAsync error(exception)
            }
        }
    }

    /**
     * User can choose to refresh the payment methods whenever he/she wants to.
     *
     * @param ignoreCache refresh the payment methods no matter we have cache or not.
     * @return the valid payment method list.
     */
    override fun validPaymentMethods(ignoreCache: Boolean): Promise<List<PaymentMethod>, Throwable, Any?> {
        val promise = Promise<List<PaymentMethod>, Throwable, Any?>()
        async {
            // ignoreCache picks refreshPaymentMethod over paymentMethods; everything after this
            // works the same for both sources.
            val paymentMethodsResult = (if (ignoreCache) serviceProvider.refreshPaymentMethod()
                .waitForResult() else serviceProvider.paymentMethods().waitForResult())

            // Error handling is the same as in the other lookups: a provider error is passed on,
            // and a missing list becomes unknown.
            val error = paymentMethodsResult.errorOrNull as RegisteredPaymentMethodError?
            if (error != null) {
                promise.returnError(error)
                return@async
            }

            val paymentMethods = paymentMethodsResult.valueOrNull as List<PaymentMethod>?
            if (paymentMethods == null) {
                promise.returnError(RegisteredPaymentMethodError.unknown())
                return@async
            }

            // Feature gating runs first and the validity check second; for example, a valid
            // OkCard, an invalid MobilePayCard and a valid PaymentCard with the paymentCard
            // feature disabled leave only the OkCard.
            val allowedPaymentMethods = allowedPaymentMethodsFrom(paymentMethods)
            val validPaymentMethods = allowedPaymentMethods.filter(PaymentMethod::isValid)

            // The result is copied into a new ArrayList, so the caller gets a list separate from
            // the filtered one.
            promise.returnValue(ArrayList<PaymentMethod>(validPaymentMethods))
        }
        return promise
    }
}
