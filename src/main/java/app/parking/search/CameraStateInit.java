package app.parking.search;

/**
 * The companion of EvSearchMapDelegate. The delegate's state is held by its instances.
 */
public final class CameraStateInit {
}
