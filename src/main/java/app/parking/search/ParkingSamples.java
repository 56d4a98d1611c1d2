/*
 * Holds two constant lists of five strings each, station names and station addresses, built
 * through CollectionUtils.listOf, plus a companion instance. The lists are created once at class
 * load and shared by every reader.
 */
package app.parking.search;

import collections.CollectionUtils;

import java.util.List;

public abstract class ParkingSamples {
    public static final ParkingSamplesCompanion Companion = new ParkingSamplesCompanion();
    public static final List stationNames = CollectionUtils.listOf(new String[]{
            "Example Fuel Station, Nørrebro",
            "E.ON Charging Hub, Vesterbro",
            "Clever Ladepark, Glostrup",
            "Spirii Charging Point, Aarhus C",
            "Monta Public Charger, Odense"
    });
    public static final List stationAddresses = CollectionUtils.listOf(new String[]{
            "Eksempelvej 1, 1000 Eksempelby",
            "Enghavevej 88, 1674 København V",
            "Fabriksparken 14, 2600 Glostrup",
            "Sønder Allé 19, 8000 Aarhus",
            "Albanigade 44, 5000 Odense"
    });
}
