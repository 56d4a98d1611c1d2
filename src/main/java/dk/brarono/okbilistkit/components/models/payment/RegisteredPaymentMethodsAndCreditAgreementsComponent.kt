/*
 * Merges payment methods from three sources into the lists that callers and observers receive. The
 * sources are a service provider that pushes and returns independent payment methods together with
 * credit agreements, a PSP component that supplies card payment methods, and a user validation
 * monitor. Provider data lands in two replaying shared flows. Derived flows combine those with the
 * validation status and the PSP list, and collectors started in init push each result to observer
 * promises held in three concurrent maps keyed by ObserverKey. One-shot promise methods read the
 * same replay caches through getPaymentAndCreditAgreement, fetch from the provider only when a
 * cache is empty or a refresh is forced, and write fetched data back into the flows so observers
 * see it too.
 */
package dk.brarono.okbilistkit.components.models.payment

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.Result2
import dk.brarono.componentkit3.isSuccess
import dk.brarono.componentkit3.isError
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.credit_agreement.RegisteredPaymentMethodsAndCreditAgreementsComponentInterface
import dk.brarono.okbilistkit.components.models.credit_agreement.UserValidationStatus
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardAssociatedWithCreditAgreementServiceProviderError
import dk.brarono.okbilistkit.components.models.payment.payment_card.PSPPaymentMethodsComponentProtocol
import dk.brarono.okbilistkit.components.models.user.validation.UserValidationMonitorInterface
import dk.brarono.okbilistkit.entities.credit_agreement.AppCreditAgreement
import dk.brarono.okdevicekit.entities.CreditAgreement
import dk.brarono.okdevicekit.entities.PaymentCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.errors.RegisteredPaymentMethodError
import dk.brarono.okdevicekit.model.payment_methods.RegisteredPaymentMethodsAndCreditAgreementsComponentServiceProviderInterface
import dk.brarono.okdevicekit.model.payment_methods.credit_agreements.CreditAgreementsProviderInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import app.common.ObserverKey
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.channels.BufferOverflow

/**
 * Serves both the component interface and the credit agreements provider interface from one set of
 * flows and observer maps, so callers of either interface see the same data.
 */
