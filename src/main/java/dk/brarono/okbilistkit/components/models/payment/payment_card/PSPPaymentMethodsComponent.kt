/*
 * Keeps a cached set of payment cards in step with the server and exposes that cache as a flow.
 * Reads use the cache first and fall back to a network refresh. Adding, deleting or updating a
 * card triggers a refresh afterwards. Refreshes are shared: getPspJob holds the request in flight,
 * so concurrent callers await one request, and the job clears itself under the mutex when it
 * finishes. Request-layer errors are mapped to RegisteredPaymentMethodError, carrying over
 * isHandled and code.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_card

import coroutines.AppCoroutineScopeProvider
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.Result2
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodDeletionNotifier
import dk.brarono.okdevicekit.entities.PaymentCard
import dk.brarono.okdevicekit.entities.errors.RegisteredPaymentMethodError
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PSPPaymentMethodsComponent(
    private val requestComponent: PSPRequestComponentProtocol,
    private val cacheProvider: PSPPaymentCacheProvider,
    private val appCoroutineScopeProvider: AppCoroutineScopeProvider,
    private val paymentMethodDeletionNotifier: PaymentMethodDeletionNotifier
) : PSPPaymentMethodsComponentProtocol {
    private val cache = cacheProvider.cache
    override val paymentMethodFlow = cache.cacheFlow

    /**
     * Used to keep track if we need to start a new request when calling [refreshAndGetPspPaymentMethods],
     * or if one is already under way.
     */
    private var getPspJob: Deferred<Result<Set<PaymentCard>, RegisteredPaymentMethodError>>? = null

    /**
     * Guards resetting the [getPspJob] property once a request has finished.
     */
    private val mutex = Mutex()

    private val coroutineScope
        get() = appCoroutineScopeProvider.scope

    /**
     * The network is only hit when readCache returns null; otherwise the cached set is returned as
     * is.
     */
    override suspend fun getCurrentPspPaymentMethods() = when (val existingValues = cache.readCache()) {
        null -> when (val newResult = refreshAndGetPspPaymentMethods()) {
            is Result.Success -> Result2.Success(newResult.value)
            is Result.Error -> Result2.Error(newResult.error)
            // A cancelled refresh is reported to callers of this method as an unknown error.
            Result.Cancelled -> Result2.Error(RegisteredPaymentMethodError.unknown())
        }
        else -> Result2.Success(existingValues)
    }

    /**
     * Only success or failure of the refresh is reported; the refreshed set itself is dropped and
     * reaches callers through paymentMethodFlow.
     */
    override suspend fun added(paymentMethod: PaymentCard): Result<Unit, RegisteredPaymentMethodError> =
        when (val result = refreshAndGetPspPaymentMethods()) {
            is Result.Success -> Result.success(Unit)
            is Result.Error -> Result.error(result.error)
            Result.Cancelled -> Result.Cancelled
        }

    override suspend fun delete(paymentMethod: PaymentCard): Result<Unit, RegisteredPaymentMethodError> {
        val result = requestComponent.delete(paymentMethod)

        // pullPaymentMethods suspends until the shared refresh finishes, so the deletion notice
        // goes out only after that refresh has ended, and the cache is updated if it succeeded.
        if (result is Result.Success) {
            pullPaymentMethods()
            paymentMethodDeletionNotifier.notifyPaymentMethodDeleted()
        }

        return when (result) {
            is Result.Success -> Result.success(result.value)
            is Result.Error -> {
                val error = result.error
                // The conversion builds a new error object, so isHandled and code are copied
                // across; without this an error mapped to unknown would lose the original code.
                val converted = convertToRegisteredPaymentError(error)
                converted.isHandled = error.isHandled
                converted.code = error.code
                Result.error(converted)
            }
            Result.Cancelled -> Result.Cancelled
        }
    }

    /**
     * Only DefinedApiError keeps its code here; every other subtype becomes unknown.
     */
    internal fun convertToRegisteredPaymentError(err: AddPaymentCardError): RegisteredPaymentMethodError =
        when (err) {
            is AddPaymentCardError.DefinedApiError -> RegisteredPaymentMethodError.definedAPIError(err.code)
            else -> RegisteredPaymentMethodError.unknown()
        }

    /**
     * This when has no else branch, so a new PSPError subtype needs its own branch here.
     */
    internal fun convertToRegisteredPaymentError(err: PSPError): RegisteredPaymentMethodError =
        when (err) {
            is PSPError.DefinedAPIError -> RegisteredPaymentMethodError.definedAPIError(err.code)
            is PSPError.Unknown -> RegisteredPaymentMethodError.unknown()
        }

    override suspend fun refreshAndGetPspPaymentMethods(): Result<Set<PaymentCard>, RegisteredPaymentMethodError> {
        // If a request is already under way, wait for its result instead of starting a new one.
        getPspJob?.let {
            return it.await()
        }

        // The async body runs on Dispatchers.IO in the app-wide scope rather than the caller's, so
        // a cancelled caller does not cancel the shared request that other callers may be
        // awaiting.
        return coroutineScope.async(Dispatchers.IO, start = CoroutineStart.LAZY) {
            val setResult: Result<Set<PaymentCard>, AddPaymentCardError> =
                when (val listResult = requestComponent.getPspPaymentMethodList()) {
                    is Result.Success -> Result.success(listResult.value.toSet())
                    is Result.Error -> Result.error(listResult.error)
                    Result.Cancelled -> Result.Cancelled
                }

            val newResult: Result<Set<PaymentCard>, RegisteredPaymentMethodError> = when (setResult) {
                is Result.Success -> Result.success(setResult.value)
                is Result.Error -> {
                    val error = setResult.error
                    val converted = convertToRegisteredPaymentError(error)
                    converted.isHandled = error.isHandled
                    converted.code = error.code
                    Result.error(converted)
                }
                Result.Cancelled -> Result.Cancelled
            }

            // Other components might be listening for changes in the cache.
            if (newResult is Result.Success) {
                // A failed or cancelled request leaves the previous cached set untouched.
                cache.cache(newResult.value)
            }

            // The reset happens after the cache write, so a caller arriving before it joins this
            // job and gets the same result; the first call after the reset starts a fresh request.
            mutex.withLock {
                getPspJob = null
            }
            newResult
        }.also {
            // Stored before the request starts (await below starts it), so later callers join it
            // through the check above instead of sending a second request.
            getPspJob = it
        }.await()
    }

    override suspend fun pullPaymentMethods() {
        refreshAndGetPspPaymentMethods()
    }

    override suspend fun clearCache() {
        cache.removeCache()
    }

    /**
     * Returns the server's update result directly; the follow-up refresh runs only on success and
     * its outcome is ignored.
     */
    override suspend fun update(paymentCard: PaymentCard): Result<PaymentCard, AddPaymentCardError> =
        requestComponent.update(paymentCard).also { result ->
            if (result is Result.Success) {
                pullPaymentMethods()
            }
        }
}
