package app.receipts;

import androidx.compose.material3.j0_2;
import androidx.compose.material3.j1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

import app.onboarding.addvehicle.ComposeContentLambda;
import app.torrilor.SponsorClubConfig;
import bottomsheet.TorriLorInfoTable;

// Quick receipt info tables for fuel and wash purchases
public abstract class FuelAndWashTorriLorInfoTableKt {

    /**
     * Each parameter owns a 3-bit slot in changedFlags above the force bit 0: fuelPrice bits 1-3,
     * fuelVolume 4-6, and so on up to orderDetails at 22-24.
     */
    public static final void fuelTorriLorTableInfo(String fuelPrice, String fuelVolume, String totalAmount,
                                                       Integer paymentMethodImage, Modifier modifier,
                                                       String stationName, SponsorClubConfig sponsor,
                                                       Function0 orderDetails, Composer composer, int changedFlags) {
        Composer restartComposer = composer.startRestartGroup(-1128050778);
        int dirty;
        // A slot of zero means the caller did not say whether the value changed, so it is compared
        // here; 4 marks it changed, 2 unchanged.
        if ((6 & changedFlags) == 0) {
            dirty = (restartComposer.changed(fuelPrice) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((48 & changedFlags) == 0) {
            dirty |= restartComposer.changed(fuelVolume) ? 32 : 16;
        }
        if ((384 & changedFlags) == 0) {
            dirty |= restartComposer.changed(totalAmount) ? 256 : 128;
        }
        if ((3072 & changedFlags) == 0) {
            dirty |= restartComposer.changed(paymentMethodImage) ? 2048 : 1024;
        }
        if ((24576 & changedFlags) == 0) {
            dirty |= restartComposer.changed(modifier) ? 16384 : 8192;
        }
        if ((196608 & changedFlags) == 0) {
            dirty |= restartComposer.changed(stationName) ? 131072 : 65536;
        }
        if ((1572864 & changedFlags) == 0) {
            dirty |= restartComposer.changed(sponsor) ? 1048576 : 524288;
        }
        if ((12582912 & changedFlags) == 0) {
            dirty |= restartComposer.changedInstance(orderDetails) ? 8388608 : 4194304;
        }
        // The mask covers the force bit plus each slot's "unchanged" bit:
        // 1+2+16+128+1024+8192+65536+524288+4194304 = 4793491. The body is skipped only when all
        // eight are unchanged and nothing forces it.
        if (restartComposer.shouldExecute((dirty & 4793491) != 4793490, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1128050778, dirty, -1, "dk.brarono.feature.common.station.popover.receipts.ui.FuelTorriLorTableInfo (FuelAndWashTorriLorInfoTable.kt:33)");
            }
            // The lambda is remembered under a fixed key and tracked, so recompositions reuse it
            // while its captures update.
            ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(1781513008, true,
                    new ComposeContentLambda(stationName, fuelPrice, sponsor, orderDetails, 1), restartComposer, 54);
            // Shifting by 3 drops fuelPrice's slot, so fuelVolume through modifier land in slots
            // 0-3 of showInfoTable. 24576 marks slot 4, the content lambda, as static.
            int shiftedDirty = dirty >> 3;
            TorriLorInfoTable.showInfoTable(fuelVolume, totalAmount, paymentMethodImage, modifier, content, restartComposer,
                    shiftedDirty & 14 | 24576 | shiftedDirty & 112 | shiftedDirty & 896 | shiftedDirty & 7168);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The restart lambda keeps the caller's changedFlags, not dirty, so a restart compares
            // the arguments again.
            scope.updateScope(new j1_2(fuelPrice, fuelVolume, totalAmount, paymentMethodImage, modifier, stationName, sponsor, orderDetails, changedFlags, 4));
        }
    }

    /**
     * Same bit layout as the fuel table: washDuration in bits 1-3 up to stationName in bits 16-18.
     */
    public static final void washTorriLorTableInfo(String washDuration, String washStation,
                                                       Integer paymentMethodImage, String totalAmount,
                                                       Modifier modifier, String stationName,
                                                       Composer composer, int changedFlags) {
        Composer restartComposer = composer.startRestartGroup(-714318297);
        int dirty;
        if ((6 & changedFlags) == 0) {
            dirty = (restartComposer.changed(washDuration) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((48 & changedFlags) == 0) {
            dirty |= restartComposer.changed(washStation) ? 32 : 16;
        }
        if ((384 & changedFlags) == 0) {
            dirty |= restartComposer.changed(paymentMethodImage) ? 256 : 128;
        }
        if ((3072 & changedFlags) == 0) {
            dirty |= restartComposer.changed(totalAmount) ? 2048 : 1024;
        }
        if ((24576 & changedFlags) == 0) {
            dirty |= restartComposer.changed(modifier) ? 16384 : 8192;
        }
        // Slot 6 is always set to static, so it never blocks skipping. 599187 is the force bit
        // plus the "unchanged" bits of slots 0-6.
        int fullDirty = ((196608 & changedFlags) == 0
                ? dirty | (restartComposer.changed(stationName) ? 131072 : 65536)
                : dirty) | 1572864;
        if (restartComposer.shouldExecute((fullDirty & 599187) != 599186, fullDirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-714318297, fullDirty, -1, "dk.brarono.feature.common.station.popover.receipts.ui.WashTorriLorTableInfo (FuelAndWashTorriLorInfoTable.kt:80)");
            }
            // The first three slots pass unshifted. Modifier sits in slot 4, so shifting by 3
            // moves it to slot 3 (7168). totalAmount goes into the content lambda instead.
            TorriLorInfoTable.showInfoTable(washDuration, washStation, paymentMethodImage, modifier,
                    ComposableLambdaKt.rememberComposableLambda(-51793571, true, new TableContentLambda(stationName, totalAmount, 0), restartComposer, 54),
                    restartComposer, fullDirty & 14 | 24576 | fullDirty & 112 | fullDirty & 896 | fullDirty >> 3 & 7168);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new j0_2(washDuration, washStation, paymentMethodImage, totalAmount, modifier, stationName, changedFlags, 7));
        }
    }
}
