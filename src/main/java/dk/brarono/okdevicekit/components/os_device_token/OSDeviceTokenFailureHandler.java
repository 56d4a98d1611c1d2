/*
 * Receives the failure and cancellation callbacks of a Google Play services Task. It forwards each
 * event, together with the stored promise and component, to static OSDeviceTokenComponent handlers
 * so that they can settle the promise.
 */
package dk.brarono.okdevicekit.components.os_device_token;

import dk.brarono.componentkit3.Promise;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;

public final class OSDeviceTokenFailureHandler implements OnFailureListener, OnCanceledListener {
  /**
   * The two-argument constructor sets this to 0. On failure, 0 selects onTokenTaskFailure and any
   * other value selects onTaskFailure.
   */
  public final int kind;

  public final OSDeviceTokenComponent component;

  public final Promise promise;

  public OSDeviceTokenFailureHandler(Promise promise, OSDeviceTokenComponent component) {
    this.kind = 0;
    this.component = component;
    this.promise = promise;
  }

  /**
   * Cancellation ignores kind and always goes to onTokenTaskCanceled.
   */
  public void onCanceled() {
    OSDeviceTokenComponent.onTokenTaskCanceled(promise, component);
  }

  @Override
  public void onFailure(Exception e) {
    switch (kind) {
      case 0:
        OSDeviceTokenComponent.onTokenTaskFailure(promise, component, e);
        return;
      default:
        OSDeviceTokenComponent.onTaskFailure(promise, component, e);
        return;
    }
  }

  public OSDeviceTokenFailureHandler(Promise promise, OSDeviceTokenComponent component, int kind) {
    this.kind = kind;
    this.promise = promise;
    this.component = component;
  }
}
