/*
 * Hosts the Settings fragment in the shared single-fragment layout. The up arrow and the settings
 * title are set only when the activity has an action bar.
 */
package dk.ok.okbenzin;

import android.os.Bundle;
import android.view.MenuItem;

import dk.ok.okbenzin.fragments.Settings;

import org.androidannotations.annotations.EActivity;

/**
 * The saved cards, about and terms (Settings), opened from the main menu.
 */
@EActivity(R.layout.activity_for_fragment)
public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            super.setActionbarTitle(R.string.actionbar_settings);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // This runs at each start, but the fragment is added only the first time, while no current
        // fragment is set.
        if (_currentFragment == null) {
            super.replaceFragment(Settings.newInstance(), false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Sending up through onBackPressed makes it leave the same way as the back button,
            // through goBack.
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
