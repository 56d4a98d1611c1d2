package dk.ok.okbenzin.location;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.location.LocationListener;

import dk.ok.okbenzin.entities.Station;
import dk.ok.okbenzin.entities.comparable.StationDistanceComparable;
import dk.ok.okbenzin.entities.comparable.StationNameComparable;
import dk.ok.okbenzin.utils.DistanceHelper;
import dk.ok.okbenzin.utils.FileHelper;
import dk.ok.okbenzin.utils.FilterHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Turns location fixes into distances to every station, keeps _stations sorted nearest first, and
 * moves through four states. Each accepted fix drives at most one state transition and the
 * matching listener callbacks.
 */
public class LocationManager implements LocationListener {


	/*
	 * Interface for listening to distance calculations updates
	 */
	public interface StationListener {
		public void onDataSetChanged();
		public void onClosestStationChanged(Location location, Station station);
		public void onArrivalAtStation(Station station);
		public void onAtMultipleStations(List<Station> stations);
		public void onLocationUpdated(Location location, Station station);
	}
	
	private static LocationManager _instance = null;

	/**
	 * Only this many stations from the front of the distance-sorted list are checked against a
	 * threshold.
	 */
	private final int NUMBER_OF_STATIONS_TO_RUN_THROUGH = 5;
	/**
	 * Accuracy is in metres; fixes with a reported accuracy worse than 150 m are dropped.
	 */
	private final int MAX_ALLOWED_ACCURACY_THRESHOLD = 150;
	/**
	 * Arrival needs less than 75 m but leaving needs more than 150 m. The gap keeps a position
	 * jittering around 75 m from flipping between states on every fix.
	 */
	private final int AT_STATION_THRESHOLD = 75;
	private final int LEAVING_STATION_THRESHOLD = 150;
	/**
	 * In milliseconds, so fixes older than one minute are ignored.
	 */
	private final int MAX_LOCATION_AGE_THRESHOLD = 60000;

	public static final int STATIONS_OK = 1;
	public static final int STATIONS_ALL = 2;
	public static final int STATIONS_OTHER = 3;
	
	private List<StationListener> _listeners = new ArrayList<StationListener>();
	
	private Context _context;
	private Location _lastLocation;
	private List<Station> _stations;
	private List<Station> _otherStations;
	private List<Integer> _stationTypes;
	
	//Can only be accessed through states, for internal logic
	private List<Station> _multipleStationsList;
	private Station _closestStation;
	
	private final int STATE_UNDETERMINED = 0;
	private final int STATE_AT_STATION = 1;
	private final int STATE_AT_MULTIPLE_STATIONS = 2;
	private final int STATE_CLOSE_TO_STATION = 3;
	
	
	private int _state = STATE_UNDETERMINED;
	
	//Counter used by testingViewState
	private int _count = 0;

	public void initialize(Context context, List<Integer> stationTypes) {
		_context = context;
		_stationTypes = stationTypes;
		
		//Preload stations in the background
		new BackgroundDataLoader(context).execute(STATIONS_OK);
		new BackgroundDataLoader(context).execute(STATIONS_OTHER);
	}
	
	private class BackgroundDataLoader extends AsyncTask<Integer, Integer, Map<Integer, List<Station>>> {
		
		private Context _context;
		
		public BackgroundDataLoader(Context context) {
			_context = context;
		}

		@Override
		protected Map<Integer, List<Station>> doInBackground(Integer... params) {
			Map<Integer, List<Station>> stations = new HashMap<Integer, List<Station>>();
			// Any parameter other than STATIONS_OK loads the other-stations list.
			if (params[0] == STATIONS_OK) {
				List<Station> stations_OK = FileHelper.loadFromFile(_context, STATIONS_OK);
				// The saved file is tried first. If there is none, the bundled asset is used and
				// written out so later starts read the file.
				if (stations_OK == null) {
					Station[] copy = loadFromAssets(_context, STATIONS_OK);
					stations_OK = Arrays.asList(copy);
					FileHelper.saveToFile(_context, STATIONS_OK, stations_OK);
				}
				stations.put(params[0], stations_OK);
			}
			else {
				List<Station> stations_Other = FileHelper.loadFromFile(_context, STATIONS_OTHER);
				if (stations_Other == null) {
					Station[] copy = loadFromAssets(_context, STATIONS_OTHER);
					stations_Other = Arrays.asList(copy);
					FileHelper.saveToFile(_context, STATIONS_OTHER, stations_Other);
				}
				
				stations.put(params[0], stations_Other);
			}
			
			return stations;
		}
		
