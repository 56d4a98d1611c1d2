/*
 * Hosts a data-bound station search screen driven by a StationSearchViewModel, and turns the view
 * model's station-information events into purchase requests on an injected purchase component.
 * While the activity is started it collects the view model's event flow. It also manages the soft
 * keyboard around the search field. On resume it focuses the field after a short delay and shows
 * the keyboard. On pause it cancels that pending focus and hides the keyboard, so the two
 * callbacks share focusHandler.
 */
package dk.brarono.feature.common.station.search

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import app.bindings.AppContext

import dagger.hilt.android.AndroidEntryPoint

import app.databinding3.AddressSearchBinding as ActivityStationSearchBinding

import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.pages.find.station.popover.StationInformationTransitioner
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.sharedapplication.ui.activities.BaseActivity

import javax.inject.Inject

import kotlinx.coroutines.launch

import app.station.purchase.StationPurchaseComponent as StationPurchaseFlowCreatorComponent

import stationsearch.StationSearchFlowEvents
import app.station2.StationSearchViewModel

@AndroidEntryPoint
internal class FindStationSearchActivity : Hilt_FindStationSearchActivity(), StationInformationTransitioner {

    companion object

    private val viewModel: StationSearchViewModel by viewModels()

    private val focusHandler = Handler()

    @Inject
    lateinit var stationPurchaseFlowCreatorComponent: StationPurchaseFlowCreatorComponent

    /**
     * After the normal finish, the exit animation is replaced so this screen slides down while the
     * screen beneath stays in place.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.stay,
            R.anim.slide_down
        )
    }

    /**
     * Only the station is passed on; the priority argument is not used here.
     */
    override fun loadStationInformation(station: StationProtocol, priority: DialogPriority) {
        stationPurchaseFlowCreatorComponent.requestPurchase(station = station)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityStationSearchBinding>(
            this,
            dk.ok.android.obrono.R.layout.activity_station_search
        ).also {
            it.setViewModel(viewModel)
        }
        // The view model is added as a lifecycle observer, so it receives this activity's
        // lifecycle events.
        lifecycle.addObserver(viewModel)

        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED. It is cancelled on stop
            // and restarted on the next start, so events are not handled while the screen is in
            // the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only LoadStationInformation events are acted on; every other event type is
                // ignored.
                viewModel.events.collect { event ->
                    when (event) {
                        is StationSearchFlowEvents.LoadStationInformation -> {
                            loadStationInformation(
                                station = event.station,
                                priority = event.priority
                            )
                        }
                        else -> {}
                    }
                }
            }
        }

        binding.toolbar.also { toolbar ->
            setSupportActionBar(toolbar)
            // The up and home flags make the toolbar show a navigation icon, which is then swapped
            // for a cancel icon that acts as back.
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            toolbar.setNavigationIcon(R.drawable.logo_station_information_cancel)
            toolbar.setNavigationOnClickListener {
                this.onBackPressed()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Passing null removes every pending callback, so the delayed focus posted in onResume
        // cannot reopen the keyboard after the pause.
        focusHandler.removeCallbacksAndMessages(null)
        val context = AppContext.applicationContext()
        val activity = AppContext.currentActivity.get() as Activity?

        val view = findViewById<View>(dk.ok.android.obrono.R.id.editTextAddressSearch)
        // If the search field is not found, the current activity's decor view token is used
        // instead. When no current activity is known either, nothing is hidden.
        if (view != null) {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        } else {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (activity != null) {
                imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
            }
        }
        view?.clearFocus()
    }

    override fun onResume() {
        super.onResume()
        // Give the layout time to settle before focusing the search field
        focusHandler.postDelayed(
            Runnable {
                // The delayed block does nothing if the field is gone. It places the cursor after
                // any existing text, so with five characters the selection is at 5.
                findViewById<EditText>(dk.ok.android.obrono.R.id.editTextAddressSearch)?.run {
                    requestFocus()
                    setSelection(length())
                    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .showSoftInput(this, 0)
                }
            },
            100
        )
    }
}
