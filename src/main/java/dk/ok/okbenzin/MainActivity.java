/*
 * Runs the home screen: a map the user cannot move, one of three station panels (close to a
 * station, arrived at one, at several), and menu buttons that open other screens. The location
 * manager calls back into this class, and each callback crossfades from the panel now showing to
 * the new one, then records the new state in _viewState. On resume it registers for location
 * callbacks, requests the station list with the stored ETag and may re-verify saved cards. Results
 * and network errors come back through the event bus, which is registered only between onStart and
 * onStop.
 */
package dk.ok.okbenzin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.view.WindowManager;
import android.view.animation.Animation;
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

import dk.ok.okbenzin.analytics.GAHandler;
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
import dk.ok.okbenzin.utils.StringHelper;
import dk.ok.okbenzin.utils.Toaster;
import dk.brarono.library.network.BusProvider;
import dk.brarono.library.network.events.AuthFailureEvent;
import dk.brarono.library.network.events.DownloadCompletedEvent;
import dk.brarono.library.network.events.DownloadErrorEvent;
import dk.brarono.library.network.events.JsonParseErrorEvent;
import dk.brarono.library.network.events.NoConnectionEvent;
import dk.brarono.library.network.events.ServerErrorEvent;
import dk.brarono.library.network.events.TimeoutEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.FragmentById;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.AnimationRes;

/**
 * Receives station callbacks from the shared location manager and the map's own my-location fixes;
 * each request code passed to launchActivity in this class is 2.
 */
@EActivity(R.layout.activity_main)
public class MainActivity extends BaseActivity implements LocationManager.StationListener, GoogleMap.OnMyLocationChangeListener {

    @ViewById(R.id.mapContent)
    protected FrameLayout mapContent;

    @ViewById(R.id.distance)
    protected TextView distance;

    @ViewById(R.id.stationName)
    protected TextView stationName;

    @ViewById(R.id.image)
    protected ImageView image;

    @Bean
    protected PreferenceHelper _preferenceHelper;

    @App
    protected CustomApplication _customApplication;

    @ViewById(R.id.closestLayout)
    protected LinearLayout closestLayout;

    @ViewById(R.id.arrivedAtStationLayout)
    protected LinearLayout arrivedAtStationLayout;

    @ViewById(R.id.stationName2)
    protected TextView stationName2;

    @ViewById(R.id.image2)
    protected ImageView image2;

    @ViewById(R.id.distance2)
    protected TextView distance2;

    @ViewById(R.id.btnFillup2)
    protected TextView btnFillup2;

    @ViewById(R.id.btnWash2)
    protected TextView btnWash2;

    @FragmentById(R.id.mapFragment)
    protected MapFragment mapFragment;

    @ViewById(R.id.multipleStationsLayout)
    protected LinearLayout multipleStationsLayout;

    @ViewById(R.id.stationNames)
    protected TextView stationNames;

    @ViewById(R.id.closeToStationLayout)
    protected LinearLayout closeToStationLayout;

    @ViewById(R.id.closestLayout2)
    protected LinearLayout closestLayout2;

    @ViewById(R.id.image3)
    protected ImageView image3;

    @ViewById(R.id.stationName3)
    protected TextView stationName3;

    @Bean
    protected GAHandler _analyticsHandler;

    @SystemService
    protected android.location.LocationManager _locationManager;

    /**
     * Checked in onResume so the welcome dialog is not opened while this dialog is showing.
     */
    private Dialog _dialog;

    /**
     * Set by setRoute and cleared in onPause, so that onMyLocationChange in the close-to-station
     * state can draw a cached route again.
     */
    private boolean _routeShown = false;

    @ViewById(R.id.testingLayout)
    protected LinearLayout testingLayout;

    /**
     * Last route returned by the routing callback. Every state change clears it, so a route to an
     * earlier station is never redrawn.
     */
    private DrawableRoute _route;

    /**
     * Polyline now on the map; setRoute swaps it for the new one.
     */
    private Polyline _currentRoute;

