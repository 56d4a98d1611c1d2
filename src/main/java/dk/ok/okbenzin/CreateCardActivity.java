/*
 * Shows the CreateCard fragment in the shared single-fragment layout. onCreate resets the
 * inherited fragment list and trims the shared animation list. onStart then installs the first
 * fragment once. Both the up button and the system back key go through goBack, which pops a
 * stacked fragment or finishes.
 */
package dk.ok.okbenzin;

import android.os.Bundle;
import android.view.MenuItem;

import dk.ok.okbenzin.fragments.CreateCard;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_for_fragment)
public class CreateCardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            // Enable back button
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            super.setActionbarTitle(R.string.actionbar_create_card);
        }

        // Clear any Fragment from previous backstack
        _fragmentsInStack.clear();

        // Remove all animations but the first:
        while (_animations.size() > 1) {
            // Drops return animations recorded by earlier launches. The first one stays, so
            // popFragmentFromStack still animates out to the right.
            _animations.remove(_animations.size() - 1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Null only before the first fragment is added, so a restart keeps the fragment already
        // shown.
        if (_currentFragment == null) {
            super.replaceFragment(CreateCard.newInstance(1), false);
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
