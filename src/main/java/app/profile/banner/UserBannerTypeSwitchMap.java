/*
 * Builds a table from UserBannerType ordinals to case numbers 1 to 5 for switch lookups.
 */
package app.profile.banner;

import dk.brarono.profile.user.ui.UserBannerType;

public abstract class UserBannerTypeSwitchMap {
    public static final int[] $SwitchMap$dk$shape$profile$user$ui$UserBannerType;

    static {
        // Indexed by ordinal and sized to the enum, so a constant with no entry below keeps 0.
        int[] mapping = new int[UserBannerType.values().length];
        try {
            mapping[UserBannerType.Login.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UserBannerType.BusinessPaymentMethod.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UserBannerType.PaymentMethod.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UserBannerType.BusinessVehicle.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UserBannerType.Vehicle.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$profile$user$ui$UserBannerType = mapping;
    }
}