		@Override
		protected void onPostExecute(Map<Integer, List<Station>> stations) {
			for (Map.Entry<Integer, List<Station>> obj : stations.entrySet()) {
				if (obj.getKey() == STATIONS_OK) {
					_stations = obj.getValue();
				}
				else if (obj.getKey() == STATIONS_OTHER) { 
					_otherStations = obj.getValue();
				}
			}
		}
	}
	
	/**
	 * Reads a JSON object whose value under the type's key is the station array. Returns null if
	 * the asset cannot be read or the key is absent.
	 */
	private Station[] loadFromAssets(Context context, int type)
	{
		String fileName;
		if (type == STATIONS_OK) fileName = "stations.json";
		else fileName = "otherstations.json";
		
		String json_obj_key;
		if (type == STATIONS_OK) json_obj_key = "HentKonceptanlaegListeResult";
		else json_obj_key = "HentKonkurrentAnlaegListeResult";
		
		Station[] stations = null;
		try {
			InputStream is = context.getAssets().open(
					"data/" + fileName);
			ObjectMapper mapper = new ObjectMapper();
			TypeReference<HashMap<String, Station[]>> type_ref = new TypeReference<HashMap<String, Station[]>>() {};
			
			HashMap<String, Station[]> stations_map = mapper.readValue(is, type_ref);
			stations = stations_map.get(json_obj_key);
			is.close();
		
		} catch (IOException e) {
			//fail silently
		}

		return stations;
	}
	
	/**
	 * The next accepted fix is evaluated from scratch in STATE_UNDETERMINED.
	 */
	public void reset() {
		_state = STATE_UNDETERMINED;
		_closestStation = null;
		
		if (_multipleStationsList != null) {
			_multipleStationsList.clear();
		}
	}
	
	public void setMainFilter(List<Integer> filterTypes) {
		_stationTypes = filterTypes;
	}
	
	@Override
	public void onLocationChanged(Location location) {

		// Only the OK list is needed to process fixes; _otherStations may still be null.
		if (_stations == null) {
			return;
		}
		
		// Filter out stale locations
		if ((System.currentTimeMillis() - location.getTime()) > MAX_LOCATION_AGE_THRESHOLD) {
			debug("Location was filtered because it was too old ("
					+ location.getTime() + ")");
			return;
		}

		if (location.getAccuracy() > MAX_ALLOWED_ACCURACY_THRESHOLD) {
			debug("Location was filtered because the accuracy was too bad ("
					+ location.getAccuracy() + ") - Max allowed: "
					+ MAX_ALLOWED_ACCURACY_THRESHOLD);
			return;
		}

		if (_lastLocation == null) {
			_lastLocation = location;
		} else {
			// The same Location object is reused, so references already given to listeners or
			// returned by getLastLocation see the new values.
			_lastLocation.set(location);
		}

		// Set the location on all stations
		debug("determineDistanceToStations - Setting distance to stations and sorting by distance");
		long start = System.currentTimeMillis();
		// This must run before the state dispatch, because every state reads the distances and
		// relies on the nearest-first order it produces.
		determineDistanceToStations();
		long end = System.currentTimeMillis();
		debug("determineDistanceToStations - Time taken ("
				+ (end - start) + "ms)");
		
		switch (_state) {
		case STATE_UNDETERMINED:
			undetermined();
			break;
		case STATE_AT_STATION:
			atStation();
			break;
		case STATE_AT_MULTIPLE_STATIONS:
			atMultipleStations();
			break;
		case STATE_CLOSE_TO_STATION:
			closeToStation();
			break;
		}


		end = System.currentTimeMillis();
		debug("onLocationChanged - Total time (" + (end - start)
				+ "ms)");
	}
	