class RegisteredPaymentMethodsAndCreditAgreementsComponent(
    private val registeredPaymentMethodsAndCreditAgreementsComponentServiceProvider: RegisteredPaymentMethodsAndCreditAgreementsComponentServiceProviderInterface,
    private val pspPaymentMethodsComponent: PSPPaymentMethodsComponentProtocol,
    private val userValidationMonitor: UserValidationMonitorInterface,
) : Component(), RegisteredPaymentMethodsAndCreditAgreementsComponentInterface,
    CreditAgreementsProviderInterface {

    /**
     * A snapshot of provider data paired with the validation status read at the same moment. Every
     * derived list is computed once at construction. For example, agreements holding 1 and 2 OK
     * cards plus 1 independent method give allNonPspPaymentMethods 4 entries, with the agreement
     * cards first.
     */
    data class NonPSPPaymentAndCreditAgreement(
        val originalCreditAgreement: List<CreditAgreement>,
        val userValidationStatus: UserValidationStatus,
        val independentPaymentMethods: List<PaymentMethod>
    ) {
        /**
         * Built from validation-marked copies, so the cards carry an invalid reason whenever the
         * user is not validated.
         */
        val appCreditAgreements: List<AppCreditAgreement> =
            originalCreditAgreement.appCreditAgreementsWith(userValidationStatus)

        /**
         * These are the marked copies, not the entries of originalCreditAgreement.
         */
        val creditAgreements: List<CreditAgreement> =
            appCreditAgreements.map { it.creditAgreement }

        val allNonPspPaymentMethods: List<PaymentMethod> =
            appCreditAgreements.getPaymentMethods() + independentPaymentMethods
    }

    /**
     * Promises registered by observePaymentMethodsNotAssociatedWithCreditAgreement and notified
     * repeatedly. A concurrent map is used because registration runs on the caller's thread while
     * notification runs in coroutines.
     */
    private val independentPaymentMethodObservers =
        ConcurrentHashMap<ObserverKey, Promise<List<PaymentMethod>, Throwable, Any?>>()
    /**
     * Observers of the full list, filled by observePaymentMethods and fed from
     * allPaymentMethodsFlow.
     */
    private val allPaymentMethodObservers =
        ConcurrentHashMap<ObserverKey, Promise<List<PaymentMethod>, Throwable, List<PaymentMethod>>>()
    /**
     * Observers of validation-marked credit agreements, fed from appCreditAgreementFlow.
     */
    private val creditAgreementObservers: ConcurrentHashMap<ObserverKey, Promise<List<AppCreditAgreement>, Throwable, Any?>> =
        ConcurrentHashMap()

    /**
     * Holds the provider's observation promise for this component's lifetime. It is assigned once,
     * in init.
     */
    private var creditAgreementsNotifyingPromise: Promise<Any?, Throwable, Any?>
    private val creditAgreementsObserverKey = ObserverKey()
    /**
     * Replay of 1 with DROP_OLDEST keeps only the latest list and lets emit proceed without
     * waiting for slow collectors. The replay cache doubles as the cached value read through
     * valueOrNull, and it stays empty until the first push or fetch.
     */
    internal val originalCreditAgreementFlow = MutableSharedFlow<List<CreditAgreement>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * Same caching rules as originalCreditAgreementFlow. Provider payment methods that are not
     * tied to a credit agreement are kept here.
     */
    internal val independentPaymentMethodsFlow = MutableSharedFlow<List<PaymentMethod>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    private val pspPaymentMethodFlow = pspPaymentMethodsComponent.paymentMethodFlow

    /**
     * Emits nothing until both the validation status and the agreements have emitted once. After
     * that, a validation change re-marks the cards without a new provider fetch.
     */
    private val appCreditAgreementFlow = combine(
        userValidationMonitor.userValidationStatusFlow,
        originalCreditAgreementFlow,
    ) { userValidationStatus, creditAgreements ->
        creditAgreements.appCreditAgreementsWith(userValidationStatus)
    }.distinctUntilChanged()

    /**
     * distinctUntilChanged stops downstream combines from re-firing when a new agreement list
     * yields the same cards.
     */
    private val creditAgreementPaymentMethodsFlow =
        appCreditAgreementFlow.map { appCreditAgreements ->
            appCreditAgreements.getPaymentMethods()
        }.distinctUntilChanged()

    /**
     * Emits null while the PSP list is null, and the init collector skips that null. Otherwise the
     * order is PSP, then independent, then agreement cards. For example, PSP {A}, independent [B]
     * and cards [C, D] give [A, B, C, D].
     */
    override val allPaymentMethodsFlow: Flow<List<PaymentMethod>?> =
        combine(
            independentPaymentMethodsFlow,
            creditAgreementPaymentMethodsFlow,
            pspPaymentMethodFlow
        ) { independentPaymentMethods, creditAgreementPaymentMethods, pspPaymentMethods ->
            pspPaymentMethods?.let { it.toList() + independentPaymentMethods + (creditAgreementPaymentMethods ?: emptyList()) }
        }.distinctUntilChanged()

    init {
        // The provider's callback is not suspending, so the cast pair is emitted from a launched
        // coroutine.
        creditAgreementsNotifyingPromise =
            registeredPaymentMethodsAndCreditAgreementsComponentServiceProvider
                .observePaymentMethodsAndCreditAgreements(creditAgreementsObserverKey)
                .onNotification(dispatcher) { notification ->
                    @Suppress("UNCHECKED_CAST")
                    val paymentMethodsAndCreditAgreements = notification as Pair<List<PaymentMethod>, List<CreditAgreement>>
                    coroutineScope.launch {
                        // Independent methods are emitted before agreements, and each emit re-runs
                        // its own downstream combines separately.
                        independentPaymentMethodsFlow.emit(paymentMethodsAndCreditAgreements.first)
                        originalCreditAgreementFlow.emit(paymentMethodsAndCreditAgreements.second)
                    }
                }

        // Forwards each distinct, non-null full list to every registered full-list observer.
        coroutineScope.launch {
            allPaymentMethodsFlow.collect { paymentMethods ->
                if (paymentMethods != null) {
                    notifyPaymentMethodObservers(paymentMethods)
                }
            }
        }
        // Unlike allPaymentMethodsFlow, this has no distinctUntilChanged, so observers are
        // notified on every emission of either source. A null PSP list is treated as empty here
        // instead of holding back the result.
        coroutineScope.launch {
            combine(
                independentPaymentMethodsFlow, pspPaymentMethodFlow
            ) { list1, list2 -> list1 + list2.orEmpty() }.collect { paymentMethods ->
                notifyPaymentMethodNotAssociatedWithCreditAgreementObservers(paymentMethods)
            }
        }

        // Each distinct set of marked agreements goes to the credit agreement observers.
        coroutineScope.launch { appCreditAgreementFlow.collect { notifyCreditAgreementObservers(it) } }
    }

    /**
     * Mirrors the provider-notification path: independent methods are emitted first, then
     * agreements.
     */
    private suspend fun emitNonPspPaymentMethodResult(rs: NonPSPPaymentAndCreditAgreement) {
        independentPaymentMethodsFlow.emit(rs.independentPaymentMethods)
        originalCreditAgreementFlow.emit(rs.originalCreditAgreement)
    }

    /**
     * Returns cached data unless forceRefresh is set, and otherwise fetches from the provider and
     * republishes the result. The validation status is the first value of its flow, so this
     * suspends until one exists. A null status, which happens only if that flow completes without
     * emitting, yields an unknown error.
     */
    private suspend fun getPaymentAndCreditAgreement(forceRefresh: Boolean): Result2<NonPSPPaymentAndCreditAgreement, RegisteredPaymentMethodError> {
        val independentPaymentMethods = independentPaymentMethodsFlow.valueOrNull
        val originalCreditAgreement = originalCreditAgreementFlow.valueOrNull
        val userValidationStatus =
            userValidationMonitor.userValidationStatusFlow.firstOrNull()
                ?: return Result2.Error(RegisteredPaymentMethodError.unknown())

        // Both caches must be filled. With forceRefresh, the provider is queried even when they
        // are.
        if (!forceRefresh && independentPaymentMethods != null && originalCreditAgreement != null)
            return Result2.Success(
                NonPSPPaymentAndCreditAgreement(
                    originalCreditAgreement,
                    userValidationStatus,
                    independentPaymentMethods
                )
            )

        // Provider errors of another type and cancellations are both reported as
        // RegisteredPaymentMethodError.unknown().
        val (independentPaymentMethods1, originalCreditAgreement1) = when (val result =
            registeredPaymentMethodsAndCreditAgreementsComponentServiceProvider.paymentMethodsAndCreditAgreements().waitForResult()) {
            is Result.Success -> result.value as Pair<List<PaymentMethod>, List<CreditAgreement>>
            is Result.Error -> return Result2.Error(result.error as? RegisteredPaymentMethodError ?: RegisteredPaymentMethodError.unknown())
            is Result.Cancelled -> return Result2.Error(RegisteredPaymentMethodError.unknown())
        }

        val nonPspPaymentMethodResult = NonPSPPaymentAndCreditAgreement(
            originalCreditAgreement1,
            userValidationStatus,
            independentPaymentMethods1
        )
        // Emitting before returning lets the flows, and so the observers, reflect the same data
        // the caller receives.
        emitNonPspPaymentMethodResult(nonPspPaymentMethodResult)
        return Result2.Success(nonPspPaymentMethodResult)
    }

    // The replayed value of the shared flow, or null if nothing has been emitted yet.
    private val <T> SharedFlow<T>.valueOrNull: T? get() = replayCache.firstOrNull()

    /**
     * Iterating the values of a ConcurrentHashMap tolerates observers being added or removed
     * during the loop.
     */
    fun notifyCreditAgreementObservers(list: List<AppCreditAgreement>) {
        creditAgreementObservers.values.forEach { it.notify(list) }
    }

    fun notifyPaymentMethodNotAssociatedWithCreditAgreementObservers(list: List<PaymentMethod>) {
        independentPaymentMethodObservers.values.forEach { it.notify(list) }
    }

    fun notifyPaymentMethodObservers(list: List<PaymentMethod>) {
        allPaymentMethodObservers.values.forEach { it.notify(list) }
    }

    /**
     * Cache-first: this fetches from the provider only when the replay caches are empty.
     */
    override fun creditAgreements(): Promise<List<AppCreditAgreement>, Throwable, Any?> {
        val promise = Promise<List<AppCreditAgreement>, Throwable, Any?>()
        coroutineScope.launch(Dispatchers.IO) {
            when (val result = getPaymentAndCreditAgreement(false)) {
                is Result.Error -> promise.returnError(result.error)
                is Result.Success -> promise.returnValue(result.value.appCreditAgreements)
            }
        }
        return promise
    }

    /**
     * Only PaymentCard goes to the PSP component. Every other method goes to the provider, whose
     * promise is cast to the Unit type.
     */
    override fun added(paymentMethod: PaymentMethod): Promise<Unit, Throwable, Any?> {
        if (paymentMethod !is PaymentCard) {
            @Suppress("UNCHECKED_CAST")
            return registeredPaymentMethodsAndCreditAgreementsComponentServiceProvider.added(
                paymentMethod
            ) as Promise<Unit, Throwable, Any?>
        }

        val promise = Promise<Unit, Throwable, Any?>()
        // The PSP result is mapped to Unit while errors and cancellation are kept, then delivered
        // through the promise.
        coroutineScope.launch(Dispatchers.IO) {
            val addResult = pspPaymentMethodsComponent.added(paymentMethod)
            val result = when (addResult) {
                is Result.Success -> Result.success(Unit)
                is Result.Error -> Result.error(addResult.error)
                is Result.Cancelled -> Result.Cancelled
            }
            promise.returnResult(result)
        }
        return promise
    }

    /**
     * Delegated straight to the provider. No local flow or cache is updated here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun delete(paymentMethod: PaymentMethod): Promise<Unit, Throwable, Any?> =
        registeredPaymentMethodsAndCreditAgreementsComponentServiceProvider.delete(paymentMethod) as Promise<Unit, Throwable, Any?>

    /**
     * Yields the validation-marked CreditAgreement list, not the AppCreditAgreement wrappers.
     */
    override fun getCreditAgreements(): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()
        coroutineScope.launch(Dispatchers.IO) {
            val result: Result2<List<CreditAgreement>, RegisteredPaymentMethodError> =
                when (val paymentAndCreditAgreement = getPaymentAndCreditAgreement(false)) {
                    is Result.Success -> Result2.Success(paymentAndCreditAgreement.value.creditAgreements)
                    is Result.Error -> paymentAndCreditAgreement
                }

            if (result is Result.Success) {
                promise.returnValue((result as Result.Success).value)
            } else {
                promise.returnError((result as Result.Error).error)
            }
        }
        return promise
    }

    /**
     * Matches on card number across all agreement cards. A load failure and a missing match both
     * return associatedCreditAgreementCannotBeFound.
     */
    override fun isAssociatedwithCreditAgreement(okCardNumber: String): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()

        coroutineScope.launch {
            val appCreditAgreements = creditAgreements().waitForResult().valueOrNull
            if (appCreditAgreements == null) {
                promise.returnError(
                    OKCardAssociatedWithCreditAgreementServiceProviderError.associatedCreditAgreementCannotBeFound
                )
                return@launch
            }

            val paymentMethods = appCreditAgreements.getPaymentMethods()
            if (paymentMethods.any { it.number == okCardNumber }) {
                promise.returnValue(Unit)
            } else {
                promise.returnError(OKCardAssociatedWithCreditAgreementServiceProviderError.associatedCreditAgreementCannotBeFound)
            }
        }

        return promise
    }

    /**
     * Matches on card id. No match returns false, while a load failure returns an unknown error.
     */
    override fun isOKCardAssociatedWithCreditAgreement(okCardId: String): Promise<Boolean, Throwable, Any?> {
        val promise = Promise<Boolean, Throwable, Any?>()

        coroutineScope.launch {
            val appCreditAgreements = creditAgreements().waitForResult().valueOrNull
            if (appCreditAgreements == null) {
                promise.returnError(RegisteredPaymentMethodError.unknown())
                return@launch
            }
            val isCardAssociated = appCreditAgreements.any { agreement ->
                agreement.creditAgreement.okCards.any { it.id == okCardId }
            }
            promise.returnValue(isCardAssociated)
        }

        return promise
    }

    /**
     * The promise is registered before the initial fetch, so a flow notification may reach it
     * before or after the initial value. If the fetch fails, no initial value is sent.
     */
    override fun observeCreditAgreements(key: ObserverKey): Promise<List<AppCreditAgreement>, Throwable, Any?> {
        val promise = Promise<List<AppCreditAgreement>, Throwable, Any?>()
        creditAgreementObservers[key] = promise

        coroutineScope.launch {
            val creditAgreements = creditAgreements().waitForResult().valueOrNull ?: return@launch
            promise.notify(creditAgreements)
        }

        return promise
    }

    /**
     * If both sources fail, nothing is sent. If one fails, its part is left out and the rest is
     * still sent.
     */
    override fun observePaymentMethods(key: ObserverKey): Promise<List<PaymentMethod>, Throwable, List<PaymentMethod>> {
        val promise = Promise<List<PaymentMethod>, Throwable, List<PaymentMethod>>()
        allPaymentMethodObservers[key] = promise

        coroutineScope.launch(Dispatchers.IO) {
            // Same order as allPaymentMethodsFlow: PSP, then independent, then credit-agreement cards.
            val psp = pspPaymentMethodsComponent.getCurrentPspPaymentMethods()
            val nonPsp = getPaymentAndCreditAgreement(false)
            if (psp is Result.Error && nonPsp is Result.Error) return@launch
            val nonPspValue = nonPsp.valueOrNull
            val paymentMethods = (psp.valueOrNull?.toList() ?: emptyList()) +
                (nonPspValue?.independentPaymentMethods ?: emptyList()) +
                (nonPspValue?.appCreditAgreements?.getPaymentMethods() ?: emptyList())
            promise.notify(paymentMethods)
        }

        return promise
    }

    /**
     * The initial value comes from paymentMethodsNotAssociatedWithCreditAgreement, which fails if
     * either source fails. In that case only later flow notifications arrive.
     */
    override fun observePaymentMethodsNotAssociatedWithCreditAgreement(key: ObserverKey): Promise<List<PaymentMethod>, Throwable, Any?> {
        val promise = Promise<List<PaymentMethod>, Throwable, Any?>()
        independentPaymentMethodObservers[key] = promise

        coroutineScope.launch {
            val paymentMethods =
                paymentMethodsNotAssociatedWithCreditAgreement().waitForResult().valueOrNull
                    ?: return@launch

            promise.notify(paymentMethods)
        }

        return promise
    }

    /**
     * The order here is non-PSP first (independent, then agreement cards), then PSP. A composite
     * error is returned only when both sources fail.
     */
    override fun paymentMethods(): Promise<List<PaymentMethod>, Throwable, Any?> {
        val promise = Promise<List<PaymentMethod>, Throwable, Any?>()

        coroutineScope.launch(Dispatchers.IO) {
            val result0 = pspPaymentMethodsComponent.getCurrentPspPaymentMethods()
            val result1 = getPaymentAndCreditAgreement(false)

            if (result0 is Result.Error && result1 is Result.Error) {
                val error = RegisteredPaymentMethodError.compositeError(
                    listOf(result0.error, result1.error)
                )
                promise.returnError(error)
            } else {
                val pspPaymentMethods = result0.valueOrNull?.toList() ?: emptyList()

                val otherPaymentMethods = result1.valueOrNull?.allNonPspPaymentMethods ?: emptyList()
                promise.returnResult(Result.success(otherPaymentMethods + pspPaymentMethods))
            }
        }

        return promise
    }

    /**
     * Both sources must succeed. The result is PSP methods followed by independent methods, with
     * agreement cards excluded.
     */
    override fun paymentMethodsNotAssociatedWithCreditAgreement(): Promise<List<PaymentMethod>, Throwable, Any?> {
        val promise = Promise<List<PaymentMethod>, Throwable, Any?>()

        coroutineScope.launch(Dispatchers.IO) {
            val psp = pspPaymentMethodsComponent.getCurrentPspPaymentMethods()
            val nonPsp = getPaymentAndCreditAgreement(false)

            if (psp is Result.Error || nonPsp is Result.Error) {
                val errors = listOfNotNull(psp.errorOrNull, nonPsp.errorOrNull)
                promise.returnError(RegisteredPaymentMethodError.compositeError(errors))
                return@launch
            }

            val independentPaymentMethods =
                (nonPsp as Result.Success).value.independentPaymentMethods
            val pspResult =
                (psp as Result.Success).value.toList()

            promise.returnValue(pspResult + independentPaymentMethods)
        }

        return promise
    }

    /**
     * Forces a provider fetch, which also republishes to the flows, then refreshes the PSP list.
     * The result puts PSP first and fails only if both sources fail.
     */
    override fun refreshPaymentMethod(): Promise<List<PaymentMethod>, Throwable, Any?> {
        val promise = Promise<List<PaymentMethod>, Throwable, Any?>()

        coroutineScope.launch(Dispatchers.IO) {
            val nonPspResult = getPaymentAndCreditAgreement(true)
            val pspResult = pspPaymentMethodsComponent.refreshAndGetPspPaymentMethods()

            if (nonPspResult is Result.Error && pspResult.isError()) {
                val errors = listOfNotNull(
                    nonPspResult.error, pspResult.errorOrNull
                )
                promise.returnError(RegisteredPaymentMethodError.compositeError(errors))
                return@launch
            }

            val nonPspPaymentMethods =
                nonPspResult.valueOrNull?.allNonPspPaymentMethods
                    ?: emptyList()
            // Adding a list to this Collection yields a List, so duplicates across the two sources
            // are kept.
            val pspPaymentMethods: Collection<PaymentMethod> = pspResult.valueOrNull ?: emptySet()
            val result = (pspPaymentMethods + nonPspPaymentMethods)
            promise.returnValue(result)
        }

        return promise
    }

    /**
     * The removal is wrapped in async, whereas stopObservingPaymentMethods removes the key
     * immediately.
     */
    override fun stopObservingCreditAgreements(key: ObserverKey) {
        async {
            creditAgreementObservers.remove(key)
        }
    }

    override fun stopObservingPaymentMethods(key: ObserverKey) {
        allPaymentMethodObservers.remove(key)
    }

    override fun stopObservingPaymentMethodsNotAssociatedWithCreditAgreement(key: ObserverKey) {
        async {
            independentPaymentMethodObservers.remove(key)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun update(paymentMethod: PaymentMethod): Promise<Unit, Throwable, Any?> =
        registeredPaymentMethodsAndCreditAgreementsComponentServiceProvider.update(paymentMethod) as Promise<Unit, Throwable, Any?>

    companion object {
        // Flattens the OK cards in agreement order. Agreements holding [A] and [B, C] give [A, B,
        // C].
        internal fun List<AppCreditAgreement>.getPaymentMethods(): List<PaymentMethod> {
            val paymentMethods = mutableListOf<PaymentMethod>()
            map { it.creditAgreement.okCards }.forEach(paymentMethods::addAll)
            return paymentMethods
        }

        // Marks every OK card as invalid unless the user has been validated.
        internal fun List<CreditAgreement>.withUserValidation(
            userValidationStatus: UserValidationStatus
        ): List<CreditAgreement> {
            // A validated user gets null passed as the reason. Any other status gets the
            // not-validated string resource.
            val paymentCardInvalidReason =
                if (userValidationStatus != UserValidationStatus.validated) R.string.agreement_card_not_validated_text else null
            return map {
                val okCards = it.okCards.map { it.withInvalidReasonStringRes(paymentCardInvalidReason) }
                // copy replaces only okCards and keeps the agreement's other fields.
                it.copy(okCards = okCards)
            }
        }

        private fun List<CreditAgreement>.appCreditAgreementsWith(
            userValidationStatus: UserValidationStatus
        ): List<AppCreditAgreement> {
            // Each wrapper records whether the status was validated, next to the marked agreement.
            return withUserValidation(userValidationStatus)
                .map { creditAgreement ->
                    AppCreditAgreement(
                        creditAgreement, userValidationStatus == UserValidationStatus.validated
                    )
                }
        }
    }
}
