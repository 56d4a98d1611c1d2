/*
 * Holds the ParkingAreaLocationMessage list read by Gson, with both accessors synchronized on this
 * object.
 */
package dk.brarono.okbilistkit.entities.location_messages;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LocationMessagesResponse {

    @SerializedName("HentLokationMeddelelseListeResult")
    private List<ParkingAreaLocationMessage> locationMessageList = null;

    public synchronized List<ParkingAreaLocationMessage> getLocationMessageList() {
        return locationMessageList;
    }

    /**
     * Stores a copy, so later edits to the caller's list do not reach this object. A null argument
     * makes the ArrayList constructor throw NullPointerException.
     */
    public synchronized void setReceiptList(List<ParkingAreaLocationMessage> locationMessageList) {
        this.locationMessageList = new ArrayList<>(locationMessageList);
    }
}
