/*
 * Wraps a list of stations so the whole list can travel as one Parcelable. Each Station is written
 * and rebuilt through its own Parcelable code.
 */
package dk.ok.okbenzin.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class StationObj implements Parcelable {

    private List<Station> _stations;

    public List<Station> getStations() {
        return _stations;
    }

    //Parcelable builtin methods
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeList(_stations);
    }

    //constructors
    public StationObj() {
        _stations = new ArrayList<Station>();
    }

    public StationObj(List<Station> stationList) {
        // Keeps the given list itself rather than a copy, so later changes to it show through
        // getStations.
        _stations = stationList;
    }

    private StationObj(Parcel in) {
        _stations = new ArrayList<Station>();
        // Station's class loader lets readList find Station.CREATOR for each element.
        in.readList(_stations, Station.class.getClassLoader());
    }

    public static final Parcelable.Creator<StationObj> CREATOR = new Parcelable.Creator<StationObj>() {
        public StationObj createFromParcel(Parcel in) {
            return new StationObj(in);
        }

        public StationObj[] newArray(int size) {
            return new StationObj[size];
        }
    };
}
