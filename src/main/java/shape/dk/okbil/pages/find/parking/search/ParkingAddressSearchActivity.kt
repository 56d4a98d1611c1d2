/*
 * Shows a search screen where the user picks an address for parking and returns that place's
 * coordinates to the screen that launched it. The layout is bound through data binding, and a
 * JalvaNorAutocompleteComponent drives the search field with this activity as its
 * PlaceSelectionListener, so a chosen place arrives in transition, which sets the result and
 * finishes. The keyboard is tied to the lifecycle: onResume posts a delayed focus request through
 * requestSearchFocus, and onPause hides the keyboard and clears focus.
 */
package shape.dk.okbil.pages.find.parking.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil

import app.databinding2.AbstractToolbarBinding
import app.jalvanor.JalvaNorAutocompleteComponent
import app.jalvanor.PlaceSelectionListener
import app.factory2.ComponentFactory
import app.bindings.AppContext

import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.components.pages.find.parking.search.FilteredJalvaNorPageComponent
import dk.brarono.okbilistkit.entities.favorite_locations.Place
import dk.brarono.sharedapplication.ui.activities.BaseActivity

class ParkingAddressSearchActivity : BaseActivity(), PlaceSelectionListener {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<AbstractToolbarBinding>(
            this,
            R.layout.activity_parking_search
        )
        // The activity is passed as the listener, so a selected place comes back through
        // transition below.
        val viewModel = JalvaNorAutocompleteComponent(
            this,
            binding.filteredAddressSearch,
            this,
            ComponentFactory.createFilteredJalvaNorPage() as FilteredJalvaNorPageComponent
        )
        binding.setViewModel(viewModel)
        val toolbar: Toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        val ab: ActionBar? = getSupportActionBar()
        if (ab != null) {
            ab.setDisplayShowHomeEnabled(true)
            ab.setDisplayShowTitleEnabled(false)
        }
        // Tapping the cancel icon goes through onBackPressed, and no result is set on that path.
        toolbar.setNavigationIcon(dk.brarono.okbilistkit.R.drawable.logo_station_information_cancel)
        toolbar.setNavigationOnClickListener(View.OnClickListener { onBackPressed() })
    }

    public override fun onPause() {
        super.onPause()

        // The AppContext context and current activity are used only as a fallback when the search
        // field cannot be found.
        val context = AppContext.context()
        val act = AppContext.currentActivity.get() as Activity?
        val editText: View? = findViewById(R.id.editTextAddressSearch)
        // The keyboard is hidden with the field's own window token when the field exists.
        // Otherwise the current activity's decor view token is used, and the method returns early
        // if there is no current activity.
        if (editText != null) {
            val imm = editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(editText.windowToken, 0)
        } else {
            val imm =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (act == null) {
                return
            }
            imm.hideSoftInputFromWindow(
                act.window.decorView.windowToken,
                0
            )
        }
        if (editText != null) {
            editText.clearFocus()
        }
    }

    /**
     * The view is looked up on the given activity, but the window whose soft input mode is changed
     * comes from AppContext's current activity.
     */
    private fun focusSearchField(activity: ParkingAddressSearchActivity) {
        AppContext.context()
        val act = AppContext.currentActivity.get() as Activity?
        val context = AppContext.context()
        val editText: View = activity.findViewById(R.id.editTextAddressSearch)
        // The keyboard is shown only when the field actually takes focus. If showSoftInput reports
        // failure, the window is instead asked to show the keyboard when it next receives input.
        if (editText.requestFocus()) {
            val imm =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            if (!imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED)) {
                act!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            }
        }
    }

    public override fun onResume() {
        super.onResume()

        // Open keyboard after short transition delay
        Handler(Looper.getMainLooper()).postDelayed({ requestSearchFocus(this@ParkingAddressSearchActivity) }, 100)
    }

    override fun transition(place: Place) {
        val data = Intent()
        // The caller reads the selected place from the "latitude" and "longitude" extras.
        data.putExtra("latitude", place.location.latitude)
        data.putExtra("longitude", place.location.longitude)
        // The constant is passed in the result-code slot, so the caller compares the result code
        // against it.
        setResult(FIND_PARKING_ADDRESS_REQUEST_CODE, data)
        finish()
    }

    companion object {
        const val FIND_PARKING_ADDRESS_REQUEST_CODE = 1337

        fun getIntentContext(context: Context): Intent {
            return Intent(context, ParkingAddressSearchActivity::class.java)
        }

        /**
         * This lets the posted runnable and Java callers reach the private focusSearchField.
         */
        @JvmStatic
        fun requestSearchFocus(activity: ParkingAddressSearchActivity) {
            activity.focusSearchField(activity)
        }
    }
}
