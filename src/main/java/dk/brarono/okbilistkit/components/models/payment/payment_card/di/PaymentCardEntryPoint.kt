/*
 * Lets code outside Hilt injection reach the application's Hilt entry point, resolved lazily from
 * AppContext.context on first use.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_card.di

import dagger.hilt.android.EntryPointAccessors
import app.bindings.AppContext

interface PaymentCardEntryPoint {
    companion object {
        val entry: PaymentCardEntryPoint by lazy {
            EntryPointAccessors.fromApplication(
                AppContext.context,
                PaymentCardEntryPoint::class.java
            )
        }
    }
}
