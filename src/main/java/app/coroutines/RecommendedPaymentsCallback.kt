/*
 * Delivers the outcome of a recommendations request into a PaymentMethodPopover: kind 0 turns the
 * list into rows and any other kind handles the error. Rows are appended to owner.items in order:
 * a recommended header, one unselected row per resolvable method, and then, if the owner has a
 * preferred method, a second header with that method as the selected row.
 */
package app.coroutines

import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.components.models.credit_agreement.RecommendedPaymentMethod
import dk.brarono.okbilistkit.components.models.credit_agreement.RecommendedPaymentMethodsError
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper
import app.bindings.AppContext

class RecommendedPaymentsCallback(
    private val kind: Int,
    private val owner: PaymentMethodPopover
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        when (kind) {
            0 -> handleRecommendations(value as List<RecommendedPaymentMethod?>)
            else -> handleError(value as RecommendedPaymentMethodsError)
        }
    }

    private fun handleRecommendations(list: List<RecommendedPaymentMethod?>) {
        val items = owner.items
        val methods = owner.recommendedMethods
        // Only recommendedMethods is cleared here; items depends on reloadRecommendations having
        // cleared it before the request.
        methods.clear()
        list.forEach { d ->
            val method = d?.let { PaymentMethodHelper.getPaymentMethod(it) }
            if (method != null) {
                methods.add(method)
            }
        }
        // The header is added even when no method survived.
        items.add(
            ObservableStringHolder(
                AppContext.appContext.getString(
                    R.string.remommended_payment_methods_title
                )
            )
        )
        methods.forEach {
            items.add(
                PaymentMethodItemViewModel2(
                    paymentMethod = it,
                    isSelected = false,
                    listener = owner
                )
            )
        }
        val preferredPaymentMethod = owner.paymentMethod
        if (preferredPaymentMethod != null) {
            items.add(
                ObservableStringHolder(
                    AppContext.appContext.getString(
                        R.string.preferred_payment_method_title
                    )
                )
            )
            items.add(
                PaymentMethodItemViewModel2(
                    paymentMethod = preferredPaymentMethod,
                    isSelected = true,
                    listener = owner
                )
            )
        }
        owner.state.set(app.coroutines.State.CONTENT)
    }

    private fun handleError(error: RecommendedPaymentMethodsError) {
        // Any other error changes nothing and leaves the state at LOADING.
        if (error is RecommendedPaymentMethodsError.noRecommendation) {
            // trigger selection of preferred.
            owner.selectPaymentMethod(owner.paymentMethod)
        }
    }
}
