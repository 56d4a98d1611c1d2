/*
 * Adapts a Kotlin one-argument function into a call to a static OSDeviceTokenComponent result
 * handler. The stored kind chooses the handler, and the stored promise and component are passed
 * along with the result.
 */
package dk.brarono.okdevicekit.components.os_device_token;

import dk.brarono.componentkit3.Promise;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.google.android.gms.auth.blockstore.RetrieveBytesResponse;

public final class OSDeviceTokenResultHandler implements Function1 {
  /**
   * 0 expects a Boolean result, 1 an Integer, and any other value a RetrieveBytesResponse. A
   * result of the wrong type throws ClassCastException.
   */
  public final int kind;

  public final Promise promise;

  public final OSDeviceTokenComponent component;

  public OSDeviceTokenResultHandler(Promise promise, OSDeviceTokenComponent component, int kind) {
    this.kind = kind;
    this.promise = promise;
    this.component = component;
  }

  // Routes the result to the component handler selected by kind.
  @Override
  public final Object invoke(Object result) {
    switch (kind) {
      case 0:
        OSDeviceTokenComponent.onBooleanResult(promise, component, (Boolean) result);
        // Every branch returns Unit, so a Kotlin caller sees a function that returns nothing.
        return Unit.INSTANCE;
      case 1:
        OSDeviceTokenComponent.onIntegerResult(promise, component, (Integer) result);
        return Unit.INSTANCE;
      default:
        OSDeviceTokenComponent.onTokenResult(promise, component, (RetrieveBytesResponse) result);
        return Unit.INSTANCE;
    }
  }
}
