/*
 * Draws one of two composable bodies, picked by the constructor that built the object: the first
 * stores mode 0 and invoke lays out a full-width wash station card, the second stores mode 1 and
 * invoke lays out a filter header. Both branches ask the composer whether to run, wrap the body in
 * optional trace events, and remember a click action keyed on its inputs so it stays the same
 * object across recompositions. The shared fields hold different types per mode, so each branch
 * casts them back to what its constructor stored.
 */
package app.telderix;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import analytics.StationFrontPageAction;
import app.composables.BottomSheetAction;
import app.compose.lambdas4.CardComponents;
import app.evcharging.home.ComposeContent;
import app.permission.PermissionBase;
import app.theme.OKThemeLocals;
import dk.brarono.common.designsystem.theme.OKTheme.OkCviColors;
import app.ui.header.FilterHeaderKt;

import dk.brarono.okstationskit.entities.MegaStation;
import dk.brarono.okstationskit.entities.StationProtocol;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SheetContentLambda implements Function2 {
    // Selects the body: 0 is the wash module card, anything else the filter sheet header
    public final int mode;
    /**
     * StationProtocol in mode 0, CoroutineScope in mode 1.
     */
    public final Object target;
    /**
     * Mode 0 wraps it into the card's remembered click action; mode 1 wraps it into the header's.
     */
    public final Function0 onClick;
    /**
     * Mode 0 hands it to the card's inner content, mode 1 to FilterHeader.
     */
    public final boolean enabled;
    /**
     * A Function1 for the card's inner content in mode 0, the SheetState in mode 1.
     */
    public final Object secondary;
    public final Function0 onSecondaryClick;
    /**
     * PermissionBase in mode 0; in mode 1 a MutableState whose Boolean value the header receives
     * on each run.
     */
    public final Object state;

    /**
     * Wash card variant; sets mode 0.
     */
    public SheetContentLambda(StationProtocol stationProtocol, Function0 function0, boolean z, Function1 function1, Function0 function02, PermissionBase permissionBase) {
        this.mode = 0;
        this.target = stationProtocol;
        this.onClick = function0;
        this.enabled = z;
        this.secondary = function1;
        this.onSecondaryClick = function02;
        this.state = permissionBase;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                StationProtocol stationProtocol = (StationProtocol) this.target;
                Function1 function1 = (Function1) this.secondary;
                PermissionBase permissionBase = (PermissionBase) this.state;
                Composer composer = (Composer) obj;
                int changedFlags = (Integer) obj2;
                // The low two bits equal to 2 mean no input is known to have changed; the composer
                // uses that together with bit 0 to either run the body or skip to the group end.
                if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2033193296, changedFlags, -1, "dk.brarono.frontpage.consumer.wash.WashModuleLayout.<anonymous> (WashModuleLayout.kt:43)");
                    }
                    String name;
                    // A MegaStation shows its primary station's name; other stations show their
                    // own, and a null station or null name becomes an empty name.
                    if (stationProtocol instanceof MegaStation) {
                        name = ((MegaStation) stationProtocol).getPrimary().getName();
                    } else {
                        name = stationProtocol != null ? stationProtocol.getName() : null;
                        if (name == null) {
                            name = "";
                        }
                    }
                    String a10 = StringResources_androidKt.stringResource(dk.ok.android.obrono.R.string.ok_washstation, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(131183241, 0, -1, "dk.brarono.common.designsystem.theme.OKTheme.<get-okCviColors> (OKThemes.kt:65)");
                    }
                    // The theme colours come from a composition local; their accent colour tints
                    // the card.
                    OkCviColors okCviColors = composer.consume(OKThemeLocals.LocalOkCviColors);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    long j = okCviColors.accentColor;
                    Function0 function0 = this.onClick;
                    // The click action is rebuilt only when onClick or the station instance
                    // changed or the slot is still empty, so otherwise every recomposition hands
                    // the card the same object.
                    boolean zChanged = composer.changed(function0) | composer.changedInstance(stationProtocol);
                    Object objRememberedValue = composer.rememberedValue();
                    if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                        objRememberedValue = new StationFrontPageAction(function0, stationProtocol, 2);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    // The card's trailing content is itself a remembered composable lambda
                    // capturing enabled, the station, the Function1, onSecondaryClick and the
                    // PermissionBase.
                    CardComponents.fullWidthCard(
                        dk.brarono.okdevicekit.R.drawable.icon_service_wash_medium,
                        a10,
                        name,
                        j,
                        null,
                        null,
                        (Function0) objRememberedValue,
                        (Function3) ComposableLambdaKt.rememberComposableLambda(-832584572, true, new ComposeContent(this.enabled, stationProtocol, function1, this.onSecondaryClick, permissionBase), composer, 54),
                        composer,
                        12582912,
                        48
                    );
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Reached for every mode except 0; only the second constructor sets 1.
                CoroutineScope coroutineScope = (CoroutineScope) this.target;
                SheetState sheetState = (SheetState) this.secondary;
                State visibleState = (MutableState) this.state;
                Composer composer2 = (Composer) obj;
                int changedFlags2 = (Integer) obj2;
                if (composer2.shouldExecute((changedFlags2 & 3) != 2, changedFlags2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1714090349, changedFlags2, -1, "dk.brarono.evcharging.remote.filter.BrameZaBottomSheet.<anonymous>.<anonymous> (BrameZaBottomSheet.kt:175)");
                    }
                    // Reading the state's value here subscribes this body to it, so a change of
                    // the flag recomposes the header.
                    boolean zBooleanValue = (Boolean) visibleState.getValue();
                    // The header action is keyed on scope, sheet state and onClick together; a
                    // change in any of them rebuilds it.
                    boolean zChangedInstance = composer2.changedInstance(coroutineScope) | composer2.changed(sheetState);
                    Function0 function02 = this.onClick;
                    boolean zChanged2 = zChangedInstance | composer2.changed(function02);
                    Object objRememberedValue2 = composer2.rememberedValue();
                    if (zChanged2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
                        objRememberedValue2 = new BottomSheetAction(function02, coroutineScope, sheetState, 19);
                        composer2.updateRememberedValue(objRememberedValue2);
                    }
                    FilterHeaderKt.FilterHeader((Function0) objRememberedValue2, this.onSecondaryClick, this.enabled, zBooleanValue, null, composer2, 0, 16);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Filter header variant; sets mode 1 and stores the sheet state in secondary, in a different
     * argument order from the first constructor.
     */
    public SheetContentLambda(CoroutineScope coroutineScope, SheetState sheetState, Function0 function0, Function0 function02, boolean z, MutableState mutableState) {
        this.mode = 1;
        this.target = coroutineScope;
        this.secondary = sheetState;
        this.onClick = function0;
        this.onSecondaryClick = function02;
        this.enabled = z;
        this.state = mutableState;
    }
}
