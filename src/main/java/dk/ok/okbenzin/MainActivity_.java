/*
 * Hosts MainActivity under activity_main: it fills the superclass's helper, service and animation
 * fields before the superclass onCreate runs, binds eighteen views and the map fragment once the
 * layout is set, and maps seven buttons to the superclass's click methods. It also re-declares the
 * superclass's Otto event handlers with @Subscribe, so download results, card-creation requests
 * and network failures reach them through the bus. IntentBuilder_ targets this class so the
 * injected subclass is what starts.
 */
package dk.ok.okbenzin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.directions.route.DrawableRoute;
import com.directions.route.Routing;
import com.directions.route.RoutingListener;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.squareup.otto.Subscribe;
import com.squareup.phrase.Phrase;
import dk.brarono.library.network.BusProvider;
import dk.brarono.library.network.events.AuthFailureEvent;
import dk.brarono.library.network.events.DownloadCompletedEvent;
import dk.brarono.library.network.events.DownloadErrorEvent;
import dk.brarono.library.network.events.JsonParseErrorEvent;
import dk.brarono.library.network.events.NoConnectionEvent;
import dk.brarono.library.network.events.ServerErrorEvent;
import dk.brarono.library.network.events.TimeoutEvent;
import dk.ok.okbenzin.analytics.GAHandler;
import dk.ok.okbenzin.analytics.GAHandler_;
import dk.ok.okbenzin.constants.AnalyticsConstants;
import dk.ok.okbenzin.entities.Card;
import dk.ok.okbenzin.entities.OrderManager;
import dk.ok.okbenzin.entities.Station;
import dk.ok.okbenzin.entities.StationObj;
import dk.ok.okbenzin.entities.otto.CreateCardEvent;
import dk.ok.okbenzin.fragments.dialog.ErrorDialog;
import dk.ok.okbenzin.fragments.dialog.WelcomeDialog;
import dk.ok.okbenzin.location.LocationManager;
import dk.ok.okbenzin.location.LocationTester;
import dk.ok.okbenzin.requests.GetStationsRequest;
import dk.ok.okbenzin.requests.VerifyCardRequest;
import dk.ok.okbenzin.utils.IntentHelper;
import dk.ok.okbenzin.utils.MapHelper;
import dk.ok.okbenzin.utils.PreferenceHelper;
import dk.ok.okbenzin.utils.PreferenceHelper_;
import dk.ok.okbenzin.utils.StringHelper;
import dk.ok.okbenzin.utils.Toaster;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that injects beans, extras and views into MainActivity and sets its layout. Start it
 * through intent(), which names this class.
 */
