/*
 * Carries a StationObj from the caller's intent into the parent's _stationObj field, and launches
 * MultipleStationSelectorActivity through this subclass. onCreate first installs this instance's
 * notifier as the current one, registers with it and copies the extra, then runs the parent's
 * onCreate. After that it restores the earlier notifier and sets the shared fragment layout, which
 * notifies the registered listeners. A later setIntent copies the extra again.
 */
package dk.ok.okbenzin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import dk.brarono.library.network.BusProvider;
import dk.ok.okbenzin.entities.StationObj;
import dk.ok.okbenzin.entities.otto.RemoveKeyboardEvent;
import dk.ok.okbenzin.fragments.Pin;
import dk.ok.okbenzin.fragments.Stations;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that injects beans, extras and views into MultipleStationSelectorActivity and sets its layout. Start it
 * through intent(), which names this class.
 */
public final class MultipleStationSelectorActivity_
    extends MultipleStationSelectorActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle key shared by the builder's _stationObj setter and injectExtras_. Both must use the
     * same string, or the extra is never read.
     */
    public static final String _STATION_OBJ_EXTRA = "_stationObj";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is made current so that init_'s static registration lands on this
        // instance's notifier. The earlier one is put back right after the parent's setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before super.onCreate, so the parent's onCreate already sees
        // _stationObj.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the parent's setup and goes through the overriding setContentView, which
        // notifies listeners once the layout is inflated.
        setContentView(R.layout.activity_for_fragment);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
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
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // getExtras is null for an intent with no extras. A missing key leaves _stationObj at its
        // current value, which is null on first creation.
        if (extras_ != null) {
            if (extras_.containsKey(_STATION_OBJ_EXTRA)) {
                // A different Parcelable type stored under this key throws ClassCastException
                // here. A null stored under the key sets the field to null.
                _stationObj = (StationObj) extras_.getParcelable(_STATION_OBJ_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Fields are refreshed only when setIntent is called. Keys absent from the new intent keep
        // their old values.
        injectExtras_();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, MultipleStationSelectorActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // From an Activity the request code is kept, so the result comes back to that
            // activity. Any other context falls back to startActivity and drops requestCode.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ _stationObj(StationObj _stationObj) {
            // The cast selects the Parcelable overload of extra, under the key injectExtras_
            // reads.
            return super.extra(_STATION_OBJ_EXTRA, (android.os.Parcelable) _stationObj);
        }
    }
}