	//TEST CODE
	private void testingViewState(int count) {
		
		switch (count) {
		case 10:
			setState(STATE_CLOSE_TO_STATION, _stations.get(0), null);
			notifyListenersOnClosestStationChanged();
			break;
		case 20:
			setState(STATE_AT_STATION, _stations.get(0), null);
			notifyListenersOnArrivalAtStation();
			break;
		case 30:
			setState(STATE_CLOSE_TO_STATION, _stations.get(3), null);
			notifyListenersOnClosestStationChanged();
			break;
		case 40:
			setState(STATE_AT_MULTIPLE_STATIONS, null, _stations.subList(2, 4));
			notifyListenersOnAtMultipleStations();
			break;
		case 50:
			setState(STATE_CLOSE_TO_STATION, _stations.get(2), null);
			notifyListenersOnClosestStationChanged();
			break;
		case 60:
			setState(STATE_AT_STATION, _stations.get(1), null);
			notifyListenersOnArrivalAtStation();
			break;
		case 70:
			setState(STATE_CLOSE_TO_STATION, _stations.get(2), null);
			notifyListenersOnClosestStationChanged();
			_count = 0;
			break;
		}
	}
	
	/*
	 * STATE_UNDETERMINED == No Station has been found. This is common on startup, but can also happen after having reset the LocationManager.
	 * If 0 stations within 75 meters, then we go to STATE_CLOSE_TO_STATION.
	 * If 1 station within 75 meters, then we go to STATE_AT_STATION.
	 * If more than 1 station within 75 meters, then we go to STATE_AT_MULTIPLE_STATIONS.
	 */
	private void undetermined() {
		debug("====== State (STATE_UNDETERMINED) =====");
		long start = System.currentTimeMillis();
		List<Station> stationsWithinThreshold = getStationsWithinThreshold(_stations, AT_STATION_THRESHOLD);
		int size = stationsWithinThreshold.size();
		
		if (size == 0) {
			setState(STATE_CLOSE_TO_STATION, getNearestStationBasedOnFilter(), null);
			notifyListenersOnClosestStationChanged();
		}
		else if (size == 1) {
			setState(STATE_AT_STATION, stationsWithinThreshold.get(0), null);
			notifyListenersOnArrivalAtStation();
		}
		else if (size > 1) {
			setState(STATE_AT_MULTIPLE_STATIONS, null, stationsWithinThreshold);
			notifyListenersOnAtMultipleStations();
		}
		
		long end = System.currentTimeMillis();
		debug("===== STATE_UNDETERMINED - Total time (" + (end - start) + "ms) =====");
	}

	/*
	 * STATE_CLOSE_TO_STATION == Found a station that we are not in the proximity of.
	 * If 0 stations within 75 meters, then we check if we are close to a new station due to the distance boost.
	 * If 1 station within 75 meters, then we go to STATE_AT_STATION.
	 * If more than 1 station within 75 meters, then we go to STATE_AT_MULTIPLE_STATIONS.
	 */
	private void closeToStation() {
		debug("====== State (STATE_CLOSE_TO_STATION) =====");
		long start = System.currentTimeMillis();
		List<Station> stationsWithinThreshold = getStationsWithinThreshold(_stations, AT_STATION_THRESHOLD);
		int size = stationsWithinThreshold.size();
		
		if (size == 0) {
			Station newClosestStation = getNearestStationBasedOnFilter();
			if (shouldSwitchToNewStation(newClosestStation)) {
				setState(STATE_CLOSE_TO_STATION, newClosestStation, null);
				notifyListenersOnClosestStationChanged();
			}
			else {
				notifyListenersOnLocationUpdated();
			}
		}
		else if (size == 1) {
			setState(STATE_AT_STATION, stationsWithinThreshold.get(0), null);
			notifyListenersOnArrivalAtStation();
		}
		else if (size > 1) {
			setState(STATE_AT_MULTIPLE_STATIONS, null, stationsWithinThreshold);
			notifyListenersOnAtMultipleStations();
		}
		
		long end = System.currentTimeMillis();
		debug("===== STATE_CLOSE_TO_STATION - Total time (" + (end - start) + "ms) =====");
	}
	
