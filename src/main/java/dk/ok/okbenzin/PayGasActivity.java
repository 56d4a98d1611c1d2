/*
 * Hosts the station list for paying, in the single-fragment layout with the pay title. onCreate
 * resets the inherited fragment list and the shared animation list. onStart adds an unfiltered
 * Stations fragment once. Back and the up button go through goBack, and a visible Pin fragment
 * first gets a RemoveKeyboardEvent.
 */
package dk.ok.okbenzin;

import android.os.Bundle;
import android.view.MenuItem;

import dk.ok.okbenzin.entities.otto.RemoveKeyboardEvent;
import dk.ok.okbenzin.fragments.Pin;
import dk.ok.okbenzin.fragments.Stations;
import dk.brarono.library.network.BusProvider;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_for_fragment)
public class PayGasActivity extends BaseActivity {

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
            // Trims the static return-animation list to its first entry, which still lets
            // popFragmentFromStack animate.
            _animations.remove(_animations.size() - 1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (_currentFragment == null) {
            // Added without back stack, so it becomes the only recorded entry and back from it
            // finishes the activity.
            super.replaceFragment(Stations.newInstance(), false);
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
        // Hides the keyboard through the bus before the Pin fragment is replaced.
        if (_currentFragment instanceof Pin) {
            BusProvider.getInstance().post(new RemoveKeyboardEvent());
        }
        super.goBack();
    }

}
