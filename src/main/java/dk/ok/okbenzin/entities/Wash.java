/*
 * Model of one wash facility, which Jackson fills from JSON while ignoring unknown keys, and which
 * is passed between Android components as a Parcelable. Opening time, closing time, width and
 * height are kept as the strings the JSON delivers, with no parsing or validation. The class holds
 * two separate integer ids, mapped from Standernr and Vaskehalnr.
 */
package dk.ok.okbenzin.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Wash implements Parcelable, Serializable {

    //fields inherited from JSON-data
    @JsonProperty("Standernr")
    private int _id;
    @JsonProperty("VaskehalAabenFra")
    private String _openHours;
    @JsonProperty("VaskehalAabenTil")
    private String _closeHours;
    @JsonProperty("VaskehalVaskebredde")
    private String _width;
    @JsonProperty("VaskehalVaskehoejde")
    private String _height;
    @JsonProperty("Vaskehalnr")
    private int _washId;

    //getters
    public int getId() {
        return _id;
    }

    public String getOpenHours() {
        return _openHours;
    }

    public String getCloseHours() {
        return _closeHours;
    }

    public String getWidth() {
        return _width;
    }

    public String getHeight() {
        return _height;
    }

    public int getWashId() {
        return _washId;
    }

    //constructors
    public Wash() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: id, opening time, closing
     * time, width, height, then wash id. Both methods must change together or every later field is
     * misread.
     */
    private Wash(Parcel in) {
        _id = in.readInt();
        _openHours = in.readString();
        _closeHours = in.readString();
        _width = in.readString();
        _height = in.readString();
        _washId = in.readInt();
    }

    //interface methods
    public static final Parcelable.Creator<Wash> CREATOR = new Parcelable.Creator<Wash>() {
        public Wash createFromParcel(Parcel in) {
            return new Wash(in);
        }

        public Wash[] newArray(int size) {
            return new Wash[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(_id);
        out.writeString(_openHours);
        out.writeString(_closeHours);
        out.writeString(_width);
        out.writeString(_height);
        out.writeInt(_washId);
    }
}
