package dk.ok.okbenzin;

import android.os.Bundle;
import android.view.MenuItem;

import dk.ok.okbenzin.entities.Station;
import dk.ok.okbenzin.entities.otto.RemoveKeyboardEvent;
import dk.ok.okbenzin.fragments.Pin;
import dk.brarono.library.network.BusProvider;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * PIN entry for an order started from the main screen at a station with a single pump or wash,
 * which OrderManager already holds.
 */
@EActivity(R.layout.activity_for_fragment)
public class PinActivity extends BaseActivity {

    /** The station of the order; OrderManager already holds it with the chosen pump or wash. */
    @Extra
    protected Station _station;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            super.setActionbarTitle(R.string.actionbar_pin);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Only on the first start; onStart runs again after another activity returns.
        if (_currentFragment == null) {
            super.replaceFragment(Pin.newInstance(), false);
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
        // Pin's keyboard is dismissed through the bus before goBack pops the fragment or finishes
        // the activity.
        if (_currentFragment instanceof Pin) {
            BusProvider.getInstance().post(new RemoveKeyboardEvent());
        }
        super.goBack();
    }
}
