/*
 * Holds the shared station filter: a list of enabled station types and a list of required facility
 * ids, applied to station lists. Toggling types or facilities, restoring saved settings or
 * clearing facilities marks the filter as changed. filterStations then rebuilds the facility
 * bitmask, keeps stations whose type is enabled and whose facility bits include every required
 * facility, and clears the flag.
 */
package dk.ok.okbenzin.utils;

import android.text.TextUtils;

import dk.ok.okbenzin.entities.Station;

import java.util.ArrayList;
import java.util.List;

public class FilterHelper
{
    private static FilterHelper _instance;

    /**
     * Cached facility mask, rebuilt by filterStations only while _changed is set.
     */
    private int _bitmask;
    private List<Integer> _stationTypes = new ArrayList<>();
    private List<Integer> _facilities = new ArrayList<>();
    private boolean _changed = false;

    /**
     * Only the type ids are written, e.g. types [1, 3] give "1,3"; facilities are not saved.
     */
    public String getFilterSettings()
    {
        return TextUtils.join(",", _stationTypes);
    }

    /**
     * Expects groups separated by ':' with comma-separated ids inside. Only the first group fills
     * the types; later groups are parsed and dropped, and facilities end up empty. A non-numeric
     * id throws NumberFormatException after both lists have already been cleared.
     */
    public void setFilterSettings(String settings)
    {
        _stationTypes.clear();
        _facilities.clear();

        String[] tmp = TextUtils.split(settings, ":");

        for (int i = 0; i < tmp.length; i++) {
            String[] data = TextUtils.split(tmp[i], ",");

            for (String d : data) {
                int v = Integer.parseInt(d);
                switch (i) {
                    // Set type filters
                    case 0:
                        _stationTypes.add(v);
                        break;
                    case 1:
                    default:
                        break;
                }
            }
        }

        _changed = true;
    }

    /**
     * Toggles a type but never removes the last enabled one, so once a type is added at least one
     * stays on; _changed is set even when nothing changed.
     */
    public void setStationType(int type)
    {
        if (_stationTypes.contains(type)) {
            if (_stationTypes.size() > 1) {
                // Integer.valueOf makes this a removal by value; remove(int) would remove by
                // index.
                _stationTypes.remove(Integer.valueOf(type));
            }
        } else {
            _stationTypes.add(type);
        }

        _changed = true;
    }

    public boolean isEnabled(int type)
    {
        return _stationTypes.contains(type);
    }

    public void setFacility(int facilityId)
    {
        if (_facilities.contains(facilityId)) {
            _facilities.remove(Integer.valueOf(facilityId));
        } else {
            _facilities.add(facilityId);
        }

        _changed = true;
    }

    public void clearFacilityFilter()
    {
        _facilities.clear();

        _changed = true;
    }

    public boolean isFacilityEnabled(int facilityId)
    {
        return _facilities.contains(facilityId);
    }

    private int getFacilityBitmask()
    {
        int bitmask = 0;
        for (Integer facilityId : _facilities) {
            // Each id sets bit 1 << id, e.g. ids 0 and 3 give 0b1001 = 9. Java shifts by the id
            // mod 32, so ids of 32 or more land on the low bits again.
            bitmask = bitmask | 1 << facilityId;
        }
        return bitmask;
    }

    public List<Station> filterStations(List<Station> stations)
    {
        // Null input returns null and leaves _changed untouched.
        List<Station> filteredStations = null;

        if (stations != null) {
            // The mask is rebuilt only after a change, and the flag is cleared after filtering, so
            // the next call reuses this mask until something changes again.
            if (_changed) {
                _bitmask = getFacilityBitmask();
            }

            filteredStations = new ArrayList<>();

            for (Station station : stations) {
                // Filter by station type
                if (isEnabled(station.getType())) {
                    if (verifyBitmask(station.getFacilityBitmask())) {
                        filteredStations.add(station);
                    }
                }
            }

            _changed = false;
        }

        return filteredStations;
    }

    private boolean verifyBitmask(int stationBitmask)
    {
        // A station passes when it has every required bit; extra bits are allowed, and with no
        // facilities chosen the mask is 0, so all stations pass. E.g. mask 9 against 13 (0b1101)
        // passes, against 5 (0b0101) gives 1 and fails.
        return (_bitmask & stationBitmask) == _bitmask;
    }

    public boolean hasChanged()
    {
        return _changed;
    }

    public boolean hasFacilitiesEnabled()
    {
        return _facilities.size() > 0;
    }

    public static FilterHelper getInstance()
    {
        if (_instance == null) {
            _instance = new FilterHelper();
        }

        return _instance;
    }
}
