package dk.ok.okbenzin.fragments;

import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.squareup.otto.Subscribe;

import dk.ok.okbenzin.R;
import dk.ok.okbenzin.StationDetailsActivity_;
import dk.ok.okbenzin.entities.Station;
import dk.ok.okbenzin.entities.otto.FilterChangedEvent;
import dk.ok.okbenzin.location.LocationManager;
import dk.ok.okbenzin.utils.FilterHelper;
import dk.ok.okbenzin.utils.MapHelper;
import dk.ok.okbenzin.utils.PreferenceHelper;

import java.util.HashMap;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * The map tab of FindStationActivity: every station that passes the filter, as a marker. Tapping
 * a marker's info window opens the station's details. A filter change redraws the markers, like
 * the list tab (Stations).
 */
@EFragment(R.layout.fragment_map)
public class Map extends BaseFragment {

    /** Denmark as a whole, the view before the user moves the map. */
    private static final LatLng DENMARK = new LatLng(56.0, 10.5);
    private static final float COUNTRY_ZOOM = 6f;

    @ViewById(R.id.mapView) protected MapView mapView;

    @Bean protected PreferenceHelper _preferenceHelper;

    private GoogleMap _googleMap;
    private final HashMap<Marker, Station> _stationsByMarker = new HashMap<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // MapView needs the host's lifecycle calls forwarded to it, paired with the fragment's.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(googleMap -> {
            _googleMap = googleMap;
            _googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(DENMARK, COUNTRY_ZOOM));
            _googleMap.setOnInfoWindowClickListener(marker -> {
                Station station = _stationsByMarker.get(marker);
                if (station != null) {
                    _fragmentCallbacks.launchActivity(StationDetailsActivity_.intent(getActivity())._station(station).get());
                }
            });
            setMarkers();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        setMarkers();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Subscribe
    public void onFilterChanged(FilterChangedEvent filterChangedEvent) {
        if (filterChangedEvent.isChanged()) {
            _preferenceHelper.setFilterSettings(FilterHelper.getInstance().getFilterSettings());
            setMarkers();
        }
    }

    /** Redraws one marker per station of each type, with the filter applied. */
    private void setMarkers() {
        if (_googleMap == null) {
            return;
        }
        _googleMap.clear();
        _stationsByMarker.clear();
        for (int stationType = 1; stationType <= 3; stationType++) {
            for (Station station : LocationManager.getInstance().getStations(stationType, true)) {
                Marker marker = _googleMap.addMarker(MapHelper.getMarkerOptions(station));
                _stationsByMarker.put(marker, station);
            }
        }
    }

    public static Map newInstance() {
        return Map_.builder().build();
    }
}
