package app.vehicle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import dk.ok.android.obrono.R;

import kotlin.jvm.functions.Function0;

import app.settings.ui.OKAlertDialog2;

import app.ui.compose3.RecomposeLambda;

public abstract class DeleteVehicleAlertDialogKt {
    public static final void DeleteVehicleAlertDialog(int changed, Composer composer, Modifier modifier, Function0 onDismissRequest, Function0 onConfirm, boolean isLoading) {
        Composer restartGroup = composer.startRestartGroup(2089487691);
        // Each parameter has its own group of bits in changed. Parameters the caller has already
        // marked are not compared again. For example, isLoading sits in 0x30 and gets 32 when
        // changed and 16 when the same.
        int dirty = changed | 6;
        if ((changed & 0x30) == 0) {
            dirty |= restartGroup.changed(isLoading) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartGroup.changedInstance(onDismissRequest) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restartGroup.changedInstance(onConfirm) ? 2048 : 1024;
        }
        Modifier actualModifier;
        // The masked value equals 1170 only when bit 1 (set through the 6 above) and the "same"
        // bits 16, 128 and 1024 are set and bit 0 is clear. Only then may the body be skipped.
        if (restartGroup.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            actualModifier = Modifier.Companion;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2089487691, dirty, -1, "dk.brarono.profile.vehicle_details.ui.DeleteVehicleAlertDialog (DeleteVehicleAlertDialog.kt:15)");
            }
            String title = StringResources_androidKt.stringResource(R.string.delete_vehicle_lpr_warning_title, restartGroup, 0);
            String message = StringResources_androidKt.stringResource(R.string.delete_vehicle_dialog_message, restartGroup, 0);
            String confirmText = StringResources_androidKt.stringResource(R.string.delete_vehicle_lpr_warning_title, restartGroup, 0);
            String cancelText = StringResources_androidKt.stringResource(R.string.delete_vehicle_dialog_cancel, restartGroup, 0);
            // Moves each parameter's bits into okAlertDialog's slots. For example, isLoading's
            // 0x30 shifted by 15 becomes 0x180000, which falls inside the 0x380000 slot.
            int shifted = dirty << 15;
            OKAlertDialog2.okAlertDialog(title, message, confirmText, cancelText, actualModifier, 0.0F, isLoading, onDismissRequest, onConfirm, restartGroup,
                    dirty << 12 & 0xe000 | 0x380000 & shifted | 0x1c00000 & shifted | shifted & 0xe000000, 32);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the caller's modifier is the one kept for the restart.
            restartGroup.skipToGroupEnd();
            actualModifier = modifier;
        }
        ScopeUpdateScope endRestartGroup = restartGroup.endRestartGroup();
        // A null scope means no restart is registered. Otherwise the call is replayed with the
        // same arguments.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new RecomposeLambda(changed, 1, actualModifier, onDismissRequest, onConfirm, isLoading));
        }
    }
}