	/*
	 * STATE_AT_STATION == Found a station that we are in the proximity of.
	 * If 0 stations within 75 meters, then
	 * 		if we have moved more than 150 meters away, we go to STATE_CLOSE_TO_STATION
	 * 		if not, we stand at the current station.
	 * 
	 * If 1 station within 75 meters, then
	 * 		if it is the current station, the location is updated
	 * 		if not, we switch to it once we have moved more than 150 meters away from the current station.
	 * If more than 1 station within 75 meters, then we go to STATE_AT_MULTIPLE_STATIONS.
	 */
	private void atStation() {
		debug("====== State (STATE_AT_STATION) =====");
		long start = System.currentTimeMillis();
		List<Station> stationsWithinThreshold = getStationsWithinThreshold(_stations, AT_STATION_THRESHOLD);
		int size = stationsWithinThreshold.size();
		
		if (size == 0) {
			//Determine if we have moved a big enough distance away from current station
			if (_closestStation.getDistance() > LEAVING_STATION_THRESHOLD) {
				setState(STATE_CLOSE_TO_STATION, getNearestStationBasedOnFilter(), null);
				notifyListenersOnClosestStationChanged();
			}
		}
		else if (size == 1) {
			if (stationsWithinThreshold.get(0).equals(_closestStation)) {
				notifyListenersOnLocationUpdated();
			}
			else if (_closestStation.getDistance() > LEAVING_STATION_THRESHOLD) {
				setState(STATE_AT_STATION, stationsWithinThreshold.get(0), null);
				notifyListenersOnArrivalAtStation();
			}
		}
		else if (size > 1) {
			setState(STATE_AT_MULTIPLE_STATIONS, null, stationsWithinThreshold);
			notifyListenersOnAtMultipleStations();
		}
		
		long end = System.currentTimeMillis();
		debug("===== STATE_AT_STATION - Total time (" + (end - start) + "ms) =====");
	}
	
	/*
	 * STATE_AT_MULTIPLE_STATIONS == Found more than one station that we are in the proximity of.
	 * If 0 stations within 150 meters, then we go to STATE_CLOSE_TO_STATION. Note that we have a more generous threshold here (150 insted of 75 used by other states). 
	 * If 1 station within 150 meters, then we go to STATE_AT_STATION.
	 * If the size of the list of current stations is not the same as the list of the previous multiple stations, then the set of stations have changed, and we have to redraw the listlayout.
	 * If all the previous multiple stations are in the current list of stations, then it means that we have not changed and the user should know that the location has just been updated.
	 * If the current list of multiple stations is different from the previous list, then the set has changed and we have to redraw the listlayout.
	 */
	private void atMultipleStations() {
		debug("====== State (STATE_AT_MULTIPLE_STATIONS) =====");
		long start = System.currentTimeMillis();
		// The looser 150 m threshold keeps the group together while the user moves around inside
		// it.
		List<Station> stationsWithinThreshold = getStationsWithinThreshold(_stations, LEAVING_STATION_THRESHOLD);
		int size = stationsWithinThreshold.size();
		
		if (size == 0) {
			setState(STATE_CLOSE_TO_STATION, getNearestStationBasedOnFilter(), null);
			notifyListenersOnClosestStationChanged();
		}
		
		else if (size == 1) {
			setState(STATE_AT_STATION, stationsWithinThreshold.get(0), null);
			notifyListenersOnArrivalAtStation();
		}
		else {
			//Get diffs between the stationsWithinThreshold list and _multipleStationsList 
			if (_multipleStationsList.size() != stationsWithinThreshold.size()) {
				setState(STATE_AT_MULTIPLE_STATIONS, null, stationsWithinThreshold);
				notifyListenersOnAtMultipleStations();
			}
			else {
				// With equal counts, nothing left over after removing the current stations means
				// the set is unchanged, as judged by Station's equals and hashCode.
				Set<Station> diff = new HashSet<Station>();
				diff.addAll(_multipleStationsList);
				diff.removeAll(stationsWithinThreshold);
				if (diff.size() > 0) {
					setState(STATE_AT_MULTIPLE_STATIONS, null, stationsWithinThreshold);
					notifyListenersOnAtMultipleStations();	
				}
				else {
					notifyListenersOnLocationUpdated();
				}
			}
		}
		
		long end = System.currentTimeMillis();
		debug("===== STATE_AT_MULTIPLE_STATIONS - Total time (" + (end - start) + "ms) =====");
	}

	private void determineDistanceToStations() {
		if (_stations != null) {
			setDistance(_stations);
		}

		notifyListenersOnDataSetChanged();
	}

