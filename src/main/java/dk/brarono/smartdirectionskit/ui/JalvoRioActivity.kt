/*
 * Hosts the route search screen. onCreate binds the layout to a JalvoRioViewComponent and sets up
 * the toolbar. When a last location is known, it initialises the component in a coroutine tied to
 * the activity lifecycle. The component is kept in controller so that onResume can reach its
 * transitionController. onPause hides the soft keyboard and clears focus from the address field,
 * and onResume asks for that focus again after a short delay. When a place is chosen through
 * PlaceSelectionListener, transition returns its coordinates as result extras and closes the
 * activity.
 */
package dk.brarono.smartdirectionskit.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.bindings.AppContext
import coroutinescope.CoroutineLauncher
import app.navigation.ui.RouteSearchBinding
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.components.pages.find.parking.search.FilteredJalvaNorPageComponent
import dk.brarono.okbilistkit.entities.favorite_locations.Place
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import dk.brarono.smartdirectionskit.models.navigation.JalvoRioResumeActionType
import app.logging2.Logger2 as Logger
import app.jalvanor.PlaceSelectionListener
import jalvorio.JalvoRioViewComponent
import app.tracking.TrackingComponentDelegate

class JalvoRioActivity : BaseActivity(), PlaceSelectionListener {

    companion object

    private val logTag = "[JalvoRio] [JalvoRioActivity] "

    /**
     * Null until the end of onCreate, and onResume skips its map step while it is null.
     */
    internal var controller: JalvoRioViewComponent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.shared.info(logTag + "onCreate")
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<RouteSearchBinding>(
            this,
            R.layout.activity_smart_directions
        )

        // The resolved tracking delegate is cast here, so any type other than
        // FilteredJalvaNorPageComponent throws ClassCastException.
        val controller =
            JalvoRioViewComponent(
                this,
                binding,
                TrackingComponentDelegate.instance.delegate.createFilteredJalvaNorPage() as FilteredJalvaNorPageComponent
            )
        binding.setViewModel(controller)
        val toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        toolbar.setNavigationIcon(dk.brarono.okbilistkit.R.drawable.logo_station_information_cancel)
        toolbar.setNavigationOnClickListener {
            finish()
        }
        // With no last known location, initialise is not started from here.
        AppContext.lastLocation?.let { location ->
            CoroutineLauncher.launch(lifecycleScope) {
                controller.initialise(location)
            }
        }

        this.controller = controller
    }

    override fun onPause() {
        Logger.shared.info(logTag + "onPause")
        super.onPause()
        val context = AppContext.context
        val activity = AppContext.currentActivity.get() as Activity?
        val view = findViewById<View>(R.id.editTextAddressSearch)
        // If the address field exists, its own window token is used. Otherwise the current
        // activity's decor view token is used, with an early return when no activity is current.
        if (view != null) {
            val imm =
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        } else {
            val imm =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (activity == null) {
                return
            }
            imm.hideSoftInputFromWindow(
                activity.window.decorView.windowToken,
                0
            )
        }
        view?.clearFocus()
    }

    override fun onResume() {
        Logger.shared.info(logTag + "onResume")
        super.onResume()
        controller?.run {
            val controller = transitionController
            // The resume action is sent only while isMapReady is true, and the flag is then reset.
            // A later resume sends nothing unless isMapReady becomes true again.
            if (controller.isMapReady) {
                controller.resumePromise?.returnValue(JalvoRioResumeActionType.changedRouteAfterAppSwitch)
                controller.isMapReady = false
            }
        }
        // Focus is requested 100 ms after resume on the main looper, and the safe call tolerates
        // the field being absent from the layout.
        Handler(Looper.getMainLooper()).postDelayed({
            findViewById<View>(R.id.editTextAddressSearch)?.requestFocus()
        }, 100)
    }

    override fun transition(place: Place) {
        Logger.shared.info(logTag + "transition")
        val returnIntent = Intent()
        returnIntent.putExtra("latitude", place.location.latitude)
        returnIntent.putExtra("longitude", place.location.longitude)
        // The caller receives result code 6969, with latitude and longitude extras taken from the
        // place's location.
        setResult(6969, returnIntent)
        finish()
    }
}