    private GoogleMap _googleMap;

    /**
     * Values of _viewState. onStart uses them to pick the panel to show, and the location
     * callbacks use them to pick the panel to fade out.
     */
    private final int VIEWSTATE_UNDETERMINED = 0;
    private final int VIEWSTATE_CLOSE_TO_STATION = 1;
    private final int VIEWSTATE_AT_STATION = 2;
    private final int VIEWSTATE_AT_MULTIPLE_STATIONS = 3;
    private final int VIEWSTATE_UNPRECISE_LOCATION = 4;

    /**
     * Starting undetermined makes onStart show the close-to-station panel and makes the map
     * callback turn on the my-location layer.
     */
    private int _viewState = VIEWSTATE_UNDETERMINED;

    /**
     * Time the stations request was sent; onDownloadCompleted subtracts it to report how long the
     * fetch took.
     */
    private long _time;

    @AnimationRes(R.anim.fade_in)
    protected Animation fadeInAnimation;
    @AnimationRes(R.anim.fade_out)
    protected Animation fadeOutAnimation;

    private List<Station> _stations;
    private Location _oldLocation;

    /**
     * Limits the GPS prompt to once per activity instance, even though verifyGpsEnabled runs on
     * every onStart.
     */
    private boolean _askedUserForGps = false;

    @SystemService
    protected LayoutInflater _inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The location manager is reset on each start, except while the several-stations panel is
        // showing.
        if (_viewState != VIEWSTATE_AT_MULTIPLE_STATIONS) {
            LocationManager.getInstance().reset();
        }

        // State 4 has no case here, so no panel is made visible for it.
        switch (_viewState) {
            case VIEWSTATE_UNDETERMINED:
                showView(closeToStationLayout);
                break;
            case VIEWSTATE_CLOSE_TO_STATION:
                showView(closeToStationLayout);
                break;
            case VIEWSTATE_AT_STATION:
                showView(arrivedAtStationLayout);
                break;
            case VIEWSTATE_AT_MULTIPLE_STATIONS:
                showView(multipleStationsLayout);
                break;
        }

        // Paired with the unregister in onStop, so @Subscribe methods run only while the activity
        // is started.
        BusProvider.getInstance().register(this);

        if (mapFragment != null) {
            // The map arrives asynchronously and _googleMap stays null until then. Every gesture
            // and control is turned off, so the map only displays content. Taps reach the activity
            // through the listeners set in calculateNewRoute.
            mapFragment.getMapAsync(googleMap -> {
            _googleMap = googleMap;
            if (_googleMap != null) {
                _googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                _googleMap.getUiSettings().setAllGesturesEnabled(false);
                _googleMap.getUiSettings().setZoomControlsEnabled(false);
                _googleMap.getUiSettings().setCompassEnabled(false);

                // The my-location dot and its listener are enabled only in the first state.
                // onMyLocationChange then removes the listener after the first fix.
                if (_viewState == VIEWSTATE_UNDETERMINED) {
                    _googleMap.setMyLocationEnabled(true);
                    _googleMap.setOnMyLocationChangeListener(this);

                    // Middle of denmark
                    LatLng latLng = new LatLng(56.188859, 10.492349);
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(latLng)
                            .zoom(6)
                            .build();
                    _googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                }
            }
            });
            MapHelper.setMapTransparent(mapContent);

        }

        // Runs after the map request so the GPS prompt can appear over the home screen on first
        // start.
        verifyGpsEnabled();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so location callbacks that touch views arrive
        // only while the activity is in the foreground.
        LocationManager.getInstance().register(this);

        // Station list 1 is read from the location manager's cache first. The request below then
        // refreshes it, and the refresh is saved in onDownloadCompleted.
        _stations = LocationManager.getInstance().getStations(1, false);

        _time = System.currentTimeMillis();
        // The stored ETag for list 1 is sent with the request.
        _customApplication.getRequestHandler().handleRequest(new GetStationsRequest(_preferenceHelper.getEtag(1)));

