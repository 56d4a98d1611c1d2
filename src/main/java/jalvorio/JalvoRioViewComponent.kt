package jalvorio

import activityresult.PlaceTitleHolder
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.databinding.ObservableField
import app.bindings.AppContext
import app.location2.GeoLocation
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import app.navigation.ui.RouteSearchBinding
import app.jalvanor.JalvaNorAutocompleteComponent
import app.jalvanor.PlaceSelectionListener
import app.jalvanor.SearchProvider
import app.navigation2.JalvoRioFlowCreatorComponent
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Component
import dk.brarono.okbilistkit.components.pages.find.parking.search.FilteredJalvaNorPageComponent
import dk.brarono.okbilistkit.entities.favorite_locations.Place
import dk.brarono.smartdirectionskit.ui.JalvoRioActivity
import dk.brarono.smartdirectionskit.ui.views.JalvoRioMapViewModel

internal class JalvoRioViewComponent(
    activity: JalvoRioActivity,
    binding: RouteSearchBinding,
    trayComponent: FilteredJalvaNorPageComponent
) : Component(), PlaceSelectionListener, SearchProvider {

    /**
     * Starts as INITIAL and becomes SELECTED once a place is chosen.
     */
    @JvmField val stateField = ObservableField(SearchStateConstants.INITIAL)

    @JvmField val searchController = JalvaNorAutocompleteComponent(
        activity,
        binding.mapView,
        this,
        trayComponent
    )
    /**
     * Owns its own new JalvoRioPageComponent, not shared with any other holder.
     */
    @JvmField val transitionController = JalvoRioMapViewModel(
        JalvoRioPageComponent(),
        ::transitionState,
        activity
    )

    /**
     * The map view model reports the search state here; the screen reads it from stateField.
     */
    private fun transitionState(state: SearchState) {
        stateField.set(state)
    }

    /**
     * Readies the screen for a route from the known [location]: the map (once it is there) is
     * centred on it and the map view model starts its flow over. Runs on the main thread.
     */
    suspend fun initialise(location: GeoLocation) {
        transitionController.map?.moveCamera(
            CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude))
        )
        transitionController.restartFlow()
        JalvoRioFlowCreatorComponent().startFlow(location, this, transitionController, transitionController)
    }

    /** The route flow's wait for its destination: the place chosen in the search completes it. */
    private var destinationPromise: Promise<Any?, Throwable, Any?>? = null

    override fun setPromise(promise: Promise<Any?, Throwable, Any?>?) {
        destinationPromise = promise
    }

    override fun transition(place: Place) {
        val context = AppContext.appContext()
        val activity = AppContext.currentActivity.get()
        val closeKeyboard = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // The keyboard is hidden only while a current activity exists, using its decor view's
        // window token.
        if (activity != null) {
            closeKeyboard.hideSoftInputFromWindow(activity.window.decorView.windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN)
        }

        // The title is stored before the state changes, so anything reacting to SELECTED already
        // sees the new title.
        PlaceTitleHolder.title.set(place.title)
        destinationPromise?.returnValue(place.location)
        stateField.set(SearchStateConstants.SELECTED)
    }
}
