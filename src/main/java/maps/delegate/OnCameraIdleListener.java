/*
 * Listener with a single no-argument callback, registered through setOnCameraIdleListener.
 */
package maps.delegate;

public interface OnCameraIdleListener {
    void onCameraIdle();
}
