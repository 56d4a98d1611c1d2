package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import dk.brarono.okbilistkit.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import shape.dk.okbil.pages.find.ev_charging.popover.station_details.EVChargerItemKt;

/**
 * Kind 0 draws the action dialog icon, falling back to the fail icon when no
 * resource is given; any other kind delegates to {@link EVChargerItemKt}.
 */
public final class ActionDialogIconLambda implements Function2 {
    public final int kind;
    public final Integer iconResId;

    public ActionDialogIconLambda(int kind, Integer iconResId) {
        this.kind = kind;
        this.iconResId = iconResId;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only kind 0 draws the dialog icon. Every other value goes to chargerCardLabel.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                // The low two bits equal to 2 means the inputs are unchanged, so the group may be
                // skipped.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Tracing runs only while a trace is recording.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-527499433, intValue, -1, "dk.brarono.common.ui.components.ComposeActionDialog.<anonymous>.<anonymous>.<anonymous> (ComposeActionDialog.kt:165)");
                    }
                    Integer resId = this.iconResId;
                    // A null resource falls back to the fail icon, e.g. null gives
                    // icon_general_dialog_fail.
                    int iconRes = resId != null ? resId.intValue() : R.drawable.icon_general_dialog_fail;
                    ComposeActionDialogKt.ComposeActionDialogErrorHeader(iconRes, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping keeps the composer's group structure consistent without running the
                    // body.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // iconResId (the charge count here) may be null and is passed on as is.
                EVChargerItemKt.chargerCardLabel(this.iconResId, (Composer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
        }
    }
}
