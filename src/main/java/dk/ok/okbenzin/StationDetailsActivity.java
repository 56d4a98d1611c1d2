package dk.ok.okbenzin;

import android.os.Bundle;
import android.view.MenuItem;

import dk.ok.okbenzin.entities.Station;
import dk.ok.okbenzin.fragments.StationDetails;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * Shows one station's details (StationDetails), opened from the station list, the search and the
 * nearest station with a Station extra. Pumping or washing from here goes on in this activity's
 * own fragment stack.
 */
@EActivity(R.layout.activity_for_fragment)
public class StationDetailsActivity extends BaseActivity {

    @Extra
    protected Station _station;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            super.setActionbarTitle(R.string.actionbar_station_details);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Only on the first start; onStart runs again after another activity returns.
        if (_currentFragment == null) {
            super.replaceFragment(StationDetails.newInstance(_station), false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.goBack();
    }
}
