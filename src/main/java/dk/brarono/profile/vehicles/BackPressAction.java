/*
 * Forwards a back action to the Android back dispatcher. Every kind takes the same path: if a
 * dispatcher is present it calls onBackPressed, then returns Unit, so one class can back several
 * back buttons with only the kind telling them apart.
 */
package dk.brarono.profile.vehicles;

import androidx.activity.OnBackPressedDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackPressAction implements Function0 {
    /**
     * Changes nothing in what invoke does, since every branch runs the same steps.
     */
    public final int kind;
    /**
     * May be null, for example when no dispatcher owner is available; invoke then does nothing.
     */
    public final OnBackPressedDispatcher backDispatcher;

    public BackPressAction(OnBackPressedDispatcher backDispatcher, int kind) {
        this.kind = kind;
        this.backDispatcher = backDispatcher;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    OnBackPressedDispatcher dispatcher = this.backDispatcher;
                    // Null check keeps invoke from throwing; when absent, the tap is ignored but
                    // Unit is still returned.
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    OnBackPressedDispatcher dispatcher = this.backDispatcher;
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    OnBackPressedDispatcher dispatcher = this.backDispatcher;
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    OnBackPressedDispatcher dispatcher = this.backDispatcher;
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    OnBackPressedDispatcher dispatcher = this.backDispatcher;
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
