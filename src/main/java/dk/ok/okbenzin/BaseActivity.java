/*
 * Base for the app's activities: it implements the fragment callbacks so fragments can swap the
 * contents of R.id.container, retitle or hide the action bar, show one progress dialog at a time,
 * and launch or finish activities with transition animations. Each shown fragment is mirrored in
 * _fragmentsInStack, and goBack pops that list before finishing the activity. A location service
 * runs between onResume and onPause. Animation codes 0 to 4 select enter and exit pairs; launching
 * with 1 or 2 records the matching return code in the static _animations list, which every
 * instance shares.
 */
package dk.ok.okbenzin;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;

import dk.ok.okbenzin.fragments.BaseFragment;
import dk.ok.okbenzin.location.LocationManager;
import dk.ok.okbenzin.ui.TypefaceSpan;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends ActionBarActivity implements BaseFragment.FragmentCallbacks {

    protected String _title;
    /**
     * Fragment most recently put in the container. replaceFragment compares against it to skip
     * re-adding the same instance, and subclasses check it for null in onStart so they add their
     * first fragment only once.
     */
    public android.support.v4.app.Fragment _currentFragment;

    /**
     * Static, so it is shared by all activities and outlives each of them. doTransitionAnimation
     * appends 3 or 4 when launching with 1 or 2, and popFragmentFromStack only checks whether it
     * is non-empty.
     */
    protected static List<Integer> _animations = new ArrayList<Integer>();
    /**
     * Own record of shown fragments, oldest first; the last entry is the one on screen. It is kept
     * apart from the FragmentManager back stack, and popFragmentFromStack uses it instead of
     * popping that stack.
     */
    protected List<Fragment> _fragmentsInStack = new ArrayList<Fragment>();
    private Context _context;
    private ProgressDialog _progressDialog;
    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _title = getString(R.string.app_name);
        _context = this;

        // Setup basic actionbar
        initActionBar();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Started on each resume and stopped in onPause, so the location service runs only while
        // an activity of this type is in the foreground.
        startService(LocationManager.getInstance().getServiceIntent(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopService(LocationManager.getInstance().getServiceIntent(this));
    }

    public void initActionBar() {

        // getSupportActionBar returns null when the theme provides no action bar, so every use in
        // this class is guarded.
        ActionBar actionbar = getSupportActionBar();

        if (actionbar != null) {
            // Set navigation list
            actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            // Setup titletext
            actionbar.setDisplayShowTitleEnabled(true);
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setDisplayShowHomeEnabled(true);
            actionbar.setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_mtrl_am_alpha_2);
        }
    }

    // ================================================= //
    // ============== Interface callbacks ============== //
    // ================================================= //

    @Override
    public void goBack() {
        // The dialog is closed first so it does not stay open over the screen that is shown next.
        dismissProgressDialog();
        // 4: slide out to the right
        popBackstackOrFinishActivity(4);
    }

    @Override
    public void setActionbarTitle(int title) {
        String titleString = getString(title);
        setActionbarTitle(titleString);
    }

    @Override
    public void setActionbarTitle(String title) {
        _title = title;
        setTitleWithAnim(_title);
    }
    
    /**
     * One TypefaceSpan covers the whole title, from 0 to its length, so the action bar draws all
     * of it in the span's font.
     */
    private SpannableString getStringWithCorrectFont(String title){
        SpannableString spannableString = new SpannableString(title);
        spannableString.setSpan(new TypefaceSpan(_context), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public void setTitleWithAnim(String title) {
        // Set the new title
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            getSupportActionBar().setTitle(getStringWithCorrectFont(title));
        }
    }

    @Override
    public void hideActionbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    @Override
    public void showActionbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
        }
    }

    @Override
    public void replaceFragment(android.support.v4.app.Fragment target, boolean addToBackstack) {
        replaceFragment(target, addToBackstack, 0);
    }

    /**
     * Replaces the current Fragment, optionally adding it to the backstack.
     *
     * @param target
     * @param addToBackstack
     * @param animation
     */

    @Override
    public void replaceFragment(android.support.v4.app.Fragment target, boolean addToBackstack, int animation) {
        // When the same instance is already current, nothing is committed, so repeated calls with
        // one fragment do nothing.
        if (_currentFragment != target) {
            // Assigned before the commit, and the FragmentManager runs commits later, so
            // _currentFragment can name a fragment that is not yet attached.
            _currentFragment = target;
            FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction fragmentTransaction = fm.beginTransaction();

            setAnimation(fragmentTransaction, animation);

            fragmentTransaction.replace(R.id.container, target);

            if (addToBackstack) {
                fragmentTransaction.addToBackStack(null);
            }

            // The first fragment is always recorded, and later ones only when stacked. Example:
            // replace A without back stack gives [A]; B with back stack gives [A,B]; C without
            // gives still [A,B], so going back from C drops B and shows A.
            if (_fragmentsInStack.size() == 0 || addToBackstack)
                _fragmentsInStack.add(target);

            fragmentTransaction.commit();
        }

    }

    // ====================================================== //
    // ============== Launch external activities ============ //
    // ====================================================== //

    @Override
    public void launchActivity(Intent intent) {
        launchActivity(intent, 0);
    }

    @Override
    public void launchActivity(Intent intent, int animation) {
        // overridePendingTransition only takes effect right after startActivity or finish, hence
        // this order here and in finishActivityWithAnimation.
        startActivity(intent);
        doTransitionAnimation(animation);
    }

    @Override
    public void showProgressDialog(String message, boolean cancelable) {

        // Any earlier dialog is closed and dropped first, so at most one is held.
        dismissProgressDialog();

        _progressDialog = new ProgressDialog(this);

        _progressDialog.setCancelable(cancelable);

        // Indeterminate means a spinner with no progress value.
        _progressDialog.setIndeterminate(true);
        _progressDialog.setMessage(message);
        _progressDialog.show();
    }

    @Override
    public void showProgressDialog(int message, boolean cancelable) {
        showProgressDialog(getString(message), cancelable);
    }

    @Override
    public void dismissProgressDialog() {
        if (_progressDialog != null) {
            if (_progressDialog.isShowing()) {
                _progressDialog.dismiss();
            }
            // The field is cleared even when the dialog was not showing, so later calls do nothing
            // until a new dialog is shown.
            _progressDialog = null;
        }
    }

    // ================================================= //
    // ============== Animations and taransitions ======= //
    // ================================================= //

    private void setAnimation(FragmentTransaction fragmentTransaction, int animation) {
        // Codes 0 and 2 both set in-from-right with fade-out, and 4 sets fade-in with out-right;
        // any other code leaves the transaction without custom animations.
        switch (animation) {
            // 2: in from right, 0: none
            case 2:
            case 0:
                fragmentTransaction.setCustomAnimations(R.anim.in_from_right, R.anim.fade_out);
                break;

            // 4: out to the right
            case 4:
                fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.out_right);
                break;
        }
    }

    private void doTransitionAnimation(int animation) {

        // Codes 1 and 2 are entering transitions and record their reverse, 3 or 4, in _animations;
        // 3 and 4 are exits and record nothing; 0 and unknown codes do nothing.
        switch (animation) {

            case 0:
                // No anim:
                break;
            case 1:
                // To this activity
                overridePendingTransition(R.anim.in_from_bottom, R.anim.fade_out);

                // Backbutton: out to the bottom
                BaseActivity._animations.add(3);
                break;

            case 2:
                // To this Activity
                overridePendingTransition(R.anim.in_from_right, R.anim.fade_out);

                // Save animation for back button: out to the right
                BaseActivity._animations.add(4);
                break;

            case 3:
                // To this activity
                overridePendingTransition(R.anim.fade_in, R.anim.out_bottom);
                break;

            case 4:
                // To this activity
                overridePendingTransition(R.anim.fade_in, R.anim.out_right);
                break;

            default:
                break;
        }
    }

    // =================================================== //
    // ==================== Protected ==================== //
    // =================================================== //

    protected boolean popFragmentFromStack() {
        boolean result = false;
        FragmentManager fragmentManager = getSupportFragmentManager();

        //Can only go back if current is NOT the first element:
        if (_fragmentsInStack.size() > 1) {
            FragmentTransaction ft = fragmentManager.beginTransaction();

            // The back animation is applied only when some activity has recorded a return
            // animation.
            if (_animations.size() > 0)
                setAnimation(ft, 4);

            // Example: with [A,B,C], C is dropped and B becomes current. No FragmentManager
            // back-stack entry is popped; a new replace is committed instead.
            _fragmentsInStack.remove(_fragmentsInStack.size() - 1);
            _currentFragment = _fragmentsInStack.get(_fragmentsInStack.size() - 1);
            ft.replace(R.id.container, _currentFragment);
            ft.commit();
            result = true;
        }

        return result;
    }

    protected void clearBackstack() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Pops every back-stack entry, the first included, then empties the mirror list so both
        // start over empty.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        _fragmentsInStack.clear();
    }

    protected void popBackstackOrFinishActivity(int transitionAnimation) {
        // popFragmentFromStack returns false when one fragment or none is recorded, and the
        // activity then closes with the given exit animation.
        if (!popFragmentFromStack()) {
            finishActivityWithAnimation(transitionAnimation);
        }
    }

    protected void finishActivity() {
        // The default exit is code 4: fade in with out-to-the-right.
        finishActivityWithAnimation(4);
    }

    @Override
    public void finishActivityWithAnimation(int transitionAnimation) {
        finish();
        doTransitionAnimation(transitionAnimation);
    }
}