	private List<Station> getStationsWithinThreshold(List<Station> stationList,
			int thresholdDistance) {
		//Only the first stations are checked, as the list is sorted by distance
		List<Station> stations = new ArrayList<Station>();
		Station tempStation; 
		// If more than five matching stations are within range, only the nearest five count.
		// Stations of unselected types among those five reduce the result without being replaced.
		int index = Math.min(NUMBER_OF_STATIONS_TO_RUN_THROUGH, stationList.size());
		for (int i = 0; i < index; i++) {
			tempStation = stationList.get(i);
			if (_stationTypes.contains(tempStation.getType()) && isStationWithinThreshold(tempStation, thresholdDistance)) {
				stations.add(tempStation);
			}
		}
		return stations;
	}
	
	public boolean isStationWithinThreshold(Station station, int thresholdDistance) {
		// A negative distance never counts as within the threshold.
		return (_lastLocation != null && station.getDistance() >= 0 && station.getDistance() < thresholdDistance);
	}

	
	/**
	 * The new station must beat a shrunken distance to the current one. At 1000 m the fraction is
	 * 2.08^2/10 ≈ 0.433, so the new station must be under about 567 m. At 3000 m it must be under
	 * 2700 m.
	 */
	private boolean shouldSwitchToNewStation(Station newClosestStation) {
		boolean shouldSwitch = false;
		if (_closestStation == null) {
			return newClosestStation != null;
		}
		if (newClosestStation != null && !_closestStation.equals(newClosestStation)) {
			double boostFraction = calculateBoostFraction(_closestStation.getDistance());
			float distanceWithBoost = (float) (_closestStation.getDistance() - (_closestStation.getDistance() * boostFraction));
			if (newClosestStation.getDistance() < distanceWithBoost) {
				shouldSwitch = true;
			}
		}
		return shouldSwitch;
	}
	
	private double calculateBoostFraction(float distance) {
		//Fraction the current station's distance is reduced by; shrinks as the distance grows
		return Math.pow(2.08, -(distance / 1000.0) + 3.0) / 10.0;
	}

	private void setDistance(List<Station> stations) {
		if (_lastLocation != null) {
			for (Station station : stations) {
				if (station.getLatitude() == null
						|| station.getLongitude() == null) {
					// Missing coordinates are overwritten with 0,0 on the station object itself,
					// and the distance is then measured to that point.
					station.setLatitude(0.0);
					station.setLongitude(0.0);
				}

				station.setDistance(DistanceHelper.getInstance().distFrom(
						_lastLocation.getLatitude(),
						_lastLocation.getLongitude(),
						station.getLatitude(), station.getLongitude()));
			}

			// Sorts the given list in place, so lists already handed out by getStations are
			// reordered as well.
			Collections.sort(stations, new StationDistanceComparable());
		}
	}
	
	public Station getClosestStation() {
		return _closestStation;
	}

	public List<Station> getStations(int stationType) {
		return getStations(stationType, true, true);
	}
	
	public List<Station> getStations(int stationType, boolean withFiltering) {
		return getStations(stationType, withFiltering, false);
	}
	
	/**
	 * STATIONS_OTHER is not accepted here and throws NoSuchElementException.
	 */
	public List<Station> getStations(int stationType, boolean withFiltering, boolean removeStationsWithNoPumps) {
		List<Station> stations = null;
		switch (stationType) {
		case STATIONS_OK:
			stations = getStations(withFiltering, removeStationsWithNoPumps);
			break;
		case STATIONS_ALL:
			stations = getAllStations(withFiltering);
			break;
		default:
			throw new NoSuchElementException(
					"Please use LocationManager.STATIONS_OK OR STATIONS_ALL");
		}

		return stations;
	}

	public void setStations(List<Station> stations) {
		_stations = stations;
	}

	public void setOtherStations(List<Station> stations) {
		_otherStations = stations;
		// Unlike setStations, distances are computed immediately. This is skipped if no fix has
		// been accepted yet.
		setDistance(_otherStations);
	}

	private List<Station> getStations(boolean withFiltering, boolean removeStationsWithNoPumps) {
		List<Station> stations = _stations;
		// Without this flag and without filtering, the internal _stations list itself is returned.
		if (removeStationsWithNoPumps) {
			stations = new ArrayList<Station>();
			for (Station station : _stations) {
				if (station.hasPumps() || station.hasWash()) {
					stations.add(station);
				}
			}
		}

		if (withFiltering) {
			FilterHelper filterHelper = FilterHelper.getInstance();
			stations = filterHelper.filterStations(stations);
		}
		
		return stations;
	}

