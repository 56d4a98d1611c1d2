package parking;

/**
 * The start options handed to the home charger card's handler beside its pricing component. The
 * handler keeps them and reads no member of them, so only the type carries meaning.
 */
public final class ParkingStartOptions {
}
