/*
 * Shows a credit agreement list screen whose view model starts with a name passed in through the
 * launching Intent. newIntent stores the name under creditAgreementNameKey, and onCreate reads it
 * back from the same key. The toolbar's back arrow and the overridden finish both close the screen
 * with the same fade and slide-out animation.
 */
package dk.brarono.profile.credit_agreement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding4.ListBinding
import app.payment3.CreditAgreementListViewModel
import dk.brarono.okbilistkit.R
import dk.brarono.sharedapplication.ui.activities.BaseActivity

class CreditAgreementListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ListBinding>(
            this,
            dk.ok.android.obrono.R.layout.activity_credit_agreement_list
        )

        setSupportActionBar(binding.toolbar)

        // The !! throws if the activity was started without this extra, so start it through
        // newIntent, which always sets it.
        val creditAgreementName = intent.getStringExtra(creditAgreementNameKey)!!
        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.item = CreditAgreementListViewModel(initialTitle = creditAgreementName)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // The toolbar's own title is hidden, so any visible title has to come from the bound
        // layout.
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    // Animate transition
    @Suppress("OverridingDeprecatedMember")
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.out_right_no_bounce)
    }

    companion object {
        const val creditAgreementNameKey = "creditAgreementName"

        fun newIntent(context: Context, creditAgreementName: String): Intent {
            val intent = Intent(context, CreditAgreementListActivity::class.java)
            intent.putExtra(creditAgreementNameKey, creditAgreementName)
            return intent
        }
    }
}
