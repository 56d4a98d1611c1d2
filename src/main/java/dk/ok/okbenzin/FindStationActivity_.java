/*
 * Hosts FindStationActivity under activity_find_station, binds its filter widget and background
 * layout, and routes clicks and menu items to the superclass's handlers. onCreate installs this
 * instance's view-change notifier and registers itself while the superclass onCreate runs, then
 * restores the previous notifier and sets the layout. Setting the layout fires onViewChanged,
 * which is where the view fields get their values. The options menu comes from R.menu.map, and its
 * filter and search icons reach onFilterClicked and onSearchClicked unless the superclass claims
 * the tap first.
 */
package dk.ok.okbenzin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import dk.brarono.library.network.BusProvider;
import dk.ok.okbenzin.entities.otto.FilterChangedEvent;
import dk.ok.okbenzin.fragments.Map;
import dk.ok.okbenzin.fragments.Stations;
import dk.ok.okbenzin.utils.FilterHelper;
import dk.ok.okbenzin.widgets.Filter;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that injects beans, extras and views into FindStationActivity and sets its layout. Start it
 * through intent(), which names this class.
 */
public final class FindStationActivity_
    extends FindStationActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Only listeners registered while this notifier is installed hear its notifyViewChanged calls.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned previous notifier is kept so the swap can be undone once the superclass
        // onCreate is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so filter and background are assigned only from
        // this call on.
        setContentView(R.layout.activity_find_station);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type decides T, so a mismatch throws
        // ClassCastException at the caller, and an id missing from the layout yields null.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs on each setContentView call, so these fields are reassigned whenever the content
        // view changes.
        filter = ((Filter) hasViews.internalFindViewById(R.id.filter));
        background = ((LinearLayout) hasViews.internalFindViewById(R.id.background));
        {
            // background is looked up again for the listener; the null check means a layout
            // without that id gets no click handler instead of a crash.
            View view = hasViews.internalFindViewById(R.id.background);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FindStationActivity_.this.onBackgroundClicked();
                    }
                });
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // Items are inflated before super runs, so the superclass onCreateOptionsMenu already sees
        // them and its return value decides whether the menu shows.
        menuInflater.inflate(R.menu.map, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass gets the first say; only items it leaves unhandled fall through to the id
        // checks below.
        boolean handled = super.onOptionsItemSelected(item);
        if (handled) {
            return true;
        }
        int itemId_ = item.getItemId();
        if (itemId_ == R.id.filter_icon) {
            onFilterClicked();
            return true;
        }
        if (itemId_ == R.id.search_icon) {
            onSearchClicked();
            return true;
        }
        // False lets the system keep dispatching an item that neither this class nor the
        // superclass recognised.
        return false;
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, FindStationActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // An Activity context passes the request code so a result can return; any other
            // context starts the activity without it.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
