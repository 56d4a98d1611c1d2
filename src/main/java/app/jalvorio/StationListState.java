/*
 * Station list state holding six values set once by the constructor: the DrareRaLoading value, a
 * route suggestion, the query and city strings, a location and an open flag, each taken in
 * argument order.
 */
package app.jalvorio;

public final class StationListState extends JalvoRioState {

    public final DrareRaLoading station;
    public final JalvoRioRouteSuggestion facility;
    public final String query;
    public final String city;
    public final JalvoRioDrareRaData location;
    public final boolean open;

    public StationListState(DrareRaLoading drareRaLoading, JalvoRioRouteSuggestion jalvoRioRouteSuggestion, String str, String str2, JalvoRioDrareRaData jalvoRioDrareRaData, boolean z) {
        this.station = drareRaLoading;
        this.facility = jalvoRioRouteSuggestion;
        this.query = str;
        this.city = str2;
        this.location = jalvoRioDrareRaData;
        this.open = z;
    }
}
