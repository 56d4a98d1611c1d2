/*
 * Holds one optional fixed location, chosen by index through setLocation and read by
 * LocationService's MockRunner in place of its recorded track.
 */
package dk.ok.okbenzin.location;

import android.location.Location;

public class LocationTester {

    private Location _location;
    /**
     * Created lazily on the first getInstance call.
     */
    private static LocationTester _instance;

    public void setLocation(int station) {

        // A fresh object on each call with 20 m accuracy; an index outside 0–4 keeps it with no
        // coordinates set.
        _location = new Location("");
        _location.setAccuracy(20);
        switch (station) {
            case 0: {

                _location.setLatitude(55.656316);
                _location.setLongitude(12.603597);

            }
            break;
            case 1: {
                _location.setLatitude(55.704670);
                _location.setLongitude(12.538343);
            }
            break;
            case 2: {
                // 'nothing'
                _location.setLatitude(55.645444);
                _location.setLongitude(12.541879);
            }
            break;
            case 3: {
                // 'wash'
                _location.setLatitude(55.663273);
                _location.setLongitude(12.456450);
            }
            break;
            // Index 4 clears the location, so MockRunner falls back to its track.
            case 4: {
                // disabled
                _location = null;
            }
        }
    }

    public Location getLocation() {
        if (_location != null) {
            // Restamped on every read, so the one shared instance carries the time of the latest
            // read.
            _location.setTime(System.currentTimeMillis());
        }
        return _location;
    }

    public static LocationTester getInstance() {
        if (_instance == null) {
            _instance = new LocationTester();
        }
        return _instance;
    }
}
