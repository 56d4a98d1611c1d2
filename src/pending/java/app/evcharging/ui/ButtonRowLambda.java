/*
 * One Function2 class serves three composable content blocks, chosen by variant. Variant 0 shows a
 * connector's schedule button only when selected, 1 shows a connector button with a remembered
 * click callback, and any other value draws a header whose size changes feed a MutableStateFlow.
 * The generic fields enabled and wifiName hold different types per variant and are cast inside
 * invoke, so constructor arguments must match the variant. Each branch skips when inputs are
 * unchanged, brackets its work in optional trace events and caches callbacks keyed on their
 * inputs.
 */
package app.evcharging.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.OnRemeasuredModifierKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

import app.charging.schedule.SwitchingCallback;
import app.popover.DaldaTra;
import app.popover.DaldaTraHeaderKt;
import app.popover.DaldaTraHeaderState;

import dk.brarono.evcharging.home.entities.RennoFenConnector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

import unnamed.CallbackAction;

public final class ButtonRowLambda implements Function2 {
    public final int variant;
    public final Object enabled;
    public final boolean selected;
    public final Object wifiName;

    /**
     * obj and obj2 must fit the variant: for 0 a RennoFenConnector and a Function1, for 1 a
     * RennoFenConnector and a Function0, otherwise a nullable DaldaTraHeaderState and a
     * MutableStateFlow. A mismatch fails with ClassCastException only once invoke runs.
     */
    public ButtonRowLambda(Object obj, boolean z, Object obj2, int i) {
        this.variant = i;
        this.enabled = obj;
        this.selected = z;
        this.wifiName = obj2;
    }

    /**
     * Shortcut for variant 0: enabled must be an RennoFenConnector and wifiName a Function1.
     */
    public ButtonRowLambda(boolean z, RennoFenConnector rennoFenConnector, Function1 function1) {
        this.variant = 0;
        this.selected = z;
        this.enabled = rennoFenConnector;
        this.wifiName = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue;
        int intValue2;
        switch (this.variant) {
            case 0:
                Function1 function1 = (Function1) this.wifiName;
                Composer composer = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                // When the low two bits equal 2 (for example 6 & 3 == 2) no parameter changed and
                // the block may skip; the lowest bit is passed too so a forced recomposition still
                // executes.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // The key and label are used only while a composition trace runs, and
                        // traceEventEnd below must pair with this start.
                        ComposerKt.traceEventStart(574481642, intValue, -1, "dk.brarono.evcharging.home.feature.common_layout.ConnectorButtonRow.<anonymous> (ChargerButtonLayout.kt:364)");
                    }
                    // Both branches open a replace group with distinct keys and share the one
                    // endReplaceGroup after the if, so the group structure stays balanced whether
                    // or not the button appears.
                    if (this.selected) {
                        composer.startReplaceGroup(-1062040009);
                        boolean changed = composer.changed(function1);
                        Object rememberedValue = composer.rememberedValue();
                        // The wrapper is rebuilt only when function1 changes or nothing is
                        // remembered yet; otherwise the cached instance is reused so the schedule
                        // button gets a stable callback.
                        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                            rememberedValue = new androidx.compose.runtime.snapshots.b_2(function1, 8);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        ChargerButtonLayout.ConnectorButtonSchedule((RennoFenConnector) this.enabled, null, false, (Function1) rememberedValue, composer, 0, 6);
                    } else {
                        composer.startReplaceGroup(-1074880488);
                    }
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping keeps the content from the previous composition without calling
                    // ChargerButtonLayout again.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Function0 function0 = (Function0) this.wifiName;
                Composer composer2 = (Composer) obj;
                intValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(89536393, intValue2, -1, "dk.brarono.evcharging.home.feature.common_layout.ConnectorButtonRow.<anonymous> (ChargerButtonLayout.kt:369)");
                    }
                    // The CallbackAction is remembered keyed only on function0, so a new lambda
                    // instance from the caller produces a new wrapper on the next pass.
                    boolean changed2 = composer2.changed(function0);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new CallbackAction(14, function0);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    // Unlike variant 0, selected does not decide whether anything is shown; it is
                    // passed straight through as the button's third argument.
                    ChargerButtonLayout.ConnectorButton((RennoFenConnector) this.enabled, null, this.selected, (Function0) rememberedValue2, composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                DaldaTraHeaderState daldaTraHeaderState = (DaldaTraHeaderState) this.enabled;
                MutableStateFlow headerStateFlow = (MutableStateFlow) this.wifiName;
                Composer composer3 = (Composer) obj;
                intValue2 = ((Integer) obj2).intValue();
                if (composer3.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-885839378, intValue2, -1, "dk.brarono.common.ui.layouts.ui.daldatra.DaldaTraScreen.<anonymous> (DaldaTraScreen.kt:90)");
                    }
                    // Density is read before the null check because it is one of the keys for the
                    // size callback below.
                    Density density = (Density) composer3.consume(CompositionLocalsKt.getLocalDensity());
                    // With null header state nothing is drawn, but an empty replace group with its
                    // own key is still opened so endReplaceGroup stays matched.
                    if (daldaTraHeaderState != null) {
                        composer3.startReplaceGroup(-1761729912);
                        // selected picks the header padding: DaldaTra.CardPadding when true, zero
                        // dp otherwise.
                        float padding = this.selected ? DaldaTra.CardPadding : Dp.constructor_impl(0);
                        Modifier.Companion companion = Modifier.Companion;
                        // Bitwise | instead of || makes both checks run so each records its
                        // current value; the callback is rebuilt when either the flow instance or
                        // the density differs.
                        boolean changedInstance = composer3.changedInstance(headerStateFlow) | composer3.changed(density);
                        Object rememberedValue3 = composer3.rememberedValue();
                        if (changedInstance || rememberedValue3 == Composer.Companion.getEmpty()) {
                            // SwitchingCallback is built with 21, the flow and the density, and
                            // becomes the Function1 that onSizeChanged calls with each new
                            // measured size.
                            rememberedValue3 = new SwitchingCallback(21, headerStateFlow, density);
                            composer3.updateRememberedValue(rememberedValue3);
                        }
                        // The size listener sits on a bare Modifier, so only this header's
                        // measured size is reported.
                        DaldaTraHeaderKt.DaldaTraHeader(daldaTraHeaderState, OnRemeasuredModifierKt.onSizeChanged(companion, (Function1) rememberedValue3), padding, composer3, 0);
                    } else {
                        composer3.startReplaceGroup(-1765882796);
                    }
                    composer3.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When skipped, the header keeps its earlier layout and no new size callback
                    // is created.
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
