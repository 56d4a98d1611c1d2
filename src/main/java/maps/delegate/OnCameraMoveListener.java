/*
 * Listener with a single no-argument callback, registered through setOnCameraMoveListener.
 */
package maps.delegate;

public interface OnCameraMoveListener {
    void onCameraMove();
}
