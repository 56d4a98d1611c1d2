package dk.ok.okbenzin;

import android.os.Bundle;
import android.view.MenuItem;

import dk.ok.okbenzin.fragments.LocalSports;

import org.androidannotations.annotations.EActivity;

/**
 * Shows LocalSports in the shared one-container layout. No title is set here, so the app name from
 * BaseActivity.onCreate stays.
 */
@EActivity(R.layout.activity_for_fragment)
public class LocalSportsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Clear any Fragment from previous backstack
        _fragmentsInStack.clear();

        // Remove all animations but the first:
        while (_animations.size() > 1) {
            // _animations is static and shared; the trim stops entries from earlier screens from
            // piling up.
            _animations.remove(_animations.size() - 1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Only on the first start; later onStart calls, after returning from another activity,
        // keep the current fragment.
        if (_currentFragment == null) {
            super.replaceFragment(LocalSports.newInstance(), false);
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
        super.goBack();
    }
}
