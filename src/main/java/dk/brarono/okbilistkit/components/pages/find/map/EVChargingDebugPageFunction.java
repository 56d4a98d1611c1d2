/*
 * Lets one class act as five different Function1 lambdas over an EVChargingDebugPageComponent. The
 * index fixed at construction chooses which static stream method invoke calls.
 */
package dk.brarono.okbilistkit.components.pages.find.map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Dispatches to the EVChargingDebugPageComponent callback selected by index
public final class EVChargingDebugPageFunction implements Function1<Object, Object> {
  public final int index;
  public final EVChargingDebugPageComponent component;

  public EVChargingDebugPageFunction(EVChargingDebugPageComponent component, int index) {
    this.index = index;
    this.component = component;
  }

  @Override
  public final Object invoke(Object arg) {
    // Every branch casts the argument to a Function0 and returns the static method's result
    // unchanged. Indices 0 to 3 select a named stream. Any other index, including a negative one
    // or one above 3, goes to the session status stream.
    switch (index) {
      case 0:
        return EVChargingDebugPageComponent.dispatchStationsStream(component, (Function0<? extends Object>) arg);
      case 1:
        return EVChargingDebugPageComponent.dispatchLocationsStream(component, (Function0<? extends Object>) arg);
      case 2:
        return EVChargingDebugPageComponent.dispatchSessionsStream(component, (Function0<? extends Object>) arg);
      case 3:
        return EVChargingDebugPageComponent.dispatchConnectorStatusStream(component, (Function0<? extends Object>) arg);
      default:
        return EVChargingDebugPageComponent.dispatchSessionStatusStream(component, (Function0<? extends Object>) arg);
    }
  }
}
