/*
 * Callback for the three-argument animateCamera, with one method on finish and one on cancel.
 */
package maps.delegate;

public interface CancelableCallback {

    void onFinish();

    void onCancel();
}
