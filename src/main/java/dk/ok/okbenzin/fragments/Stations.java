/*
 * Lists fuel stations as distance-sorted rows, in a mode chosen from the host activity in
 * onCreate: pay-for-fuel, a fixed list handed over from a multiple-station selector, or the
 * default nearby search limited to 50 km. While resumed it stays registered with LocationManager,
 * which supplies cached station lists and tells it when to re-sort. If there is no cache it starts
 * a station download, and onDownloadCompleted stores each result under its ETag before rebuilding
 * the list. Filter changes rebuild the list too. Tapping a row either leads into the pump ordering
 * flow or opens a station details activity, depending on the host.
 */
package dk.ok.okbenzin.fragments;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import dk.ok.okbenzin.FindStationActivity;
import dk.ok.okbenzin.MultipleStationSelectorActivity;
import dk.ok.okbenzin.PayGasActivity;
import dk.ok.okbenzin.R;
import dk.ok.okbenzin.StationDetailsActivity_;
import dk.ok.okbenzin.entities.OrderManager;
import dk.ok.okbenzin.entities.Pump;
import dk.ok.okbenzin.entities.Station;
import dk.ok.okbenzin.entities.StationObj;
import dk.ok.okbenzin.entities.comparable.StationDistanceComparable;
import dk.ok.okbenzin.entities.otto.FilterChangedEvent;
import dk.ok.okbenzin.location.LocationManager;
import dk.ok.okbenzin.requests.GetOtherStationsRequest;
import dk.ok.okbenzin.requests.GetStationsRequest;
import dk.ok.okbenzin.requests.sequences.GetStationsSequence;
import dk.ok.okbenzin.utils.FilterHelper;
import dk.ok.okbenzin.utils.PreferenceHelper;
import dk.ok.okbenzin.viewmodels.StationViewModel;
import dk.brarono.library.collections.adapters.RecyclerAdapter;
import dk.brarono.library.network.events.DownloadCompletedEvent;
import dk.brarono.library.network.volley.requests.IRequest;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_stations)
public class Stations extends BaseFragment implements StationViewModel.OnStationClickedListener,
        LocationManager.StationListener
{

	/**
	 * Mode and station-list key together: 2 by default, 1 under PayGasActivity, and 100 under
	 * MultipleStationSelectorActivity, which matches STATIONS_AT_MULTIPLE_STATIONS.
	 */
	private int STATIONS_TYPE = 2;
	private final int STATIONS_AT_MULTIPLE_STATIONS = 100;

	@Bean protected PreferenceHelper _preferenceHelper;

	@SystemService protected InputMethodManager _inputManager;

	@ViewById(R.id.list) protected RecyclerView list;
	@ViewById(R.id.text) protected TextView text;
	@ViewById(R.id.filtersSelected) protected TextView filtersSelected;

    private RecyclerAdapter _adapter;

	/**
	 * Only filled in the multiple-station mode; the other modes read LocationManager each time
	 * setContent runs.
	 */
	private List<Station> _stations;

	@AfterViews
	protected void afterViews(){
		_adapter = new RecyclerAdapter(getActivity());
		list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setItemAnimator(new DefaultItemAnimator());
        // Row changes never resize the RecyclerView itself, so it can skip relayout when items
        // change.
        list.setHasFixedSize(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before onResume, which relies on STATIONS_TYPE and, in the multiple-station
		// mode, on _stations read from the "stations" argument.
		if(getActivity() instanceof PayGasActivity){
			STATIONS_TYPE = 1;
		}
		else if(getActivity() instanceof MultipleStationSelectorActivity){
			STATIONS_TYPE = 100;

			StationObj stationObj = getArguments().getParcelable("stations");
			_stations = stationObj.getStations();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

        // Paired with unregister in onPause, so location callbacks reach only a resumed fragment.
        LocationManager.getInstance().register(this);
		if(STATIONS_TYPE == STATIONS_AT_MULTIPLE_STATIONS){
			setContent();
		}
		else {
			// A null list means nothing is cached for this mode yet; an empty but non-null list is
			// shown as is.
			List<Station> stations = LocationManager.getInstance().getStations(STATIONS_TYPE, false);
			if (stations == null) {
				// Sends the stored ETags for keys 1 and 3 with the request; the result arrives
				// later through onDownloadCompleted.
				_requestHandler.handleRequestSequence(new GetStationsSequence(_preferenceHelper.getEtag(1), _preferenceHelper.getEtag(3)));
			} else {
				setContent();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();

        LocationManager.getInstance().unregister(this);
	}

    @Subscribe
    public void onDownloadCompleted(DownloadCompletedEvent downloadCompletedEvent) {

        if (downloadCompletedEvent.isSequence()) {
            if (downloadCompletedEvent.getRequestSequence() instanceof GetStationsSequence) {

                // The sequence result maps each request to its parsed response, and the loop below
                // skips null responses.
                Map<IRequest, Object> responses = (Map<IRequest, Object>) downloadCompletedEvent.getObject();

                Set<Map.Entry<IRequest, Object>> set = responses.entrySet();
                for (Map.Entry<IRequest, Object> entry : set) {
                    if(entry.getValue() != null) {
                        Station[] stations = (Station[]) entry.getValue();

                        // The header value loses its quotes, so a header of "\"v7\"" is stored as
                        // v7.
                        String eTag = "";
                        if(entry.getKey().getResponseHeaders() != null) {
                            eTag = entry.getKey().getResponseHeaders().get("ETag");
                            if (eTag != null) {
                                eTag = eTag.replace("\"", "");
                            }
                        }

                        if (entry.getKey() instanceof GetStationsRequest) {
                            // A response is cached only when it came with an ETag; without one,
                            // its stations are dropped and the stored tag is kept.
                            if(!TextUtils.isEmpty(eTag)) {
                                LocationManager.getInstance().saveStations(1, Arrays.asList(stations));
                                _preferenceHelper.setEtag(1, eTag);
                            }
                        } else if (entry.getKey() instanceof GetOtherStationsRequest) {
                            if(!TextUtils.isEmpty(eTag)) {
                                LocationManager.getInstance().saveStations(3, Arrays.asList(stations));
                                _preferenceHelper.setEtag(3, eTag);
                            }
                        }
                    }
                }

                // Runs even if nothing was saved, in which case the list shows whatever
                // LocationManager already holds, or the empty text.
                setContent();
            }
        }
    }

	private void setContent(){
        // Cleared first, because setContent runs on resume, on download completion and on filter
        // change, and each run would otherwise append duplicate rows.
        _adapter.clear();
        _adapter.notifyDataSetChanged();
        filtersSelected.setVisibility(View.GONE);

        List<Station> stations;
        if(STATIONS_TYPE == STATIONS_AT_MULTIPLE_STATIONS){
            stations = _stations;
        }
        else {
            // The second argument is true only in the default mode 2, and false in the pay mode.
            stations = LocationManager.getInstance().getStations(STATIONS_TYPE, STATIONS_TYPE==2);
        }

        if(stations != null && stations.size() > 0){
			if(STATIONS_TYPE != 1) {
				// The filter notice shows in every mode except pay mode 1, and only when facility
				// filters are on.
				filtersSelected.setVisibility(FilterHelper.getInstance().hasFacilitiesEnabled() ? View.VISIBLE : View.GONE);
			}
            list.setVisibility(View.VISIBLE);
            text.setVisibility(View.GONE);

            for (Station station : stations) {
                // Stations are sorted by distance; stop listing beyond 50 km
                if(STATIONS_TYPE == 2 && station.getDistance() > 50000f) {
                    // Because the loop breaks rather than skipping, order matters: distances of
                    // 12000, 49000, 51000 and 20000 list only the first two.
                    break;
                }
                _adapter.add(new StationViewModel(this, station));
            }

            // The adapter is attached once and later calls just refill it.
            if(list.getAdapter() == null) {
                list.setAdapter(_adapter);
            }
            _adapter.notifyDataSetChanged();
        }
        else {
            // No stations at all: the list is hidden and the fallback text is shown instead.
            list.setVisibility(View.GONE);
            text.setVisibility(View.VISIBLE);
        }
	}

	@Subscribe
	public void onFilterChanged(FilterChangedEvent filterChangedEvent){
		if(filterChangedEvent.isChanged()) {
			// Saves the new filter settings before rebuilding, so the filters last beyond this
			// screen.
			_preferenceHelper.setFilterSettings(FilterHelper.getInstance().getFilterSettings());
			setContent();
		}
	}

	@Click(R.id.filtersSelectedLayout)
	protected void onFiltersSelectedLayoutClicked(){
		if(getActivity() instanceof FindStationActivity){
			((FindStationActivity)getActivity()).onFilterClicked();
		}
	}

	@Override
	public void stationClicked(Station station) {
        // Pay and multiple-station hosts lead into ordering: exactly one pump is put straight into
        // the order, and any other count, zero included, opens ChoosePump.
        if(getActivity() instanceof PayGasActivity || getActivity() instanceof MultipleStationSelectorActivity) {
            if(station.getPumps().size() == 1) {
                OrderManager.getInstance().setPump(station, station.getPumps().get(0));
                if(_preferenceHelper.getCards().size() == 0) {
                    _fragmentCallbacks.replaceFragment(CreateCard.newInstance(1), false);
                }
                else {
                    _fragmentCallbacks.replaceFragment(Pin.newInstance(), true);
                }
            }
            else {
                _fragmentCallbacks.replaceFragment(ChoosePump.newInstance(station), true);
            }
        }
        else {
            // Request code 2 is what the host will see in its activity result.
            Intent intent = StationDetailsActivity_.intent(getActivity())._station(station).get();
            _fragmentCallbacks.launchActivity(intent, 2);
        }
	}

    /**
     * This callback and the other empty ones below have no use here; only onDataSetChanged changes
     * the list.
     */
    @Override
    public void onClosestStationChanged(Location location, Station station) {

    }

    @Override
    public void onDataSetChanged() {
        // Re-sorts the rows already shown in place by distance, without refetching or reapplying
        // the 50 km cut.
        Collections.sort(_adapter.getItems(), new StationDistanceComparable());
        _adapter.notifyDataSetChanged  ();
    }

    @Override
    public void onLocationUpdated(Location location, Station station) {

    }

    @Override
    public void onArrivalAtStation(Station station) {

    }

    @Override
    public void onAtMultipleStations(List<Station> stations) {

    }

	/**
	 * Used by the multiple-station host; onCreate reads the "stations" key only when the host is
	 * MultipleStationSelectorActivity.
	 */
	public static Stations newInstance(StationObj stations) {
		Stations fragment = Stations.newInstance();

		Bundle args = new Bundle();
		args.putParcelable("stations", stations);
		fragment.setArguments(args);

		return fragment;
	}

	public static Stations newInstance() {
		Stations fragment = Stations_.builder().build();
		return fragment;
	}
}
