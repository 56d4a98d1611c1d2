package shape.dk.okbil.pages.user_consent;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * One class serves two composable callbacks. Kind 0 runs the header body, and any other kind runs
 * the content body.
 */
public final class UserConsentPopoverLambda implements Function2 {
    public final int kind;
    public final UserConsentPopover popover;
    public final Modifier modifier;
    public final int changedFlags;

    public UserConsentPopoverLambda(UserConsentPopover userConsentPopover, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.popover = userConsentPopover;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                // changedFlags is fixed at creation while changedArg arrives per call. The casts
                // throw unless Compose passes a Composer and an Integer.
                return UserConsentPopover.composeHeaderWrapper$lambda$1$lambda$0(this.popover, this.modifier, this.changedFlags, (Composer) composerArg, ((Integer) changedArg).intValue());
            default:
                return UserConsentPopover.composeContentWrapper$lambda$3$lambda$2(this.popover, this.modifier, this.changedFlags, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }
}
