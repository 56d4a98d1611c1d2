package dk.brarono.okdevicekit.components.os_device_token;

import dk.brarono.componentkit3.Promise;

import kotlin.jvm.functions.Function1;

import results.TokenResult;

/**
 * One result callback serves three handlers. kind decides how the result is cast and which handler
 * receives it together with the promise.
 */
public final class OSDeviceTokenResultHandler implements Function1 {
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
    // Only kinds 0 and 1 are explicit. Every other kind treats the result as a TokenResult. A
    // result of the wrong type throws ClassCastException.
    switch (kind) {
      case 0:
        return OSDeviceTokenComponent.onBooleanResult(promise, component, (Boolean) result);
      case 1:
        return OSDeviceTokenComponent.onIntegerResult(promise, component, (Integer) result);
      default:
        return OSDeviceTokenComponent.onTokenResult(promise, component, (TokenResult) result);
    }
  }
}
