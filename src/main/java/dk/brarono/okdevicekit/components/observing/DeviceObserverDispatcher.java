/*
 * Adapts a Kotlin one-argument function into a call to one of nine static DeviceObserverComponent
 * handlers. The integer kind, fixed when the object is built, chooses the handler. The argument is
 * cast to a no-argument Kotlin function and passed along with the stored component, and the
 * handler's return value is handed back unchanged.
 */
package dk.brarono.okdevicekit.components.observing;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeviceObserverDispatcher implements Function1 {
  /**
   * Values 0 to 7 pick the handler with the same number. Any other value, including a negative one
   * or 8 and above, falls through to dispatchToObserver8.
   */
  public final int kind;

  public final DeviceObserverComponent component;

  public DeviceObserverDispatcher(DeviceObserverComponent component, int kind) {
    this.kind = kind;
    this.component = component;
  }

  // Routes the callback to the component handler selected by kind.
  @Override
  public final Object invoke(Object callback) {
    // The cast throws ClassCastException if the callback is not a Function0. A null callback
    // passes the cast and reaches the handler as null.
    switch (kind) {
      case 0:
        return DeviceObserverComponent.dispatchToObserver0(component, (Function0) callback);
      case 1:
        return DeviceObserverComponent.dispatchToObserver1(component, (Function0) callback);
      case 2:
        return DeviceObserverComponent.dispatchToObserver2(component, (Function0) callback);
      case 3:
        return DeviceObserverComponent.dispatchToObserver3(component, (Function0) callback);
      case 4:
        return DeviceObserverComponent.dispatchToObserver4(component, (Function0) callback);
      case 5:
        return DeviceObserverComponent.dispatchToObserver5(component, (Function0) callback);
      case 6:
        return DeviceObserverComponent.dispatchToObserver6(component, (Function0) callback);
      case 7:
        return DeviceObserverComponent.dispatchToObserver7(component, (Function0) callback);
      default:
        return DeviceObserverComponent.dispatchToObserver8(component, (Function0) callback);
    }
  }
}
