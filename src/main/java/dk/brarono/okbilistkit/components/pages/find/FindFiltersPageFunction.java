/*
 * Adapts a fixed index and a FindFiltersPageComponent into one Kotlin single-argument function, so
 * a single class can stand in for several distinct lambdas. invoke casts its argument to the type
 * that the chosen static callback expects.
 */
package dk.brarono.okbilistkit.components.pages.find;

import dk.brarono.okbilistkit.features.features.ParkingFeature;
import dk.brarono.okbilistkit.features.features.StationsFeature;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Dispatches to the FindFiltersPageComponent callback selected by index
public final class FindFiltersPageFunction implements Function1<Object, Object> {
  public final int index;
  public final FindFiltersPageComponent component;

  public FindFiltersPageFunction(FindFiltersPageComponent component, int index) {
    this.index = index;
    this.component = component;
  }

  @Override
  public final Object invoke(Object arg) {
    // Only index 0 returns the callback's result. The other branches return Unit.INSTANCE after
    // the call. Any index other than 0 or 1 reaches the parking handler, so a non-null argument of
    // the wrong type fails with ClassCastException.
    switch (index) {
      case 0:
        return FindFiltersPageComponent.runStreamAsync(component, (Function0<? extends Object>) arg);
      case 1:
        FindFiltersPageComponent.handleStationsFeature(component, (StationsFeature) arg);
        return Unit.INSTANCE;
      default:
        FindFiltersPageComponent.handleParkingFeature(component, (ParkingFeature) arg);
        return Unit.INSTANCE;
    }
  }
}