	private List<Station> getAllStations(boolean withFiltering) {
		List<Station> allStations = null;

		if (_stations != null && _otherStations != null) {
			setDistance(_stations);
			setDistance(_otherStations);

			allStations = new ArrayList<Station>();
			allStations.addAll(_stations);
			allStations.addAll(_otherStations);

			//Determine if we should order by distance or name
			if (allStations.get(0).getDistance() > 0) {
				Collections.sort(allStations, new StationDistanceComparable());
			} else {
				Collections.sort(allStations, new StationNameComparable());
			}

			if (withFiltering) {
				FilterHelper filterHelper = FilterHelper.getInstance();
				allStations = filterHelper.filterStations(allStations);
			}
		}

		return allStations;
	}

	public Location getLastLocation() {
		return _lastLocation;
	}

	public boolean hasData() {
		return _stations != null && _otherStations != null;
	}
	
	private Station getNearestStationBasedOnFilter() {
		Station nearestStation = null;
		//If there are no station types set yet, then we use types 1 and 2
		if (_stationTypes == null || _stationTypes.size() == 0) {
			_stationTypes = new ArrayList<Integer>();
			_stationTypes.add(1);
			_stationTypes.add(2);
		}
		// Because _stations is sorted nearest first, the first station of a selected type is the
		// nearest. Returns null if no station has a selected type.
		for (Station station : _stations) {
			if (_stationTypes.contains(station.getType())) {
				nearestStation = station;
				break;
			}
		}
		
		return nearestStation;
	}

	public void saveStations(int type, List<Station> stations) {
		FileHelper.saveToFile(_context, type, stations);
		
		// The file is always written, but the in-memory list is set only if none has been loaded
		// yet.
		if (type == STATIONS_OK && _stations == null) {
			setStations(stations);
		}
		else if (type == STATIONS_OTHER && _otherStations == null) {
			setOtherStations(stations);
		}
	}

	/**
	 * Duplicate registrations are ignored. The notify methods iterate _listeners directly, so a
	 * callback must not register or unregister, or the ArrayList iterator throws.
	 */
	public void register(StationListener listener) {
		if (!_listeners.contains(listener)) {
			_listeners.add(listener);
		}
	}

	public void unregister(StationListener listener) {
		if (_listeners.contains(listener)) {
			_listeners.remove(listener);
		}
	}

	private void notifyListenersOnDataSetChanged() {
		debug("Callback >>> notifyListenersOnDataSetChanged <<<");
		for (StationListener obj : _listeners) {
			obj.onDataSetChanged();
		}
	}
	
	private void notifyListenersOnClosestStationChanged() {
		debug("Callback >>> notifyListenersOnClosestStationChanged <<<");
		for (StationListener obj : _listeners) {
			obj.onClosestStationChanged(_lastLocation, _closestStation);
		}
	}
	
	private void notifyListenersOnArrivalAtStation() {
		debug("Callback >>> notifyListenersOnArrivalAtStation <<<");
		for (StationListener obj : _listeners) {
			obj.onArrivalAtStation(_closestStation);
		}
	}
	
	private void notifyListenersOnAtMultipleStations() {
		debug("Callback >>> notifyListenersOnAtMultipleStations <<<");
		for (StationListener obj : _listeners) {
			// Listeners receive the live list. reset() clears this same list in place, so a
			// listener holding it will see it emptied.
			obj.onAtMultipleStations(_multipleStationsList);
		}
	}
	
	private void notifyListenersOnLocationUpdated() {
		debug("Callback >>> notifyListenersOnLocationUpdated <<<");
		for (StationListener obj : _listeners) {
			obj.onLocationUpdated(_lastLocation, _closestStation);
		}
	}

	public Intent getServiceIntent(Context context) {
		return new Intent(context, LocationService.class);
	}

	private void debug(String message) {
		Log.d("LocationManager", message);
	}
	
	/**
	 * In STATE_AT_MULTIPLE_STATIONS the closest station is null; in the other states the
	 * multiple-station list is null.
	 */
	private void setState(int state, Station closestStation, List<Station> multipleStations) {
		_state = state;
		_closestStation = closestStation;
		_multipleStationsList = multipleStations;
	}
	
	public LocationManager() {
	}

	/**
	 * Created lazily on first use, with no locking.
	 */
	public static LocationManager getInstance() {

		if (_instance == null) {
			_instance = new LocationManager();
		}

		return _instance;
	}
}
