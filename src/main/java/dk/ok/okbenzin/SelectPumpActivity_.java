/*
 * Copies a Station and an int state from the caller's intent into SelectPumpActivity's fields and
 * launches it through this subclass. onCreate makes this instance's notifier current, registers
 * with it and injects both extras. It then runs the parent's onCreate, restores the earlier
 * notifier and sets the shared fragment layout, which notifies listeners. The state chooses which
 * fragment the parent shows on its first start, so it must be in place before onStart. setIntent
 * injects the extras again.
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
import dk.ok.okbenzin.entities.Station;
import dk.ok.okbenzin.entities.otto.RemoveKeyboardEvent;
import dk.ok.okbenzin.fragments.ChoosePump;
import dk.ok.okbenzin.fragments.ChooseWash;
import dk.ok.okbenzin.fragments.Pin;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that injects beans, extras and views into SelectPumpActivity and sets its layout. Start it
 * through intent(), which names this class.
 */
public final class SelectPumpActivity_
    extends SelectPumpActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by the builder's _station setter and injectExtras_.
     */
    public static final String _STATION_EXTRA = "_station";
    /**
     * Key shared by the builder's _state setter and injectExtras_. It is stored with the int
     * overload and read back with getInt.
     */
    public static final String _STATE_EXTRA = "_state";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in so the static registration in init_ reaches this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Runs after injection, so the parent's setup and the later onStart see the injected
        // _station and _state.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the earlier notifier is restored. The notification goes to this
        // instance's own notifier.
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
        // A null bundle or a missing key leaves the field unchanged. For example, an intent built
        // without _state leaves it at 0, and the parent then shows ChoosePump, not ChooseWash.
        if (extras_ != null) {
            if (extras_.containsKey(_STATION_EXTRA)) {
                // A different Parcelable type under this key throws ClassCastException. A stored
                // null sets _station to null.
                _station = (Station) extras_.getParcelable(_STATION_EXTRA);
            }
            if (extras_.containsKey(_STATE_EXTRA)) {
                // For example, _state(2) on the builder stores 2 here, and the parent's onStart
                // then shows ChooseWash.
                _state = extras_.getInt(_STATE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads both extras when setIntent replaces the intent. Keys the new intent lacks keep
        // their old values.
        injectExtras_();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            // Targets this subclass; starting SelectPumpActivity directly would leave both fields
            // uninjected.
            super(context, SelectPumpActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // An Activity context keeps requestCode and receives the result. Other contexts fall
            // back to startActivity without it.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ _station(Station _station) {
            // The cast selects the Parcelable overload of extra.
            return super.extra(_STATION_EXTRA, (android.os.Parcelable) _station);
        }

        public IntentBuilder_ _state(int _state) {
            return super.extra(_STATE_EXTRA, _state);
        }
    }
}
