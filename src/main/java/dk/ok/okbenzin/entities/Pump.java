/*
 * Pump data read from JSON by Jackson and passed around as both Parcelable and Serializable. The
 * parcel code writes id, product list and type in one order, and the private constructor reads
 * them back in that same order.
 */
package dk.ok.okbenzin.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Pump implements Parcelable, Serializable {

	@JsonProperty("Standernr")
    private int _id;
    
	@JsonProperty("StanderproduktListe")
    private List<Integer> _products;
    
	@JsonProperty("Standertype")
	private int _type;
	
    /**
     * Starts with an empty list, so getProducts is not null when the JSON omits the product key.
     */
    public Pump() {
        _products = new ArrayList<Integer>();
    }
    public int getId() {
        return _id;
    }
    /**
     * Returns the held list itself, so changes made by the caller show in this Pump.
     */
    public List<Integer> getProducts() {
        return _products;
    }
    public int getType() {
        return _type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this._id);
        dest.writeList(this._products);
        dest.writeInt(this._type);
    }

    private Pump(Parcel in) {
        this._id = in.readInt();
        this._products = new ArrayList<Integer>();
        // A fresh list is needed because readList appends into an existing list; the Integer class
        // loader resolves the boxed values.
        in.readList(this._products, Integer.class.getClassLoader());
        this._type = in.readInt();
    }

    public static final Creator<Pump> CREATOR = new Creator<Pump>() {
        public Pump createFromParcel(Parcel source) {
            return new Pump(source);
        }

        public Pump[] newArray(int size) {
            return new Pump[size];
        }
    };
}
