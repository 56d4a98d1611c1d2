/*
 * Station detail state that bundles a DrareRaLoaded value, a route suggestion, a name, an address
 * and a location. The constructor copies each argument, in order, into a matching public final
 * field.
 */
package app.jalvorio;

public final class StationDetailState extends JalvoRioState {

    public final DrareRaLoaded station;
    public final JalvoRioRouteSuggestion facility;
    public final String name;
    public final String address;
    public final JalvoRioDrareRaData location;

    public StationDetailState(DrareRaLoaded drareRaLoaded, JalvoRioRouteSuggestion jalvoRioRouteSuggestion, String str, String str2, JalvoRioDrareRaData jalvoRioDrareRaData) {
        this.station = drareRaLoaded;
        this.facility = jalvoRioRouteSuggestion;
        this.name = str;
        this.address = str2;
        this.location = jalvoRioDrareRaData;
    }
}
