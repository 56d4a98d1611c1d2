/*
 * Card data read from JSON by Jackson and passed between Android components as a Parcelable.
 * Jackson fills the private fields through the JsonProperty keys and ignores unknown keys. The
 * parcel code writes and reads the same seven fields in one fixed order. Only text, email and the
 * two flags have setters; number, token and type stay as read.
 */
package dk.ok.okbenzin.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Card implements Parcelable {

    @JsonProperty("Kortidentifikation")
    private String _cardNumber;

    @JsonProperty("Korttoken")
    private String _cardToken;

    @JsonProperty("Korttekst")
    private String _text;

    @JsonProperty("TankkvitteringEmailadresse")
    private String _email;

    @JsonProperty("Korttype")
    private int _type;

    @JsonProperty("SkalBilidentifikationAngives")
    private boolean _needsCarName;

    @JsonProperty("SkalKilometertalAngives")
    private boolean _needsKilometers;

    public Card() {
    }
    
    public String getCardToken() {
        return _cardToken;
    }

    public String getText() {
        return _text;
    }

    public String getEmail() {
        return _email;
    }
    
    public void setText(String text) {
        this._text = text;
    }

    public void setEmail(String email) {
        this._email = email;
    }
    
    public int getType() {
        return _type;
    }
    
    public String getCardNumber() {
        return _cardNumber;
    }

    /**
     * Autoboxes the primitive field, so the result is never null.
     */
    public Boolean getNeedsCarName() {
        return _needsCarName;
    }

    public void setNeedsCarName(boolean needsCarName) {
        this._needsCarName = needsCarName;
    }

    public Boolean getNeedsKilometers() {
        return _needsKilometers;
    }

    public void setNeedsKilometers(boolean needsKilometers) {
        this._needsKilometers = needsKilometers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this._cardNumber);
        dest.writeString(this._cardToken);
        dest.writeString(this._text);
        dest.writeString(this._email);
        dest.writeInt(this._type);
        dest.writeByte((byte) (this._needsCarName ? 1 : 0));
        dest.writeByte((byte) (this._needsKilometers ? 1 : 0));
    }

    private Card(Parcel in) {
        this._cardNumber = in.readString();
        this._cardToken = in.readString();
        this._text = in.readString();
        this._email = in.readString();
        this._type = in.readInt();
        // Any non-zero byte reads as true.
        this._needsCarName = in.readByte() != 0;
        this._needsKilometers = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild Card objects from a parcel.
     */
    public static final Creator<Card> CREATOR = new Creator<Card>() {
        public Card createFromParcel(Parcel source) {
            return new Card(source);
        }

        // Returns an array of nulls of the requested size.
        public Card[] newArray(int size) {
            return new Card[size];
        }
    };
}
