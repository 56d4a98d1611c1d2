/*
 * Maps UserBannerType ordinals to fixed case numbers, Login 1 and PaymentMethod 2, others 0; each
 * store is guarded so a missing constant is skipped, not fatal.
 */
package app.compose.ui2;

import dk.brarono.profile.user.ui.UserBannerType;

public abstract class UserBannerTypeSwitchMap {
    public static final int[] $SwitchMap$dk$shape$profile$user$ui$UserBannerType;

    static {
        int[] iArr = new int[UserBannerType.values().length];
        try {
            iArr[UserBannerType.Login.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[UserBannerType.PaymentMethod.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$dk$shape$profile$user$ui$UserBannerType = iArr;
    }
}
