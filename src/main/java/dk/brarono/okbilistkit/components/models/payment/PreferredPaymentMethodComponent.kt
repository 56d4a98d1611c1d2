/*
 * Keeps the user's preferred payment method as an id in Prefs and turns it back into a
 * PreferredPaymentMethod whenever it is read. Every read goes through
 * evaluatePreferredPaymentMethod, which resolves the stored id through the registered payment
 * method component and validates it, and any failed step yields the none error. Both
 * setPreferredPaymentMethod and the deletion flow collected in init re-evaluate and push the
 * resulting status to every registered observer promise. A new observer also gets the current
 * status once, right after it registers.
 */
package dk.brarono.okbilistkit.components.models.payment

import app.common.ObserverKey
import dk.brarono.cachekit.Prefs
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result2
import dk.brarono.componentkit3.toResult
import dk.brarono.okbilistkit.components.models.payment.non_physical.NonPhysicalCardPaymentMethodUsageProvider
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.PaymentMethodValidity
import kotlinx.coroutines.launch
import java.util.WeakHashMap

@Deprecated("")
class PreferredPaymentMethodComponent(private val paymentMethodComponent: RegisteredPaymentMethodComponentInterface, val nonPhysicalCardPaymentMethodUsageProvider: NonPhysicalCardPaymentMethodUsageProvider, private val paymentMethodDeletionNotifier: PaymentMethodDeletionNotifier) : Component(), PreferredPaymentMethodComponentInterface {

    /**
     * Keyed weakly by ObserverKey, so an entry can drop out once the key is no longer strongly
     * held elsewhere; each value is the promise that receives statuses through notify.
     */
    private val observers: WeakHashMap<ObserverKey, Promise<Any, Throwable, Any?>> = WeakHashMap()

    init {
        // Each deletion event re-evaluates the stored id, so observers see none instead of a
        // method that may no longer exist.
        coroutineScope.launch {
            paymentMethodDeletionNotifier.paymentMethodDeletionFlow.collect {
                val preferredPaymentMethod =
                    evaluatePreferredPaymentMethod().valueOrNull

                notifyObservers(preferredPaymentMethod?.let { PreferredPaymentMethodStatus.exists(it) }
                    ?: PreferredPaymentMethodStatus.none)
            }
        }
    }

    /**
     * Every failing step returns the same none error, so callers can't tell a missing id from an
     * invalid card; Success comes only when all four checks pass.
     */
    private suspend fun evaluatePreferredPaymentMethod(): Result2<PreferredPaymentMethod, PreferredPaymentMethodComponentError> {

        //1 have they prefferedPaymentMethodId inside local storage?
        val preferredPaymentMethodId =
            Prefs.getString(Keys.preferredPaymentMethodIdKey)
                ?: return Result2.Error(PreferredPaymentMethodComponentError.none)

        //2 does that id map to a paymentMethod locally?
        val backingPaymentCard =
            paymentMethodComponent.validPaymentMethodWith(preferredPaymentMethodId).waitForResult().valueOrNull as? PaymentMethod
                ?: return Result2.Error(PreferredPaymentMethodComponentError.none)

        //3 can it be turned into a preferred payment method?
        val preferredPaymendMethod =
            PreferredPaymentMethod.createPreferredPayment(backingPaymentCard)
                ?: return Result2.Error(PreferredPaymentMethodComponentError.none)


        //4 is paymentMethod valid
        if (backingPaymentCard.validity() !is PaymentMethodValidity.Valid) {
            // The id of a card whose validity is not Valid resolves to none but stays stored in
            // Prefs.
            return Result2.Error(PreferredPaymentMethodComponentError.none)
        }


        return Result2.Success(preferredPaymendMethod)
    }

    private fun notifyObservers(preferredPaymentMethodStatus: PreferredPaymentMethodStatus) {
        observers.keys.forEach {
            observers[it]?.notify(preferredPaymentMethodStatus)
        }
    }


    /**
     * Changing these strings orphans values already saved on devices.
     */
    object Keys {
        const val preferredPaymentMethodIdKey =
            "PreferredPaymentMethodComponent.preferredPaymentMethodIdKey"
        const val haveUserSelectedPaymentMethodKey =
            "PreferredPaymentMethodComponent.haveUserSelectedPaymentMethodKey"
    }

