package app.analytics2;

/**
 * The companion of {@link StationHolder}; the holder's state is its stationInfo field, so the
 * companion has no members of its own.
 */
public final class StationHolderCompanion {
   StationHolderCompanion() {
   }
}
