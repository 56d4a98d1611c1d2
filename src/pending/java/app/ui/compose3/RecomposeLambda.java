/*
 * Stores a modifier, two callbacks and an enabled flag, and redraws one of five composables with
 * them when Compose calls it with a composer and change flags. The first constructor takes the
 * classId explicitly, and the other two fix it at 3 and 4. Every branch passes the same values in
 * the same order: updated flags, composer, modifier, primary action, secondary action, enabled.
 */
package app.ui.compose3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.compose.ui2.UserScreenKt;
import app.evcharging.floatingchips.ChargerGuidesSectionKt;
import app.ui.warning.DeleteVehicleWarningKt;
import app.vehicle.DeleteVehicleAlertDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RecomposeLambda implements Function2 {
    public final int $changed;
    public final boolean $enabled;
    public final int classId;
    public final Function0 $primaryAction;
    public final Function0 $secondaryAction;
    public final Modifier $modifier;

    /**
     * The first int is the change flags and the second is the classId; swapping them selects a
     * different composable and corrupts the flags.
     */
    public RecomposeLambda(int i, int i2, Modifier modifier, Function0 function0, Function0 function02, boolean z) {
        this.classId = i2;
        this.$modifier = modifier;
        this.$enabled = z;
        this.$primaryAction = function0;
        this.$secondaryAction = function02;
        this.$changed = i;
    }

    /**
     * The overload is picked by parameter order: callbacks first gives id 3, which draws
     * TopBartest, while a leading boolean selects the next constructor.
     */
    public RecomposeLambda(Function0 function0, Function0 function02, Modifier modifier, boolean z, int i) {
        this.classId = 3;
        this.$primaryAction = function0;
        this.$secondaryAction = function02;
        this.$modifier = modifier;
        this.$enabled = z;
        this.$changed = i;
    }

    public RecomposeLambda(boolean z, Function0 function0, Function0 function02, Modifier modifier, int i) {
        this.classId = 4;
        this.$enabled = z;
        this.$primaryAction = function0;
        this.$secondaryAction = function02;
        this.$modifier = modifier;
        this.$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // In each branch $changed is ORed with 1 before updateChangedFlags, so the call
                // recomposes instead of being skipped.
                ChargingGuideCardKt.m674ChargingGuideCardT042LqI(RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), composer, this.$modifier, this.$primaryAction, this.$secondaryAction, this.$enabled);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                DeleteVehicleAlertDialogKt.DeleteVehicleAlertDialog(RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), composer2, this.$modifier, this.$primaryAction, this.$secondaryAction, this.$enabled);
                return Unit.INSTANCE;
            case 2:
                Composer deleteVehicleComposable = (Composer) obj;
                ((Number) obj2).intValue();
                DeleteVehicleWarningKt.DeleteVehicleComposable(RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), deleteVehicleComposable, this.$modifier, this.$primaryAction, this.$secondaryAction, this.$enabled);
                return Unit.INSTANCE;
            case 3:
                Composer topBartest = (Composer) obj;
                ((Number) obj2).intValue();
                UserScreenKt.TopBartest(RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), topBartest, this.$modifier, this.$primaryAction, this.$secondaryAction, this.$enabled);
                return Unit.INSTANCE;
            // Reached by id 4 from the third constructor and by any id outside 0 to 3 given to the
            // first constructor.
            default:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                ChargerGuidesSectionKt.ChargerGuidesSection(RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), composer3, this.$modifier, this.$primaryAction, this.$secondaryAction, this.$enabled);
                return Unit.INSTANCE;
        }
    }
}