        // When the preferences ask for it, one verify request is sent for each saved card. Each
        // reply is stored in onDownloadCompleted.
        if (_preferenceHelper.shouldUpdateCards()) {
            for (Card card : _preferenceHelper.getCards()) {
                _customApplication.getRequestHandler().handleRequest(new VerifyCardRequest(card.getCardToken(), _preferenceHelper.getUniqueIdentifier()));
            }
        }

        _analyticsHandler.onScreenChange(AnalyticsConstants.getScreenName(getClass().getSimpleName()));

        // displayCreateCardDialog sets the shown flag before showing the dialog, so this branch
        // runs at most once across resumes.
        if (!_preferenceHelper.hasShownCreateCardDialog() && (_dialog == null || !_dialog.isShowing())) {
            displayCreateCardDialog();
        }
    }

    /**
     * Any fragment already tagged "welcome" is removed in the same transaction as the new show, so
     * two copies never stack. Adding to the back stack lets Back pop the dialog.
     */
    private void displayCreateCardDialog() {
        _preferenceHelper.setCreateCardDialogShown();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("welcome");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        DialogFragment newFragment = WelcomeDialog.newInstance();
        newFragment.show(ft, "welcome");
    }

    private void verifyGpsEnabled() {
        // Prompts only when the GPS provider is off and the user has not already been asked here.
        // Yes opens the system location settings; Cancel just dismisses.
        if (!_askedUserForGps && !_locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.main_dialog_gps_disabled_title);
            builder.setMessage(R.string.main_dialog_gps_disabled_message);
            builder.setPositiveButton(R.string.main_dialog_gps_disabled_yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(callGPSSettingIntent);
                }
            });
            builder.setNegativeButton(R.string.main_dialog_gps_disabled_cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
            _askedUserForGps = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared because the activity may return with a route already cached but not yet drawn
        // again.
        _routeShown = false;
        LocationManager.getInstance().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onDownloadCompleted(DownloadCompletedEvent downloadCompletedEvent) {
        // Station responses are handled only when response headers are present.
        if (downloadCompletedEvent.getRequest() instanceof GetStationsRequest) {
            if (downloadCompletedEvent.getRequest().getResponseHeaders() != null) {
                // Elapsed milliseconds since the request was sent. For example, sent at 1000 and
                // completed at 1350 gives a timing of 350.
                long time = System.currentTimeMillis() - _time;

                _analyticsHandler.timing("data", time, "fetch_stations_timing");
                Station[] stations = (Station[]) downloadCompletedEvent.getObject();

                // Overwrites cached station list 1, the same list onResume reads.
                LocationManager.getInstance().saveStations(1, Arrays.asList(stations));

                String etag = (downloadCompletedEvent.getRequest().getResponseHeaders().get("ETag"));
                if (etag != null) {
                    // Surrounding quotes are stripped before the ETag is stored. For example,
                    // "\"abc1\"" is stored as abc1 and sent back as is on the next resume.
                    etag = etag.replace("\"", "");
                    _preferenceHelper.setEtag(1, etag);
                }
            }
        } else if (downloadCompletedEvent.getRequest() instanceof VerifyCardRequest) {
            // A verified card is saved and the update time is stamped.
            Card card = (Card) downloadCompletedEvent.getObject();
            _preferenceHelper.addCard(card);
            _preferenceHelper.updateTime();
        }
    }

    private void setRoute(DrawableRoute route) {
        // The new polyline is added before the old one is removed, so a route stays on the map
        // throughout. Needs _googleMap to be set already.
        Polyline nline = _googleMap.addPolyline(route.getPolylineOptions());
        if (_currentRoute != null) {
            _currentRoute.remove();
        }
        _currentRoute = nline;

        int padding = 60; // offset from edges of the map in pixels
        // The camera fits the whole route with 60 px margins. It then sets _routeShown so
        // onMyLocationChange won't redraw the route.
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(route.getBounds(), padding);

        _googleMap.animateCamera(cu);
        _routeShown = true;
    }

    private void onClosestStationClicked(Station station) {
        _analyticsHandler.onEvent("mainmenu_navigation", "nearest_station");
        // Opens the details screen for the station passed in by the closest-station click
        // listeners.
        super.launchActivity(StationDetailsActivity_.intent(this)._station(station).get(), 2);
    }

    @Click(R.id.btnReceipts)
    protected void onReceiptsClicked() {
        _analyticsHandler.onEvent("mainmenu_navigation", "receipts");
        super.launchActivity(ReceiptsActivity_.intent(this).get(), 2);
    }

    @Click(R.id.btnFindStations)
    protected void onPayGasClicked() {
        _analyticsHandler.onEvent("mainmenu_navigation", "gas_and_pay");
        super.launchActivity(PayGasActivity_.intent(this).get(), 2);
    }

    @Click(R.id.btnStations)
    protected void onFindStationClicked() {
        _analyticsHandler.onEvent("mainmenu_navigation", "find_station");
        super.launchActivity(FindStationActivity_.intent(this).get(), 2);
    }

    @Click(R.id.btnMyOK)
    protected void onMyOkClicked() {
        _analyticsHandler.onEvent("mainmenu_navigation", "my_ok");
        // Asks for confirmation before opening the account web page in a browser.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.main_dialog_open_website);
        builder.setPositiveButton(R.string.main_dialog_open_website_yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startActivity(IntentHelper.getInstance().openUrlInBrowser("https://account.example/?utm_source=App&utm_medium=Referral&utm_campaign=App"));
            }
        });
        builder.setNegativeButton(R.string.main_dialog_open_website_no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Click(R.id.btnCallOK)
    protected void onCallOkClicked() {
        _analyticsHandler.onEvent("mainmenu_navigation", "call");
        // Asks for confirmation before opening the dialer with the number from the string
        // resource. The call event is logged only after Yes.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.main_dialog_call_ok);
        builder.setPositiveButton(R.string.main_dialog_call_ok_yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                _analyticsHandler.onEvent("call", "ok");
                startActivity(IntentHelper.getInstance().getPhoneIntent(getString(R.string.main_ok_phone_number)));
            }
        });
        builder.setNegativeButton(R.string.main_dialog_call_ok_no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Click(R.id.btnSettings)
    protected void onSettingsClicked() {
        _analyticsHandler.onEvent("mainmenu_navigation", "settings");
        super.launchActivity(SettingsActivity_.intent(this).get(), 2);
    }

    @Override
    public void onDataSetChanged() {

    }

    @Override
    public void onLocationUpdated(Location location, Station station) {
        // Only the close-to-station state refits the camera on each update. Other states ignore
        // location updates.
        switch (_viewState) {
            case VIEWSTATE_CLOSE_TO_STATION:
                updateMapZooming(location, station);
                break;
        }
    }

    @Override
    public void onArrivalAtStation(final Station station) {

        // Cleared so a route to an earlier nearest station can't be drawn once the user is at a
        // station.
        _route = null;

        // No case for the at-station state: the panel is already visible, so only its data is
        // refreshed.
        switch (_viewState) {
            case VIEWSTATE_UNDETERMINED:
                crossfade(closeToStationLayout, arrivedAtStationLayout);
                break;
            case VIEWSTATE_CLOSE_TO_STATION:
                crossfade(closeToStationLayout, arrivedAtStationLayout);
                break;
            case VIEWSTATE_AT_MULTIPLE_STATIONS:
                crossfade(multipleStationsLayout, arrivedAtStationLayout);
                break;
        }

        // The state is set after the fade, because the switch above needs the previous state.
        setDataArrivedAtStation(arrivedAtStationLayout, station);

        _viewState = VIEWSTATE_AT_STATION;
    }

    @Override
    public void onAtMultipleStations(List<Station> stations) {
        _route = null;
        // In the first two states the close-to-station panel is what onStart showed, so it is
        // faded out. Already being at several stations needs no fade, only new data.
        switch (_viewState) {
            case VIEWSTATE_CLOSE_TO_STATION:
            case VIEWSTATE_UNDETERMINED:
                crossfade(closeToStationLayout, multipleStationsLayout);
                break;
            case VIEWSTATE_AT_STATION:
                crossfade(arrivedAtStationLayout, multipleStationsLayout);
                break;
        }
        setDataMultipleStations(stations);
        _viewState = VIEWSTATE_AT_MULTIPLE_STATIONS;
    }

    @Override
    public void onClosestStationChanged(Location location, Station station) {
        // From the undetermined or close states no fade is needed, since the close-to-station
        // panel is already visible.
        switch (_viewState) {
            case VIEWSTATE_AT_STATION:
                crossfade(arrivedAtStationLayout, closeToStationLayout);
                break;
            case VIEWSTATE_AT_MULTIPLE_STATIONS:
                crossfade(multipleStationsLayout, closeToStationLayout);
                break;
        }

        calculateNewRoute(location, station);

        _viewState = VIEWSTATE_CLOSE_TO_STATION;
    }

    private void calculateNewRoute(Location location, final Station station) {
        // clear() removes the old marker and route line. The listeners below capture this station,
        // so later taps refer to it.
        _route = null;
        _googleMap.clear();
        _googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                _analyticsHandler.onEvent("mainmenu_navigation", "map");
                openGoogleMap(station);
                // Returning true consumes the tap, so the map's default marker handling does not
                // run.
                return true;
            }
        });

        // Order: marker first, then a quick camera fit to both points, then the slower async route
        // request. setRoute refits the camera when the route arrives.
        _googleMap.addMarker(MapHelper.getMarkerOptions(station));
        updateMapZooming(location, station);
        calculateRoute(location, station);

        _googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                openGoogleMap(station);
            }
        });

        setClosestStation(station);
    }

    private void openGoogleMap(final Station station) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.main_dialog_open_maps);
        builder.setPositiveButton(R.string.main_dialog_open_maps_yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                Intent intent = IntentHelper.getInstance().getDirectionsIntent(station);
                // The intent starts only if some app can handle it, which avoids an
                // ActivityNotFoundException.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });
        builder.setNegativeButton(R.string.main_dialog_open_maps_no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void calculateRoute(Location location, final Station station) {

        // Computes a driving route asynchronously. Both callbacks run later, possibly after the
        // station or state has changed.
        Routing routing = new Routing(this, Routing.TravelMode.DRIVING);
        routing.registerListener(new RoutingListener() {
            @Override
            public void onRoutingFailure() {
                _analyticsHandler.onEvent("nearest_station", "calculcate_route_error");
                // The failure event is logged and a short toast is shown.
                Toaster.makeText(MainActivity.this, "Kunne ikke beregne rute");
            }

            @Override
            public void onRoutingStart() {

            }

            @Override
            public void onRoutingSuccess(DrawableRoute route) {
                // Cached so onMyLocationChange can redraw it, then drawn, and the panel is
                // refreshed for the station it leads to.
                _route = route;
                setRoute(route);
                setClosestStation(station);
            }
        });
        // Route from the current fix to the station position.
        routing.execute(new LatLng(location.getLatitude(), location.getLongitude()), station.getLatLng());
    }

    @Subscribe
    public void onCreateCardClicked(CreateCardEvent createCardEvent) {
        // Reached through the event bus, so it fires only while the activity is started.
        launchActivity(CreateCardActivity_.intent(this).get(), 2);
    }

    @Subscribe
    public void onTimeout(TimeoutEvent timeoutEvent) {
        // Each network error event below maps to its own message in one shared error dialog.
        showErrorDialog(R.string.error_server_timeout);
    }

    @Subscribe
    public void onDownloadError(DownloadErrorEvent downloadErrorEvent) {
        showErrorDialog(R.string.error_download_failed);
    }

    @Subscribe
    public void onJsonParseError(JsonParseErrorEvent jsonParseErrorEvent) {
        showErrorDialog(R.string.error_json_parse);
    }

    @Subscribe
    public void onAuthFailure(AuthFailureEvent authFailureEvent) {
    }

    @Subscribe
    public void onNoConnection(NoConnectionEvent noConnectionEvent) {
        showErrorDialog(R.string.error_no_connection);
    }

    @Subscribe
    public void onServerError(ServerErrorEvent serverErrorEvent) {
        showErrorDialog(R.string.error_server_error);
    }

    /**
     * Uses the tag "dialog" and removes any earlier instance in the same transaction, so a burst
     * of errors leaves one dialog, not a stack.
     */
    private void showErrorDialog(int message) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        DialogFragment newFragment = ErrorDialog.newInstance(getString(message));
        newFragment.show(ft, "dialog");
    }

    private void updateMapZooming(Location location, Station station) {
        // Bounds grow to cover both points. For example, a user north of the station gets a frame
        // with the user near the top edge and the station near the bottom, both inside 50 px
        // margins.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(new LatLng(location.getLatitude(), location.getLongitude()));
        builder.include(station.getLatLng());

        int padding = 50; // offset from edges of the map in pixels
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), padding);
        _googleMap.animateCamera(cu);

        // Refreshes the panel each time, so the distance text follows the latest station object.
        setClosestStation(station);
    }

    private void setClosestStation(final Station station) {
        // Type 1 shows the red logo and any other type shows the blue one. The two lines write the
        // same logo, in reversed form, to both panels' images.
        image.setImageResource(station.getType() == 1 ? R.drawable.station_type_logo_red : R.drawable.station_type_logo_blue);
        image2.setImageResource(station.getType() != 1 ? R.drawable.station_type_logo_blue : R.drawable.station_type_logo_red);
        stationName.setText(station.getName());
        stationName2.setText(station.getName());
        // The formatted distance fills the "distance" placeholder in the template string.
        distance.setText(Phrase.from(this, R.string.main_nearest_distance)
                .put("distance", StringHelper.getInstance().formatNumber(station.getDistance()))
                .format());

        // A new listener is set on each call, so taps open the most recently passed station.
        closestLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClosestStationClicked(station);
            }
        });

        closestLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClosestStationClicked(station);
            }
        });
    }

    /**
     * Only shows the view; it does not hide the others, so a panel hidden earlier stays gone.
     */
    private void showView(View v) {
        v.setVisibility(View.VISIBLE);
    }

    private void setDataArrivedAtStation(View v, final Station station) {
        // The buttons are looked up inside the panel passed in, not in the activity.
        TextView btnFillup = (TextView) v.findViewById(R.id.btnFillup);
        TextView btnWash = (TextView) v.findViewById(R.id.btnWash);

        btnFillup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _analyticsHandler.onEvent("mainmenu_navigation", "start_pump");
                // With more than one pump the user picks one first. With exactly one, it is put on
                // the shared order and the flow goes straight to PIN entry.
                if (station.getPumps().size() > 1) {
                    launchActivity(SelectPumpActivity_.intent(MainActivity.this)._station(station).get(), 2);
                } else {
                    OrderManager.getInstance().setPump(station, station.getPumps().get(0));
                    launchActivity(PinActivity_.intent(MainActivity.this)._station(station).get(), 2);
                }
            }
        });

        // Hidden when there are no pumps, so the get(0) above runs only when there is at least one
        // pump.
        btnFillup.setVisibility(station.getPumps().isEmpty() ? View.GONE : View.VISIBLE);

        if (station.hasWash()) {
            btnWash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _analyticsHandler.onEvent("mainmenu_navigation", "start_wash");
                    if (station.getWash().size() > 1) {
                        // Same picker as for pumps, with _state(2) passed in. A single wash goes
                        // straight to PIN entry, like a single pump.
                        launchActivity(SelectPumpActivity_.intent(MainActivity.this)._station(station)._state(2).get(), 2);
                    } else {
                        OrderManager.getInstance().setWash(station, station.getWash().get(0));
                        launchActivity(PinActivity_.intent(MainActivity.this)._station(station).get(), 2);
                    }
                }
            });
            btnWash.setVisibility(View.VISIBLE);
        } else {
            btnWash.setVisibility(View.GONE);
        }

        setClosestStation(station);
    }

    private void setDataMultipleStations(final List<Station> stations) {
        boolean hasPumps = false;
        boolean hasWash = false;
        // Stations are split by service. One station can land in both lists.
        List<String> names = new ArrayList<>();
        final List<Station> stationsWithPumps = new ArrayList<>();
        final List<Station> stationsWithWash = new ArrayList<>();

        for (Station station : stations) {
            if (station.hasPumps()) {
                hasPumps = true;
                stationsWithPumps.add(station);
            }

            if (station.hasWash()) {
                hasWash = true;
                stationsWithWash.add(station);
            }

            names.add(station.getName());
        }

        // Names joined in input order. For example, stations "A" and "B" show as "A, B".
        stationNames.setText(TextUtils.join(", ", names));

        // Each button shows only when at least one station offers that service, and its listener
        // is set only then.
        btnFillup2.setVisibility(hasPumps ? View.VISIBLE : View.GONE);
        btnWash2.setVisibility(hasWash ? View.VISIBLE : View.GONE);

        if (hasPumps) {
            btnFillup2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The wrapper is built at click time from the list captured when this method
                    // ran.
                    StationObj stationObj = new StationObj(stationsWithPumps);
                    _analyticsHandler.onEvent("mainmenu_navigation", "start_pump");
                    launchActivity(MultipleStationSelectorActivity_.intent(MainActivity.this)._stationObj(stationObj).get(), 2);
                }
            });
        }

        if (hasWash) {
            btnWash2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StationObj stationObj = new StationObj(stationsWithWash);
                    _analyticsHandler.onEvent("mainmenu_navigation", "start_wash");
                    launchActivity(MultipleStationSelectorActivity_.intent(MainActivity.this)._stationObj(stationObj).get(), 2);
                }
            });
        }
    }

    private void crossfade(final View fadeOutView, final View fadeInView) {

        // Alpha is set to 0 before the view is made visible, so it doesn't flash at full opacity.
        fadeInView.setAlpha(0f);
        fadeInView.setVisibility(View.VISIBLE);

        // Passing null removes a listener left on this view's animator by an earlier fade-out.
        // Without that, the old listener would hide the view again when this fade-in ends.
        fadeInView.animate()
                .alpha(1f)
                .setDuration(1000)
                .setListener(null);

        // Both fades take 1000 ms. The outgoing view is set to GONE only at the end, so it gives
        // up its layout space after it has faded out.
        fadeOutView.animate()
                .alpha(0f)
                .setDuration(1000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        fadeOutView.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Undetermined: the camera moves from the wide start view to the user at zoom 14. Close to
        // a station: a cached route that is not yet drawn gets drawn.
        switch (_viewState) {
            case VIEWSTATE_UNDETERMINED:
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(latLng)
                        .zoom(14)
                        .build();
                _googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                break;
            case VIEWSTATE_CLOSE_TO_STATION:
                if (_route != null && !_routeShown) {
                    setRoute(_route);
                }
                break;
        }

        // Removing the listener means only the first fix after it was set is handled.
        _googleMap.setOnMyLocationChangeListener(null);
    }

    @Click(R.id.btnTest)
    protected void test() {
        // Lists test locations from the array resource. The chosen index goes to the location
        // tester.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Vælg station").setItems(R.array.station_tests, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                LocationTester.getInstance().setLocation(which);
            }
        });
        builder.create().show();
    }

}
