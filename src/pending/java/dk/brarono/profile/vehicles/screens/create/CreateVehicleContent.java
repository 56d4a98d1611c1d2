/*
 * Re-runs the create vehicle screen with its stored UI state, action, modifier and changed bits
 * when Compose recomposes this scope. invoke takes the composer and a changed-bits integer, checks
 * only that the integer is non-null, and calls the screen again with the stored flags and bit 0
 * set. Both kinds produce the same call.
 */
package dk.brarono.profile.vehicles.screens.create;

import app.addvehicle.AddVehicleUiState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CreateVehicleContent implements Function2 {
    public final int kind;
    public final AddVehicleUiState uiState;
    public final Function0 action;
    public final Modifier modifier;
    /**
     * Changed bits from the first composition, reused on each recomposition.
     */
    public final int flags;

    public CreateVehicleContent(AddVehicleUiState uiState, Function0 action, Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.uiState = uiState;
        this.action = action;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        switch (kind) {
            case 0:
                {
                    // Bit 0 forces the screen to run rather than skip.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    CreateVehicleScreenKt.CreateVehicleScreen(uiState, this.action, modifier, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    CreateVehicleScreenKt.CreateVehicleScreen(uiState, this.action, modifier, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
