/*
 * Supplies EVChargingConnectorsFilteredCellViewModel, which needs no dependencies. create always
 * returns the one factory held by InstanceHolder, while each get() still builds a new view model.
 */
package shape.dk.okbil.pages.find.ev_charging.popover;

import dagger.internal.e_2;

public final class EVChargingConnectorsFilteredCellViewModel_Factory implements e_2 {
  @Override
  public EVChargingConnectorsFilteredCellViewModel get() {
    return newInstance();
  }

  public static EVChargingConnectorsFilteredCellViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EVChargingConnectorsFilteredCellViewModel newInstance() {
    return new EVChargingConnectorsFilteredCellViewModel();
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first used, which the JVM does once and thread-safely.
     */
    static final EVChargingConnectorsFilteredCellViewModel_Factory INSTANCE = new EVChargingConnectorsFilteredCellViewModel_Factory();

    private InstanceHolder() {}
  }
}
