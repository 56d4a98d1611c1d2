/*
 * Shows a screen built from the activity_receipts_details layout through data binding. The action
 * bar gets an up arrow and no title. Closing the screen plays the fade_in and out_right_no_bounce
 * animations.
 */
package dk.brarono.feature.common.receipts

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import dk.brarono.okbilistkit.R
import dk.brarono.sharedapplication.ui.activities.BaseActivity

class ReceiptDetailsActivity : BaseActivity() {

    companion object {}

    override fun finish() {
        super.finish()
        // This runs after super.finish() so that these animations replace the default closing
        // transition.
        overridePendingTransition(R.anim.fade_in, R.anim.out_right_no_bounce)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is taken from a different R class than the animations, and the returned
        // binding is not kept.
        DataBindingUtil.setContentView<ViewDataBinding>(this,
                dk.ok.android.obrono.R.layout.activity_receipts_details)

        // supportActionBar is null when the theme has no action bar, and the safe calls then skip
        // these settings.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

    }
}
