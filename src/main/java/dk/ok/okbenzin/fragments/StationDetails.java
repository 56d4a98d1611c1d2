/*
 * Shows one station's details screen: name, address, facilities, wash rows and a small
 * non-interactive map with the station's marker. The station comes from the fragment arguments set
 * by newInstance and is reread on each onStart, which also resets the shared OrderManager and
 * rebuilds the texts and wash list. The map is requested on each resume, and setMap draws it once
 * it arrives. A tap on the map or marker offers directions, and the call button logs an analytics
 * event before dialing. The fill-up and wash buttons hand the station to the pump or wash ordering
 * screens through _fragmentCallbacks.
 */
package dk.ok.okbenzin.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.squareup.phrase.Phrase;

import dk.ok.okbenzin.R;
import dk.ok.okbenzin.analytics.GAHandler;
import dk.ok.okbenzin.entities.OrderManager;
import dk.ok.okbenzin.entities.Station;
import dk.ok.okbenzin.entities.Wash;
import dk.ok.okbenzin.utils.IntentHelper;
import dk.ok.okbenzin.utils.MapHelper;
import dk.ok.okbenzin.utils.PreferenceHelper;
import dk.ok.okbenzin.widgets.FacilityDetails;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

/**
 * Its views and beans are filled in by the StationDetails_ subclass, so build instances through
 * newInstance rather than this class's constructor, or every annotated field stays null.
 */
@EFragment(R.layout.fragment_station_details)
public class StationDetails extends BaseFragment{

    /**
     * Same key for the write in newInstance and the read in onStart; the stored value must be a
     * Parcelable Station.
     */
    private static final String BUNDLE_STATION = "bundle_station";

    @ViewById(R.id.mapView) protected MapView mapView;

    @ViewById(R.id.mapLayout) protected FrameLayout mapLayout;
    @ViewById(R.id.stationName) protected TextView stationName;
    @ViewById(R.id.address) protected TextView address;
    @ViewById(R.id.city) protected TextView city;
    @ViewById(R.id.facilityDetails) protected FacilityDetails facilityDetails;
    @ViewById(R.id.btnFillup) protected TextView btnFillup;
    @ViewById(R.id.btnCall) protected TextView btnCall;
    @ViewById(R.id.btnWash) protected TextView btnWash;

    @ViewById(R.id.washLayout) protected LinearLayout washLayout;
    @ViewById(R.id.washContent) protected LinearLayout washContent;

    @SystemService protected LayoutInflater _inflater;
    @Bean protected GAHandler _analyticsHandler;
    @Bean protected PreferenceHelper _preferenceHelper;

