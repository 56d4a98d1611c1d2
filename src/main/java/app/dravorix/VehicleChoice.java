/*
 * Gives each vehicle choice a display name and an id by checking its concrete type. A
 * RegistrationSelection yields its registration for both. NoVehicle and OtherVehicle share a
 * localized other-vehicle label and a fixed id string.
 */
package app.dravorix;

import dk.brarono.okbilistkit.R;

import kotlin.NoWhenBranchMatchedException;

import resources.StringResources;

public interface VehicleChoice {
    public static final VehicleSelectionDefaults Companion = VehicleSelectionDefaults.instance;

    default String getDisplayName() {
        if (this instanceof RegistrationSelection) {
            return ((RegistrationSelection) this).getRegistration();
        }
        if ((this instanceof NoVehicle) || (this instanceof OtherVehicle)) {
            return StringResources.getString(R.string.other_vehicle, "getString(...)");
        }
        // Any other implementing type throws NoWhenBranchMatchedException, so a new VehicleChoice
        // type needs a branch here and in getId.
        throw new NoWhenBranchMatchedException();
    }

    default String getId() {
        if (this instanceof RegistrationSelection) {
            return ((RegistrationSelection) this).getRegistration();
        }
        if ((this instanceof NoVehicle) || (this instanceof OtherVehicle)) {
            return "otherVehicleSelectedId";
        }
        throw new NoWhenBranchMatchedException();
    }
}
