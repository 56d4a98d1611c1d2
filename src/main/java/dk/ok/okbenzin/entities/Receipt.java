/*
 * Receipt data read from JSON by Jackson and passed between Android components as a Parcelable.
 * Money, amounts and tax rates are kept as the strings the JSON carries, with no parsing here,
 * while the id is a BigInteger and the time a Date. The parcel code writes all sixteen fields in
 * an order different from their declarations, and the private constructor reads them back in that
 * same order.
 */
package dk.ok.okbenzin.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigInteger;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Receipt implements Parcelable {

    @JsonProperty("Adresselinje1")
    private String _address;

    @JsonProperty("Adresselinje2")
    private String _zipCity;

    @JsonProperty("Kortidentifikation")
    private String _cardNumber;

    @JsonProperty("Konceptanlaegsnavn")
    private String _name;

    @JsonProperty("KoebKvantum")
    private String _amount;

    @JsonProperty("Pris")
    private String _pricePerUnit;

    @JsonProperty("BeloebExclMoms")
    private String _totalPriceNoVat;

    @JsonProperty("Vare")
    private String _product;

    /**
     * BigInteger holds an id of any size without overflow; it is parcelled with writeSerializable,
     * since Parcel has no BigInteger method.
     */
    @JsonProperty("KoebId")
    private BigInteger _id;

    @JsonProperty("BeloebInclMoms")
    private String _totalPriceWithVat;

    @JsonProperty("Valutakode")
    private String _currency;

    @JsonProperty("Moms")
    private String _vat;

    @JsonProperty("Momssats")
    private String _salesTax;

    /**
     * How this Date is parsed depends on the ObjectMapper's date settings, which are not set in
     * this class.
     */
    @JsonProperty("Tankningstid")
    private Date _date;

    @JsonProperty("Standernavn")
    private String _pump;

    @JsonProperty("KortkoebKvitteringType")
    private int _type;

    public Receipt() {
    }
    
    public String getAddress() {
        return _address;
    }
    /**
     * Only address, zip-city line, card number and name have setters; every other field is fixed
     * once read from JSON or a parcel.
     */
    public void setAddress(String address) {
        this._address = address;
    }
    public String getZipCity() {
        return _zipCity;
    }
    public void setZipCity(String zipCity) {
        this._zipCity = zipCity;
    }
    public String getTotalPriceWithVat() {
        return _totalPriceWithVat;
    }
    public String getTotalPriceNoVat() {
        return _totalPriceNoVat;
    }
    public String getAmount() {
        return _amount;
    }
    public BigInteger getId() {
        return _id;
    }
    public String getCardNumber() {
        return _cardNumber;
    }
    public void setCardNumber(String cardNumber) {
        this._cardNumber = cardNumber;
    }
    public String getName() {
        return _name;
    }
    public void setName(String name) {
        this._name = name;
    }
    public String getVat() {
        return _vat;
    }
    public String getPricePerUnit() {
        return _pricePerUnit;
    }
    public String getPump() {
        return _pump;
    }
    public Date getDate() {
        return _date;
    }
    public String getProduct() {
        return _product;
    }
    public String getCurrency() {
        return _currency;
    }
    public String getSalesTax() {
        return _salesTax;
    }
    /**
     * Returned as the raw int from KortkoebKvitteringType, with no check against any set of codes.
     */
    public int getType() {
        return _type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this._address);
        dest.writeString(this._zipCity);
        dest.writeString(this._totalPriceWithVat);
        dest.writeString(this._totalPriceNoVat);
        dest.writeString(this._amount);
        dest.writeSerializable(this._id);
        dest.writeString(this._cardNumber);
        dest.writeString(this._name);
        dest.writeString(this._vat);
        dest.writeString(this._pricePerUnit);
        dest.writeString(this._pump);
        // The date travels as epoch milliseconds, with -1 standing for a null date.
        dest.writeLong(this._date != null ? this._date.getTime() : -1);
        dest.writeString(this._product);
        dest.writeString(this._currency);
        dest.writeString(this._salesTax);
        dest.writeInt(this._type);
    }

    private Receipt(Parcel in) {
        this._address = in.readString();
        this._zipCity = in.readString();
        this._totalPriceWithVat = in.readString();
        this._totalPriceNoVat = in.readString();
        this._amount = in.readString();
        this._id = (BigInteger) in.readSerializable();
        this._cardNumber = in.readString();
        this._name = in.readString();
        this._vat = in.readString();
        this._pricePerUnit = in.readString();
        this._pump = in.readString();
        long tmp_date = in.readLong();
        // -1 turns back into null and any other value rebuilds the Date, so a receipt parcelled
        // without a date still returns null from getDate.
        this._date = tmp_date == -1 ? null : new Date(tmp_date);
        this._product = in.readString();
        this._currency = in.readString();
        this._salesTax = in.readString();
        this._type = in.readInt();
    }

    /**
     * Android finds this static CREATOR by name to rebuild Receipt objects from a parcel; newArray
     * gives an array of nulls.
     */
    public static final Creator<Receipt> CREATOR = new Creator<Receipt>() {
        public Receipt createFromParcel(Parcel source) {
            return new Receipt(source);
        }

        public Receipt[] newArray(int size) {
            return new Receipt[size];
        }
    };
}