    /**
     * Null until the getMapAsync callback in onResume delivers the map; setMap does nothing while
     * it is null.
     */
    private GoogleMap _googleMap;
    private Station _station;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // MapView needs the host's lifecycle calls forwarded to it. This one and the onResume,
        // onPause, onDestroyView and onLowMemory calls below must stay paired with the fragment's own.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Drops any pump or wash picked on an earlier screen, so a later onWashClicked starts from
        // a clean order.
        OrderManager.getInstance().clear();
        // Read on every onStart, not once, so _station always matches the arguments even after the
        // fragment is restarted.
        _station = getArguments().getParcelable(BUNDLE_STATION);
        _fragmentCallbacks.setActionbarTitle(R.string.actionbar_station_details);
        setContent();
    }

    private void setContent(){
        stationName.setText(_station.getName());
        address.setText(_station.getAddress());
        city.setText(_station.getZipCity());

        // Each button shows only when the station offers it: fill-up needs pumps, and call is
        // hidden only for stations whose getType() returns 3.
        btnFillup.setVisibility(_station.hasPumps() ? View.VISIBLE : View.GONE);
        btnCall.setVisibility(_station.getType() == 3 ? View.GONE : View.VISIBLE);
        facilityDetails.setFacilities(_station.getFacilities());

        btnWash.setVisibility(_station.hasWash() ? View.VISIBLE : View.GONE);

        washLayout.setVisibility(_station.hasWash() ? View.VISIBLE : View.GONE);
        if(_station.hasWash()) {
            // onStart can run again on the same view, so old rows are removed first; otherwise
            // each restart would append a second copy of every wash.
            washContent.removeAllViews();
            for(Wash wash : _station.getWash()) {
                // With a null parent the row root's layout_ attributes are not applied; addView
                // below gives it the container's default params.
                View view = _inflater.inflate(R.layout.item_wash_details, null);
                TextView hours = (TextView)view.findViewById(R.id.hours);
                TextView size = (TextView)view.findViewById(R.id.size);
                // Phrase throws if a key passed to put is absent from the string or a placeholder
                // is left unfilled, so these keys must match the resource text exactly.
                hours.setText(Phrase.from(getActivity(), R.string.station_details_opening_hours)
                        .put("opening", wash.getOpenHours())
                        .put("closing", wash.getCloseHours())
                        .format());
                size.setText(Phrase.from(getActivity(), R.string.station_details_size)
                        .put("width", wash.getWidth())
                        .put("height", wash.getHeight())
                        .format());
                washContent.addView(view);
            }
        }
    }

    /**
     * Called once the map from mapView.getMapAsync (requested in onResume after
     * mapView.onResume()) is ready. Until then the map area stays blank and nothing else on the
     * screen depends on it.
     */
    private void setMap(){
        if(_googleMap != null) {

            // getMapAsync runs on every resume, so clearing first keeps repeated calls from
            // stacking duplicate markers and listeners.
            _googleMap.clear();
            _googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            // All gestures are off, so the map never moves from the camera set below, and taps
            // only reach the click listeners.
            _googleMap.getUiSettings().setAllGesturesEnabled(false);
            _googleMap.getUiSettings().setZoomControlsEnabled(false);
            _googleMap.getUiSettings().setCompassEnabled(false);
            _googleMap.addMarker(MapHelper.getMarkerOptionsForDetails(_station));

            _googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    displayDirectionsDialog();
                    // Returning true consumes the tap, so the map's default marker behavior does
                    // not run alongside the dialog.
                    return true;
                }
            });

            _googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    displayDirectionsDialog();
                }
            });

            MapHelper.setMapTransparent(mapLayout);
            // Center the camera slightly north of the station marker
            LatLng position = new LatLng(_station.getLatitude() + 0.0005, _station.getLongitude());
            // Example: a station at latitude 55.0000 gives a target of 55.0005 at the same
            // longitude, shown at a fixed zoom of 16.
            CameraPosition cameraPosition = new CameraPosition.Builder().target(position).zoom(16).build();
            _googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    private void displayDirectionsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.main_dialog_open_maps);
        builder.setPositiveButton(R.string.main_dialog_open_maps_yes, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = IntentHelper.getInstance().getDirectionsIntent(_station);
                // Without a handling app nothing happens, rather than startActivity throwing
                // ActivityNotFoundException.
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });
        builder.setNegativeButton(R.string.main_dialog_open_maps_no, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    @Click(R.id.btnFillup)
    protected void onFillUpClicked(){
        // Pump choice always goes through ChoosePump here, even for a single pump.
        _fragmentCallbacks.replaceFragment(ChoosePump.newInstance(_station), true);
    }

    @Click(R.id.btnWash)
    protected void onWashClicked(){
        // One wash is put straight into the order and skips the chooser, several go to ChooseWash,
        // and an empty list leaves the tap with no effect.
        if(_station.getWash().size() == 1) {
            OrderManager.getInstance().setWash(_station, _station.getWash().get(0));
            // With no saved card the user must create one first; otherwise the flow goes straight
            // to PIN entry.
            if(_preferenceHelper.getCards().size() == 0) {
                _fragmentCallbacks.replaceFragment(CreateCard.newInstance(1), false);
            }
            else {
                _fragmentCallbacks.replaceFragment(Pin.newInstance(), true);
            }
        }
        else if(_station.getWash().size() > 1) {
            _fragmentCallbacks.replaceFragment(ChooseWash.newInstance(_station), true);
        }
    }

    @Click(R.id.btnCall)
    protected void onCallClicked(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.station_details_call_store);
        builder.setPositiveButton(R.string.station_details_dialog_call_store_yes, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // For a station whose id is 42 the label is "station_id: 42".
                CharSequence label = Phrase.from("station_id: {station_id}")
                        .put("station_id", _station.getId())
                        .format();
                _analyticsHandler.onEvent("call", "station", label.toString());
                startPhoneActivity();
            }
        });
        builder.setNegativeButton(R.string.station_details_dialog_call_store_no, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    private void startPhoneActivity() {
        // The number comes from a string resource, so every station dials the same number rather
        // than a number of its own.
        Intent phoneIntent = IntentHelper.getInstance().getPhoneIntent(getString(R.string.main_ok_phone_number));
        if (phoneIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(phoneIntent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Requested after mapView.onResume() on each resume; the callback stores the map and then
        // draws it through setMap.
        mapView.getMapAsync(googleMap -> { _googleMap = googleMap; setMap(); });
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        // The MapView is destroyed with the view, before super, while the fragment itself may live
        // on without a view.
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    public static StationDetails newInstance(Station station) {
        // The builder sets an empty Bundle; it is replaced here before the fragment is attached,
        // which setArguments requires.
        StationDetails fragment = StationDetails_.builder().build();
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_STATION, station);
        fragment.setArguments(args);
        return fragment;
    }
}