    companion object {
        /**
         * Stored in place of a card id when MobilePay is chosen, so it is later resolved through
         * validPaymentMethodWith like any other id.
         */
        private const val mobilePayId = "MobilePayCard"
    }

    /* PreferredPaymentMethodComponentInterface */
    override fun setPreferredPaymentMethod(paymentMethod: PreferredPaymentMethod?) {
        async {
            // The flag is set before the null check, so passing null still records that the user
            // made a choice.
            Prefs.putBoolean(
                Keys.haveUserSelectedPaymentMethodKey,
                true
            )

            // nothing more to do without a payment method
            if (paymentMethod == null) {
                // Returns without touching the stored id or notifying observers, so an earlier
                // preference stays in effect.
                return@async
            }


            when (paymentMethod) {
                is PreferredPaymentMethod.OkCardPreferredPaymentMethod -> {
                    // An invalid card leaves the old id in place, and observers then get the
                    // previous preference re-evaluated.
                    if (paymentMethod.backingCard.isValid) {
                        Prefs.putString(Keys.preferredPaymentMethodIdKey, paymentMethod.backingCard.id)
                    }
                }
                is PreferredPaymentMethod.MobilePayPreferredPaymentMethod -> {

                    Prefs.putString(Keys.preferredPaymentMethodIdKey, mobilePayId)

                    //Notifiy nonphysicalPaymentMethdoUsage provedr -> mobilepay
                    nonPhysicalCardPaymentMethodUsageProvider.onMobilePaySetAsPreferredPaymentMethod()

                }
                is PreferredPaymentMethod.PaymentCardPreferredPaymentMethod -> {
                    if (paymentMethod.backingCard.isValid) {
                        Prefs.putString(Keys.preferredPaymentMethodIdKey, paymentMethod.backingCard.id)
                    }
                }


                is PreferredPaymentMethod.PSPPaymentCardPreferredPaymentMethod -> {
                    if (paymentMethod.backingCard.isValid) {
                        Prefs.putString(Keys.preferredPaymentMethodIdKey, paymentMethod.backingCard.id)
                    }
                }
            }

            //Notify observers
            val evaluatedPaymentMethod = evaluatePreferredPaymentMethod().valueOrNull
            // Reads the preference back from Prefs rather than using the argument, so observers
            // get none if the stored method fails any check.
            notifyObservers(
                evaluatedPaymentMethod?.let { PreferredPaymentMethodStatus.exists(preferredPaymentMethod = it) }
                    ?: PreferredPaymentMethodStatus.none
            )
        }
    }

    override fun observePreferredPaymentMethod(key: ObserverKey): Promise<Any, Throwable, Any?> {
        return Promise<Any, Throwable, Any?>().apply {
            async {
                // Registered before evaluating, so later notifications reach this promise; the
                // first notify gives the caller the current status at once.
                observers[key] = this
                //Evaluate and throw into the promise accounting for eventual deletion of paymentMethod
                val preferredPaymentMethod = evaluatePreferredPaymentMethod().valueOrNull

                this.notify(
                    preferredPaymentMethod?.let { PreferredPaymentMethodStatus.exists(it) }
                        ?: PreferredPaymentMethodStatus.none
                )
            }
        }
    }

    override fun removeObserver(key: ObserverKey) {
        async {
            observers.remove(key)
        }
    }

    override fun preferredPaymentMethod(): Promise<Any, Throwable, Any?> {
        return Promise<Any, Throwable, Any?>().apply {
            async {
                // Completes the promise through toResult instead of notify, so a missing
                // preference reaches the caller as the none error, not as a none status.
                this.returnResult(evaluatePreferredPaymentMethod().toResult())
            }
        }
    }

    override fun paymentMethods(): Promise<Any, Throwable, Any?> {
        return Promise<Any, Throwable, Any?>().apply {
            async {
                (paymentMethodComponent.validPaymentMethods(false).waitForResult().valueOrNull
                    ?: run {
                        // A null list is reported as unknownError; return@async stops before
                        // returnValue runs.
                        returnError(PreferredPaymentMethodComponentError.unknownError)
                        return@async
                    }).apply {
                    returnValue(this)
                }
            }
        }
    }
    /* PreferredPaymentMethodComponentInterface */
}
