/*
 * Model of one station that Jackson fills from JSON and that is passed between Android components
 * as a Parcelable. During deserialization the facility list goes through setFacilities. That
 * setter also folds each facility number into a bitmask, so several facilities can be tested with
 * one AND. Distance and the cached LatLng are not mapped to JSON. Distance is set by the caller
 * and survives parcelling, while the bitmask is rebuilt from the facility list when a Parcel is
 * read.
 */
package dk.ok.okbenzin.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Station implements Parcelable, Serializable {

    //fields inherited from JSON-data
    @JsonProperty("Konceptanlaegsnr")
    private int _id;
    @JsonProperty("Konceptanlaegsnavn")
    private String _name;
    @JsonProperty("KonceptanlaegTelefonnr")
    private String _phone;
    @JsonProperty("Adresselinje1")
    private String _address;
    @JsonProperty("Adresselinje2")
    private String _zipCity;
    @JsonProperty("KonceptanlaegType")
    private int _type;
    @JsonProperty("Wgs84Breddegrad")
    private Double _latitude;
    @JsonProperty("Wgs84Laengdegrad")
    private Double _longitude;
    @JsonProperty("KonceptanlaegFacilitetListe")
    private List<Integer> _facilities;
    @JsonProperty("StanderListe")
    private List<Pump> _pumps;
    @JsonProperty("VaskehalListe")
    private List<Wash> _wash;

    /**
     * Starts at 0 and is only ever ORed into, so calling setFacilities twice keeps the bits from
     * both lists.
     */
    private int _facilityBitmask = 0;

    //other fields
    @JsonIgnore
    private LatLng _latLng;
    @JsonIgnore
    private float _distance;

    //getters
    public int getId() {
        return _id;
    }

    public String getName() {
        return _name;
    }

    public String getPhone() {
        return _phone;
    }

    public String getAddress() {
        return _address;
    }

    public String getZipCity() {
        return _zipCity;
    }

    public int getType() {
        return _type;
    }

    public Double getLatitude() {
        return _latitude;
    }

    public Double getLongitude() {
        return _longitude;
    }

    public List<Integer> getFacilities() {
        return _facilities;
    }

    /**
     * Jackson deserializes this property through the annotated setter rather than the field, so
     * the bitmask is built while parsing.
     */
    @JsonProperty("KonceptanlaegFacilitetListe")
    public void setFacilities(List<Integer> facilities) {
        _facilities = facilities;

        for(Integer facilityId : facilities) {
            // Each id sets the bit at that position: for [0, 3] the mask becomes 1 | 8 = 9. Java
            // masks an int shift count to five bits, so an id of 33 sets bit 1.
            _facilityBitmask |= 1 << facilityId;
        }
    }

    public int getFacilityBitmask() {
        return _facilityBitmask;
    }

    public List<Pump> getPumps() {
        return _pumps;
    }

    public List<Wash> getWash() {
        return _wash;
    }

    @JsonIgnore
    public boolean hasPumps() {
        // Relies on the list being non-null; every constructor starts the lists empty.
        return _pumps.size()>0;
    }

    @JsonIgnore
    public boolean hasWash() {
        return _wash.size()>0;
    }

    @JsonIgnore
    public boolean hasPhone() {
        return !TextUtils.isEmpty(_phone);
    }

    @JsonIgnore
    public float getDistance() {
        return _distance;
    }

    @JsonIgnore
    public void setDistance(float distance) {
        _distance = distance;
    }

    /**
     * Built from the coordinates on the first call and then cached, so later setLatitude or
     * setLongitude calls do not change the returned value. Both coordinates must be non-null,
     * because unboxing a null Double throws.
     */
    @JsonIgnore
    public LatLng getLatLng() {
        if(_latLng == null) {
            _latLng = new LatLng(_latitude, _longitude);
        }

        return _latLng;
    }

    @JsonIgnore
    public String getDestination() {
        // An address "Main St 1" with zip line "1000 City" yields "Main St 1,1000 City,denmark".
        return _address +","+ _zipCity +",denmark";
    }

    public void setLatitude(Double latitude) {
        _latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        _longitude = longitude;
    }

    //constructors
    public Station() {
        // The lists start empty so the has-methods also work when the JSON lacks those arrays.
        _pumps = new ArrayList<>();
        _facilities = new ArrayList<>();
        _wash = new ArrayList<>();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other misaligns every later field.
     */
    private Station(Parcel in) {
        _id = in.readInt();
        _name = in.readString();
        _phone = in.readString();
        _address = in.readString();
        _zipCity = in.readString();
        _type = in.readInt();
        _latitude = in.readDouble();
        _longitude = in.readDouble();

        _pumps = new ArrayList<>();
        in.readList(_pumps, Pump.class.getClassLoader());

        _wash = new ArrayList<>();
        in.readList(_wash, Wash.class.getClassLoader());

        List<Integer> facilities = new ArrayList<>();
        in.readList(facilities, Integer.class.getClassLoader());
        // Goes through setFacilities because the bitmask is not parcelled and must be rebuilt from
        // the list.
        setFacilities(facilities);

        _distance = in.readFloat();
    }

    //interface methods
    public static final Parcelable.Creator<Station> CREATOR = new Parcelable.Creator<Station>() {
        public Station createFromParcel(Parcel in) {
            return new Station(in);
        }

        public Station[] newArray(int size) {
            return new Station[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(_id);
        out.writeString(_name);
        out.writeString(_phone);
        out.writeString(_address);
        out.writeString(_zipCity);
        out.writeInt(_type);
        // Unboxes both coordinates, so they must be set before parcelling.
        out.writeDouble(_latitude);
        out.writeDouble(_longitude);
        out.writeList(_pumps);
        out.writeList(_wash);
        out.writeList(_facilities);
        out.writeFloat(_distance);
    }
}
