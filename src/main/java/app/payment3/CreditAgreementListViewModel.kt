/*
 * Builds the full list of the user's credit agreements for a bound list screen. At construction it
 * reports the screen to analytics, sets an uppercased title and subscribes to the payment
 * component's agreement stream under a new observer key. Each non-null notification delivered
 * through onMainNotification rebuilds items as CreditAgreementItem rows.
 */
package app.payment3

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import app.action.EventDispatcher
import app.common.ObserverKey
import app.coroutines.ItemBindingSelector
import app.di2.AppComponent
import app.wash.api.ServiceLocator
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.credit_agreement.AppCreditAgreement
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import java.util.Locale

class CreditAgreementListViewModel(initialTitle: String) {
    private var hasLoaded = false

    private val paymentComponent = ServiceLocator.get().createPaymentMethodPageComponent()

    val title = ObservableField<String>()
    val items = ObservableArrayList<Any>()
    val creditAgreementAdapter = ItemBindingSelector(3)

    init {
        val paymentKey = ObserverKey()
        EventDispatcher.showScreen(AnalyticsTracker.Screen.creditAgreementFullPaymentList)
        // The title is uppercased with the device's default locale, so letter casing follows that
        // locale's rules.
        val frenchTitle = initialTitle.uppercase(Locale.getDefault())
        title.set(frenchTitle)

        // Observe the credit agreements.
        @Suppress("UNCHECKED_CAST")
        (paymentComponent.observeCreditAgreements(paymentKey) as Promise<Any?, Throwable, List<AppCreditAgreement>?>)
            .onMainNotification { creditAgreement ->
                hasLoaded = true
                // hasLoaded is already true at this point, but a null list leaves the items shown
                // before unchanged.
                if (creditAgreement == null) {
                    return@onMainNotification
                }
                // Replaces the whole list, with active (validated) agreements listed before pending
                // ones.
                items.clear()
                // filter keeps the original order within each group, so agreements A (validated),
                // B (pending), C (validated) become A, C, B.
                items.addAll(
                    (creditAgreement.filter { it.isValidated } + creditAgreement.filterNot { it.isValidated })
                        .map { CreditAgreementItem(it) }
                )
            }
    }

}
