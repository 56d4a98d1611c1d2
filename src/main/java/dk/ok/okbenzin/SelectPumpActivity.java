/*
 * Hosts the pump or wash chooser for one station in the shared single-fragment layout. onStart
 * picks ChooseWash when _state is 2 and ChoosePump otherwise, passes each the _station extra, and
 * adds a fragment only while none is current. Back and up both go through onBackPressed, which
 * posts a RemoveKeyboardEvent first when Pin is current.
 */
package dk.ok.okbenzin;

import android.os.Bundle;
import android.view.MenuItem;

import dk.ok.okbenzin.entities.Station;
import dk.ok.okbenzin.entities.otto.RemoveKeyboardEvent;
import dk.ok.okbenzin.fragments.ChoosePump;
import dk.ok.okbenzin.fragments.ChooseWash;
import dk.ok.okbenzin.fragments.Pin;
import dk.brarono.library.network.BusProvider;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * Choosing the pump (or, with _state 2, the wash) at the station the user has arrived at; the
 * order then continues with Pin.
 */
@EActivity(R.layout.activity_for_fragment)
public class SelectPumpActivity extends BaseActivity {

    @Extra
    protected Station _station;

    /** 2 chooses a wash; any other value a pump. */
    @Extra
    protected int _state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The choose-pump title is set for both the pump and the wash case.
            super.setActionbarTitle(R.string.actionbar_choose_pump);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (_currentFragment == null) {
            // For example, _state 2 shows ChooseWash, while 0, 1 or any other value shows
            // ChoosePump.
            if (_state == 2) {
                super.replaceFragment(ChooseWash.newInstance(_station), false);
            } else {
                super.replaceFragment(ChoosePump.newInstance(_station), false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Routing up through onBackPressed gives it the same keyboard step and goBack as the
            // back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Only when Pin is current does the event go out on the bus, and it goes out before goBack
        // leaves. The choose fragments go straight to goBack.
        if (_currentFragment instanceof Pin) {
            BusProvider.getInstance().post(new RemoveKeyboardEvent());
        }
        super.goBack();
    }
}
