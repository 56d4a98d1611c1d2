/*
 * Shows stations as two action-bar tabs, a map and a list, each of which swaps its fragment into
 * R.id.container, with a filter panel over a dimmed background. onStart resets the facility filter
 * and the widget. onResume registers on the event bus and posts FilterChangedEvent so the
 * fragments refresh, and onPause unregisters. Tab switches bypass replaceFragment, so
 * _fragmentsInStack stays empty and back always finishes the activity.
 */
package dk.ok.okbenzin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import dk.ok.okbenzin.entities.otto.FilterChangedEvent;
import dk.ok.okbenzin.fragments.Map;
import dk.ok.okbenzin.fragments.Stations;
import dk.ok.okbenzin.utils.FilterHelper;
import dk.ok.okbenzin.widgets.Filter;
import dk.brarono.library.network.BusProvider;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_find_station)
@OptionsMenu(R.menu.map)
public class FindStationActivity extends BaseActivity {

    @ViewById(R.id.filter)
    protected Filter filter;

    @ViewById(R.id.background)
    protected LinearLayout background;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setup toolbar
        ActionBar ab = getSupportActionBar();
        // Tabs are created only when an action bar exists; without one no fragment is added to the
        // container.
        if (ab != null) {
            super.setActionbarTitle(R.string.actionbar_stations);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

            //Create tabs
            ActionBar.Tab tabMap = ab.newTab().setText(R.string.actionbar_tab_map);
            ActionBar.Tab tabList = ab.newTab().setText(R.string.actionbar_tab_list);

            // Each fragment is made once here and reused on every selection of its tab.
            Fragment mapFragment = Map.newInstance();
            Fragment listFragment = Stations.newInstance();

            tabMap.setTabListener(new ActionBarTabsListener(mapFragment));
            tabList.setTabListener(new ActionBarTabsListener(listFragment));

            ab.addTab(tabMap);
            ab.addTab(tabList);
        }

        // Clear any Fragment from previous backstack
        _fragmentsInStack.clear();

        // Remove all animations but the first:
        while (_animations.size() > 1) {
            // Keeps only the first recorded return animation so this screen starts from a trimmed
            // shared list.
            _animations.remove(_animations.size() - 1);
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
    protected void onStart() {
        super.onStart();

        // Reset and clear filters to default
        FilterHelper.getInstance().clearFacilityFilter();
        // Runs on every start, so a return from search also clears the chosen filters.
        filter.reset();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration in onResume is matched by unregistering in onPause, so events arrive only
        // while this screen is in the foreground.
        BusProvider.getInstance().register(this);

        // Update filter
        BusProvider.getInstance().post(new FilterChangedEvent(true));
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Because tabs do not record fragments, popFragmentFromStack returns false and this
        // finishes the activity with the out-right animation.
        super.goBack();
    }

    @OptionsItem(R.id.filter_icon)
    public void onFilterClicked() {
        // The new state is read before toggle changes isShown, then passed to onFilter so the
        // dimming matches the panel.
        boolean show = !filter.isShown();
        filter.toggle();
        onFilter(show);
    }

    @OptionsItem(R.id.search_icon)
    protected void onSearchClicked() {
        // 2: slide in from the right
        super.launchActivity(SearchActivity_
                .intent(this)
                .get(), 2);
    }

    public void onFilter(boolean isShowing) {
        if (isShowing) {
            // Starts fully transparent and visible, then fades to half opacity over 300 ms.
            background.setAlpha(0);
            background.setVisibility(View.VISIBLE);
            background.animate()
                    .alpha(0.5f)
                    .setDuration(300L)
                    .setListener(null);
        } else {
            background.animate()
                    .alpha(0)
                    .setDuration(300L)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Set GONE only after the fade ends so the fade-out stays visible;
                            // while GONE, taps on the area reach the content.
                            background.setVisibility(View.GONE);
                        }
                    });
        }
    }

    @Click(R.id.background)
    protected void onBackgroundClicked() {
        // A tap on the dimmed area closes the panel only when it is open.
        if (filter.isShown()) {
            filter.toggle();
            onFilter(false);
        }
    }

    /**
     * Inner class so it can set the activity's _currentFragment. The framework supplies the
     * transaction and commits it after each callback.
     */
    class ActionBarTabsListener implements ActionBar.TabListener {

        public Fragment _fragment;

        public ActionBarTabsListener(Fragment fragment) {
            this._fragment = fragment;
        }

        @Override
        public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
        }

        @Override
        public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
            // The fragment leaving is removed before the selected tab's listener adds its own in
            // the same switch.
            ft.remove(_fragment);
        }

        @Override
        public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
            ft.replace(R.id.container, _fragment);
            _currentFragment = _fragment;
        }
    }
}
