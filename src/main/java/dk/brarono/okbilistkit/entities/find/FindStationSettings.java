/*
 * Wraps one MapFilter in a final field, set at construction and returned as given.
 */
package dk.brarono.okbilistkit.entities.find;

public class FindStationSettings {

    private final MapFilter mapFilter;

    public FindStationSettings(MapFilter mapFilter) {
        this.mapFilter = mapFilter;
    }

    public MapFilter getMapFilter() {
        return mapFilter;
    }
}
