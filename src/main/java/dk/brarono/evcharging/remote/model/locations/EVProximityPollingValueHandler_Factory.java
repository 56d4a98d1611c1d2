/*
 * Supplies EVProximityPollingValueHandler objects, which need no dependencies. create always
 * returns the one shared factory held by InstanceHolder, while get and newInstance each construct
 * a new handler per call.
 */
package dk.brarono.evcharging.remote.model.locations;

import dagger.internal.e_2;

public final class EVProximityPollingValueHandler_Factory implements e_2<EVProximityPollingValueHandler> {
  @Override
  public EVProximityPollingValueHandler get() {
    return newInstance();
  }

  public static EVProximityPollingValueHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EVProximityPollingValueHandler newInstance() {
    return new EVProximityPollingValueHandler();
  }

  public static final class InstanceHolder {
    static final EVProximityPollingValueHandler_Factory INSTANCE = new EVProximityPollingValueHandler_Factory();

    private InstanceHolder() {}
  }
}
