/*
 * Debug screen that inflates its layout through data binding and reads an optional "id" extra into
 * an EVIdentifier. It hands that id to a new EVChargingDebugViewModel bound to the layout, then
 * links the tab layout to the view pager.
 */
package shape.dk.okbil.pages.find.ev_charging.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding2.EvChargingDebugBinding
import dk.ok.android.obrono.R
import app.evcharging.model.EVIdentifier

class EVChargingDebugActivity : AppCompatActivity() {

    companion object {
        const val EV_DEBUG_REQUEST_CODE = 1221
        fun getIntentContext(context: Context): Intent {
            return Intent(context, EVChargingDebugActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: EvChargingDebugBinding = DataBindingUtil.setContentView(this, R.layout.ev_debug)
        // A missing extras bundle or "id" key gives a null id.
        val id = intent.extras?.getString("id")?.let { EVIdentifier(it) }
        val viewModel = EVChargingDebugViewModel(id)
        binding.viewModel = viewModel
        val vp = binding.viewPager
        val tabs = binding.tabLayout
        // The tabs take their titles and selection from the pager's adapter.
        tabs.setupWithViewPager(vp)
    }
}
