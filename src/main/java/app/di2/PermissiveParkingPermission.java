/*
 * Answers every canStartParking call with a new promise that already holds Unit, so this
 * implementation never refuses to start parking.
 */
package app.di2;

import dk.brarono.componentkit3.Promise;
import dk.brarono.parkingkit.components.areas.ParkingPermissionComponentProtocol;

import kotlin.Unit;

public final class PermissiveParkingPermission implements ParkingPermissionComponentProtocol {

  @Override
  public Promise canStartParking() {
    final Promise promise = new Promise();
    promise.returnValue(Unit.INSTANCE);
    return promise;
  }
}
