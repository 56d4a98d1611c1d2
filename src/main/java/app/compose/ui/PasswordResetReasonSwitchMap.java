/*
 * Builds a table from PasswordResetRequestReason ordinals to small case numbers when the class
 * loads: ResetPassword's slot holds 1, CreatePassword's holds 2, and every other slot stays 0.
 */
package app.compose.ui;

import dk.brarono.okbilistkit.components.models.user.forgot_password.PasswordResetRequestReason;

public abstract class PasswordResetReasonSwitchMap {
    public static final int[] $SwitchMap$dk$shape$okbilistkit$components$models$user$forgot_password$PasswordResetRequestReason;

    static {
        int[] ordinals = new int[PasswordResetRequestReason.values().length];
        // Each constant is set inside its own try, so a constant missing at runtime only leaves
        // its slot at 0 instead of failing class loading.
        try {
            ordinals[PasswordResetRequestReason.ResetPassword.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant absent at runtime; leave it unmapped
        }
        try {
            ordinals[PasswordResetRequestReason.CreatePassword.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // constant absent at runtime; leave it unmapped
        }
        $SwitchMap$dk$shape$okbilistkit$components$models$user$forgot_password$PasswordResetRequestReason = ordinals;
    }
}
