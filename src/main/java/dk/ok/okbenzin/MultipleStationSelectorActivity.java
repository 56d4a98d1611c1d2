/*
 * Lists stations for one StationObj passed in the launching intent, in the single-fragment layout
 * with the pay title. onStart adds the list once. On back, a visible Pin fragment first gets a
 * RemoveKeyboardEvent on the bus, then goBack pops the fragment stack or finishes.
 */
package dk.ok.okbenzin;

import android.os.Bundle;
import android.view.MenuItem;

import dk.ok.okbenzin.entities.StationObj;
import dk.ok.okbenzin.entities.otto.RemoveKeyboardEvent;
import dk.ok.okbenzin.fragments.Pin;
import dk.ok.okbenzin.fragments.Stations;
import dk.brarono.library.network.BusProvider;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_for_fragment)
public class MultipleStationSelectorActivity extends BaseActivity {

    /**
     * Filled from the intent extras by AndroidAnnotations; read in onStart to build the station
     * list.
     */
    @Extra
    protected StationObj _stationObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            // Enable back button
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            super.setActionbarTitle(R.string.actionbar_pay_gas);
        }

        // Clear any Fragment from previous backstack
        _fragmentsInStack.clear();

        // Remove all animations but the first:
        while (_animations.size() > 1) {
            // Trims the shared static return-animation list so only its first entry remains.
            _animations.remove(_animations.size() - 1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (_currentFragment == null) {
            // Runs only when no fragment is current, so a restart does not replace a Pin fragment
            // pushed later.
            super.replaceFragment(Stations.newInstance(_stationObj), false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // The event is posted before goBack replaces the Pin fragment, so the keyboard is hidden
        // while that fragment is still shown.
        if (_currentFragment instanceof Pin) {
            BusProvider.getInstance().post(new RemoveKeyboardEvent());
        }
        super.goBack();
    }
}