public final class MainActivity_
    extends MainActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Only listeners registered while this notifier is installed get its notifyViewChanged calls.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeping the returned notifier lets the restore after super.onCreate undo this static
        // swap.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // init_ has already run, so the superclass onCreate can use the helpers and services, but
        // the view fields are still null until setContentView below.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires onViewChanged, which fills every view field and click
        // listener.
        setContentView(R.layout.activity_main);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The preference helper and analytics handler come from their injected getInstance_
        // methods with this activity as context.
        _preferenceHelper = PreferenceHelper_.getInstance_(this);
        _analyticsHandler = GAHandler_.getInstance_(this);
        // CustomApplication_ sets its instance in its own onCreate, which runs before any activity
        // is created, so this returns the running application unless setForTesting replaced it.
        _customApplication = CustomApplication_.getInstance();
        // Fully qualified because the imported LocationManager name is the app's own location
        // class; this field holds the platform location service.
        _locationManager = ((android.location.LocationManager) getSystemService(Context.LOCATION_SERVICE));
        _inflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // Both animations are loaded once per activity instance from the fade_in and fade_out
        // resources.
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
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
        // ClassCastException at the caller and an unknown id returns null.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the field's type; an id whose view class differs in activity_main
        // throws here, and a missing id leaves the field null.
        mapContent = ((FrameLayout) hasViews.internalFindViewById(R.id.mapContent));
        distance = ((TextView) hasViews.internalFindViewById(R.id.distance));
        stationName = ((TextView) hasViews.internalFindViewById(R.id.stationName));
        image = ((ImageView) hasViews.internalFindViewById(R.id.image));
        closestLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.closestLayout));
        arrivedAtStationLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.arrivedAtStationLayout));
        stationName2 = ((TextView) hasViews.internalFindViewById(R.id.stationName2));
        image2 = ((ImageView) hasViews.internalFindViewById(R.id.image2));
        distance2 = ((TextView) hasViews.internalFindViewById(R.id.distance2));
        btnFillup2 = ((TextView) hasViews.internalFindViewById(R.id.btnFillup2));
        btnWash2 = ((TextView) hasViews.internalFindViewById(R.id.btnWash2));
        multipleStationsLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.multipleStationsLayout));
        stationNames = ((TextView) hasViews.internalFindViewById(R.id.stationNames));
        closeToStationLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.closeToStationLayout));
        closestLayout2 = ((LinearLayout) hasViews.internalFindViewById(R.id.closestLayout2));
        image3 = ((ImageView) hasViews.internalFindViewById(R.id.image3));
        stationName3 = ((TextView) hasViews.internalFindViewById(R.id.stationName3));
        testingLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.testingLayout));
        // The map fragment is found by id through getFragmentManager(), the framework manager, not
        // the support one imported above.
        mapFragment = ((MapFragment) getFragmentManager().findFragmentById(R.id.mapFragment));
        {
            // Each button is wired only if its id exists; a missing one is skipped without error.
            View view = hasViews.internalFindViewById(R.id.btnReceipts);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MainActivity_.this.onReceiptsClicked();
                    }
                });
            }
        }
        {
            // btnFindStations leads to onPayGasClicked, while btnStations below leads to
            // onFindStationClicked.
            View view = hasViews.internalFindViewById(R.id.btnFindStations);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MainActivity_.this.onPayGasClicked();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btnStations);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MainActivity_.this.onFindStationClicked();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btnMyOK);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MainActivity_.this.onMyOkClicked();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btnCallOK);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MainActivity_.this.onCallOkClicked();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btnSettings);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MainActivity_.this.onSettingsClicked();
                    }
                });
            }
        }
        {
            // btnTest runs the superclass's test() on each tap.
            View view = hasViews.internalFindViewById(R.id.btnTest);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MainActivity_.this.test();
                    }
                });
            }
        }
    }

    @Subscribe
    @Override
    public void onDownloadCompleted(DownloadCompletedEvent downloadCompletedEvent) {
        super.onDownloadCompleted(downloadCompletedEvent);
    }

    /**
     * Card creation arrives as a CreateCardEvent on the same bus as the network events, not as a
     * direct call.
     */
    @Subscribe
    @Override
    public void onCreateCardClicked(CreateCardEvent createCardEvent) {
        super.onCreateCardClicked(createCardEvent);
    }

    /**
     * Each network failure event below has its own superclass handler; an event type without an
     * annotated method here is not delivered to this activity.
     */
    @Subscribe
    @Override
    public void onTimeout(TimeoutEvent timeoutEvent) {
        super.onTimeout(timeoutEvent);
    }

    @Subscribe
    @Override
    public void onDownloadError(DownloadErrorEvent downloadErrorEvent) {
        super.onDownloadError(downloadErrorEvent);
    }

    @Subscribe
    @Override
    public void onJsonParseError(JsonParseErrorEvent jsonParseErrorEvent) {
        super.onJsonParseError(jsonParseErrorEvent);
    }

    @Subscribe
    @Override
    public void onAuthFailure(AuthFailureEvent authFailureEvent) {
        super.onAuthFailure(authFailureEvent);
    }

    @Subscribe
    @Override
    public void onNoConnection(NoConnectionEvent noConnectionEvent) {
        super.onNoConnection(noConnectionEvent);
    }

    @Subscribe
    @Override
    public void onServerError(ServerErrorEvent serverErrorEvent) {
        super.onServerError(serverErrorEvent);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * Builds intents whose target is MainActivity_, so callers always start the injected subclass.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, MainActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With an Activity context the request code travels with the start and a result can
            // come back; other contexts start the activity plainly and requestCode is dropped.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
