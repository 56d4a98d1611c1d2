/*
 * Replays one of five composables, picked by kind at construction, that all take a Boolean, a
 * Function0, a Composer and a changed mask. invoke recomputes the mask from the stored flags,
 * passes the stored enabled and action values, and returns Unit.INSTANCE. Kind 0 calls
 * PasswordTrailingIcon, 1 SmallSafetyInfoScreen, 2 ArrivalSortingEvPopup and 3 EmptyMapDialog;
 * anything else calls PaymentMethodConfirmationScreen.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import dk.brarono.feature.common.station.popover.wash.safetyinfo.ui.SmallSafetyInfoScreenKt;
import arrival.ArrivalSortingEvPopupKt;
import paymentconfirm.PaymentMethodConfirmationBottomSheetKt;
import shape.dk.okbil.pages.find.ev_charging.empty_map_dialog.EmptyMapDialogKt;

public final class WrappedComposable implements Function2 {

    // Selects which composable this instance recomposes
    public final int kind;

    public final boolean enabled;
    public final Function0 action;
    public final int flags;

    /**
     * kind is the last parameter, after flags; passing the two ints swapped compiles but selects
     * the wrong composable and mask.
     */
    public WrappedComposable(boolean enabled, Function0 action, int flags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object _composer, final Object _flags) {
        // Kind 4 and every value outside 0 to 3, negatives included, take the default branch.
        switch (kind) {
            case 0: {
                final Composer composer = (Composer) _composer;
                // The Integer argument must be non-null or unboxing throws; the mask passed on
                // comes from the stored flags, not from this argument.
                final int changed = ((Integer) _flags);
                // Sets bit 0 of the stored mask before updateChangedFlags: stored flags of 0
                // become 1, and 4 becomes 5.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

                final boolean enabled = this.enabled;
                final Function0 action = this.action;

                PasswordFieldComposables.PasswordTrailingIcon(enabled, action, composer, updatedFlags);

                return Unit.INSTANCE;
            }

            case 1: {
                final Composer composer = (Composer) _composer;
                final int changed = ((Integer) _flags);
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

                final boolean p0 = enabled;
                final Function0 action = this.action;

                SmallSafetyInfoScreenKt.SmallSafetyInfoScreen(p0, action, composer, updatedFlags);

                return Unit.INSTANCE;
            }
            case 2: {
                final Composer composer = (Composer) _composer;
                final int flags_raw = ((Integer) _flags);
                // Despite its name, this holds the updated mask, computed exactly as in the other
                // branches.
                int oldFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

                final boolean p0 = enabled;
                final Function0 action = this.action;

                ArrivalSortingEvPopupKt.ArrivalSortingEvPopup(p0, action, composer, oldFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                final Composer composer = (Composer) _composer;
                final int flags_raw = ((Integer) _flags);
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

                // Reads the fields directly instead of copying them to locals; the values passed
                // are the same.
                EmptyMapDialogKt.EmptyMapDialog(enabled, action, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer = (Composer) _composer;
                final int flags_raw = ((Integer) _flags);
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

                final boolean enabledFinal = this.enabled;
                final Function0 actionFinal = this.action;

                PaymentMethodConfirmationBottomSheetKt.PaymentMethodConfirmationScreen(
                        enabledFinal,
                        actionFinal,
                        composer,
                        updatedFlags);

                return Unit.INSTANCE;
            }
        }
    }
}
