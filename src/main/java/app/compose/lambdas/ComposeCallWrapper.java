/*
 * Packages a composable call with its captured arguments so Compose can run it again later. Each
 * constructor stores the arguments for one target composable and fixes variant. When invoke is
 * given a Composer and an int, it switches on variant, casts the slots back to their types and
 * makes that call. All variants share the four Object slots and the two booleans, so the slot each
 * constructor writes must be the slot the matching case reads. Every call passes the stored
 * changed mask, with its lowest bit set, through RecomposeScopeImplKt.updateChangedFlags, and
 * invoke always returns Unit.INSTANCE.
 */
package app.compose.lambdas;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.material.SwipeableState;
import androidx.compose.material.SwitchColors;
import androidx.compose.material.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.addvehicle.SelectVehicleBottomSheetKt;
import app.addvehicle.VehicleSelectInfo;
import app.compose.widgets.MicroOnboardingContainerKtKt;
import app.compose.widgets.NavigationStepIndicatorsState;
import app.messages.compose.MessagesSettingsScreenKtKt;
import evcharging.lock.LockSettingsLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeCallWrapper implements Function2 {
    // Selects which composable call invoke performs.
    public final int variant;
    /**
     * Boolean arguments whose meaning depends on variant; for variant 1 this is checked and
     * secondFlag is enabled.
     */
    public final boolean firstFlag;
    public final boolean secondFlag;
    /**
     * The caller's changed mask, captured at construction; invoke uses it in place of the int it
     * receives.
     */
    public final int changed;
    /**
     * Untyped argument slots whose contents the typed constructors decide; if a constructor and
     * its case in invoke disagree on a slot's type, it only shows up as a ClassCastException when
     * invoke runs.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    /**
     * Variant 2 stores modifier in fourthArg and onActionClicked in thirdArg, the reverse of
     * parameter order; case 2 reads them back from the same slots.
     */
    public ComposeCallWrapper(NavigationStepIndicatorsState stepIndicatorsState, String actionButtonTitle, boolean firstFlag, boolean secondFlag, Modifier modifier, Function0 onActionClicked, int changed) {
        variant = 2;
        this.firstArg = stepIndicatorsState;
        this.secondArg = actionButtonTitle;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.fourthArg = modifier;
        this.thirdArg = onActionClicked;
        this.changed = changed;
    }

    public ComposeCallWrapper(SwipeableState swipeableState, String text, boolean firstFlag, boolean secondFlag, ImageVector icon, Modifier modifier, int changed) {
        variant = 0;
        this.firstArg = swipeableState;
        this.secondArg = text;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdArg = icon;
        this.fourthArg = modifier;
        this.changed = changed;
    }

    /**
     * Variant 4 puts name in firstArg and currentVehicle in secondArg; case 4 reads secondArg
     * first, so lockOptionButton gets currentVehicle before name, matching the parameter order
     * here.
     */
    public ComposeCallWrapper(Modifier modifier, boolean firstFlag, boolean secondFlag, String currentVehicle, String name, Function0 onClick, int changed) {
        variant = 4;
        this.fourthArg = modifier;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.secondArg = currentVehicle;
        this.firstArg = name;
        this.thirdArg = onClick;
        this.changed = changed;
    }

    public ComposeCallWrapper(boolean firstFlag, VehicleSelectInfo vehicles, String selectedVehicle, Function0 onVehicleSelected, Modifier modifier, boolean secondFlag, int changed) {
        variant = 3;
        this.firstFlag = firstFlag;
        this.firstArg = vehicles;
        this.secondArg = selectedVehicle;
        this.thirdArg = onVehicleSelected;
        this.fourthArg = modifier;
        this.secondFlag = secondFlag;
        this.changed = changed;
    }

    public ComposeCallWrapper(BoxScope boxScope, boolean checked, boolean enabled, SwitchColors colors, Function0 valueProvider, InteractionSource interactionSource, int changed) {
        variant = 1;
        this.firstArg = boxScope;
        this.firstFlag = checked;
        this.secondFlag = enabled;
        this.secondArg = colors;
        this.thirdArg = valueProvider;
        this.fourthArg = interactionSource;
        this.changed = changed;
    }

    /**
     * Variant 5 has no case of its own and is served by the default branch of invoke; any variant
     * value outside 0 to 4 would reach MessagesSettingsContent the same way.
     */
    public ComposeCallWrapper(boolean firstFlag, boolean secondFlag, Modifier modifier, Function1 onNameChange, Function1 onMessageChange, Function0 onConfirm, int changed) {
        variant = 5;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.fourthArg = modifier;
        this.firstArg = onNameChange;
        this.secondArg = onMessageChange;
        this.thirdArg = onConfirm;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                SwipeableState swipeableState = (SwipeableState) this.firstArg;
                String str = (String) this.secondArg;
                ImageVector imageVector = (ImageVector) this.thirdArg;
                Modifier modifier = (Modifier) this.fourthArg;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // ORs in 1 so the lowest bit is always set before updateChangedFlags adjusts the
                // mask; for example, a stored mask of 6 becomes 7.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SwipeConfirmButtonKt.SwipeConfirmButtonWithoutState(swipeableState, str, this.firstFlag, this.secondFlag, imageVector, modifier, composer, changedFlags);
                return Unit.INSTANCE;
            case 1:
                BoxScope boxScope = (BoxScope) this.firstArg;
                SwitchColors switchColors = (SwitchColors) this.secondArg;
                Function0 function0 = (Function0) this.thirdArg;
                InteractionSource interactionSource = (InteractionSource) this.fourthArg;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // The library's own restart of its private SwitchImpl, reached by reflection.
                try {
                    // The parameter type list, Composer and int included, must match SwitchImpl's
                    // declared signature exactly, or this throws NoSuchMethodException.
                    java.lang.reflect.Method switchImpl = SwitchKt.class.getDeclaredMethod("SwitchImpl", BoxScope.class, boolean.class, boolean.class, SwitchColors.class, Function0.class, InteractionSource.class, Composer.class, int.class);
                    // Required because SwitchImpl is private; without it, the invoke below throws
                    // IllegalAccessException.
                    switchImpl.setAccessible(true);
                    // The receiver is null because SwitchImpl is a Kotlin top-level function and
                    // so a static method of SwitchKt.
                    switchImpl.invoke(null, boxScope, this.firstFlag, this.secondFlag, switchColors, function0, interactionSource, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                } catch (ReflectiveOperationException e) {
                    // InvocationTargetException is also a ReflectiveOperationException, so
                    // exceptions thrown inside SwitchImpl are wrapped here as well as lookup
                    // failures.
                    throw new IllegalStateException(e);
                }
                return Unit.INSTANCE;
            case 2:
                NavigationStepIndicatorsState navigationStepIndicatorsState = (NavigationStepIndicatorsState) this.firstArg;
                String str2 = (String) this.secondArg;
                Modifier modifier2 = (Modifier) this.fourthArg;
                Function0 function02 = (Function0) this.thirdArg;
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MicroOnboardingContainerKtKt.MicroOnboardingHeader(navigationStepIndicatorsState, str2, this.firstFlag, this.secondFlag, modifier2, function02, composer3, changedFlags2);
                return Unit.INSTANCE;
            case 3:
                VehicleSelectInfo vehicleSelectInfo = (VehicleSelectInfo) this.firstArg;
                String str3 = (String) this.secondArg;
                Function0 function03 = (Function0) this.thirdArg;
                Modifier modifier3 = (Modifier) this.fourthArg;
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // SelectVehicleItem and lockOptionButton each take one more trailing int than the
                // other targets; 0 is passed, so no bit in it is set.
                SelectVehicleBottomSheetKt.SelectVehicleItem(this.firstFlag, vehicleSelectInfo, str3, function03, modifier3, this.secondFlag, composer4, changedFlags3, 0);
                return Unit.INSTANCE;
            case 4:
                Modifier modifier4 = (Modifier) this.fourthArg;
                String str4 = (String) this.secondArg;
                String str5 = (String) this.firstArg;
                Function0 function04 = (Function0) this.thirdArg;
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LockSettingsLayout.lockOptionButton(modifier4, this.firstFlag, this.secondFlag, str4, str5, function04, composer5, changedFlags4, 0);
                return Unit.INSTANCE;
            default:
                Modifier modifier5 = (Modifier) this.fourthArg;
                Function1 function1 = (Function1) this.firstArg;
                Function1 function12 = (Function1) this.secondArg;
                Function0 function05 = (Function0) this.thirdArg;
                Composer composer6 = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MessagesSettingsScreenKtKt.MessagesSettingsContent(this.firstFlag, this.secondFlag, modifier5, function1, function12, function05, composer6, changedFlags5);
                return Unit.INSTANCE;
        }
    }
}
