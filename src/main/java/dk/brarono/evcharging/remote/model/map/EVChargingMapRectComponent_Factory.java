/*
 * Produces EVChargingMapRectComponent objects with no constructor arguments. create hands back the
 * one factory stored in InstanceHolder. Each get delegates to newInstance, which constructs a new
 * component every time.
 */
package dk.brarono.evcharging.remote.model.map;

import dagger.internal.e_2;

public final class EVChargingMapRectComponent_Factory implements e_2<EVChargingMapRectComponent> {
  @Override
  public EVChargingMapRectComponent get() {
    return newInstance();
  }

  public static EVChargingMapRectComponent_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EVChargingMapRectComponent newInstance() {
    return new EVChargingMapRectComponent();
  }

  public static final class InstanceHolder {
    static final EVChargingMapRectComponent_Factory INSTANCE = new EVChargingMapRectComponent_Factory();

    private InstanceHolder() {}
  }
}
