/*
 * Handles a click by choosing an action from the switchingId fixed at construction. A value of 0
 * opens a fixed web page through an ACTION_VIEW intent. Any other value opens the credit agreement
 * list for the view model's first card item. Both branches dereference viewModel with !!, so it
 * must be assigned before the first click.
 */
package app.databinding4

import android.content.Intent
import android.net.Uri
import android.view.View
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.entities.credit_agreement.AppCreditAgreement
import dk.brarono.profile.credit_agreement.CreditAgreementListActivity
import app.config2.PaymentViewModel

class ActionClickListener(val switchingId: Int) :
    View.OnClickListener {

    var viewModel: PaymentViewModel? = null

    override fun onClick(view: View) {

        when (this.switchingId) {
            0 -> {
                val model = this.viewModel!!
                model.paymentNavigator
                val uri =
                    Uri.parse("https://www.fuelcard.example/erhverv/produkter/tankkort/erhvervskort?utm_source=erhvervappen&utm_medium=cta-budskab&utm_campaign=betalingsmidler")
                view.context.startActivity(Intent("android.intent.action.VIEW", uri))
            }
            else -> {
                val model = this.viewModel!!
                val navigator = model.activityStarter
                val go = view.context
                // Requires cardItems to be non-empty with an AppCreditAgreement at index 0,
                // otherwise the index or the cast throws; that agreement's name is sent as the
                // creditAgreementName extra.
                val isLinked = (model.cardItems[0] as AppCreditAgreement).creditAgreement.name
                Intent(go, CreditAgreementListActivity::class.java)
                    .apply {
                        putExtra("creditAgreementName", isLinked)
                    }
                        .also {
                            // Started through the view model's activityStarter with slide-in and
                            // fade-out animations rather than a plain startActivity.
                            navigator.goToActivity(
                                it,
                                R.anim.in_from_right_no_bounce,
                                R.anim.fade_out,
                                133
                            )
                        }
            }
        }
    }
}
