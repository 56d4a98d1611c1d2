/*
 * Restart lambda for many text-only composables: it captures one string and a flags word, and each
 * call with a composer re-runs the composable chosen by the switch index. Each branch sets the
 * lowest flag bit, passes the word through updateChangedFlags, calls its target with the text, the
 * composer and the adjusted flags, and returns Unit. The fourteen targets include receipt layout,
 * connector, wash program, widget, map cluster, action dialog, EV charging and sub-text
 * composables.
 */
package ui.receipt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.map.cluster.AccessGroupMapMarkersKt;
import app.compose.content.SubTextKtKt;
import app.widget.states.EvWidgetContent;
import app.ui.components.ComposeActionDialogKt;
import app.ui.compose.ConnectorItemTextKtKt;
import app.ui.compose4.WashProgramDetailsSheets;

import com.google.android.gms.internal.mlkit_vision_barcode.hd_2;
import com.google.android.gms.internal.mlkit_vision_barcode.ud_2;

import dk.brarono.evcharging.home.feature.charging_flow.receipt.RennoFenReceiptLayoutKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import shape.dk.okbil.pages.find.ev_charging.popover.confirmation.EVChargingConfirmationScreenKt;
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.EVRestrictionBottomSheetKt;

public final class ScreenDispatchLambda implements Function2 {
    public final int switchIndex;
    public final int flags;
    /**
     * The only content argument; the same string reaches whichever composable the index selects.
     */
    public final String text;

    /**
     * The text comes first and the index last; any index outside 0 to 12, including negatives,
     * falls to the SubText branch.
     */
    public ScreenDispatchLambda(String text, int i, int switchIndex) {
        this.switchIndex = switchIndex;
        this.text = text;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object object, Object object1) {
        // The first argument is cast to Composer unconditionally, so a call with any other type
        // throws ClassCastException before the switch.
        Composer composer = (Composer)object;
        Integer integer = (Integer)object1;
        // Cases 0 and 1 draw the receipt label and value, 3 the connector item text, 5 a wash
        // program feature row, 6 a widget status title, 7 a map cluster marker, and 8 and 9 the
        // action dialog's decline and confirm text.
        switch (this.switchIndex) {
            case 0: {
                // Every branch unboxes the second argument before drawing, so a null argument
                // fails before any composable runs.
                integer.intValue();
                // Example: flags 4 becomes 5 after or-ing 1, and that word then goes through
                // updateChangedFlags before ReceiptLabel sees it.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                RennoFenReceiptLayoutKt.ReceiptLabel(this.text, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                integer.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                RennoFenReceiptLayoutKt.ReceiptValue(this.text, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                integer.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                hd_2.a(this.text, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                integer.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ConnectorItemTextKtKt.ConnectorItemText(this.text, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                integer.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ud_2.a(this.text, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                integer.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // WashProgramDetailsSheets is reached through its INSTANCE singleton, unlike the
                // other targets, which are called as static functions.
                WashProgramDetailsSheets.INSTANCE.FeatureRow(this.text, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                integer.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                EvWidgetContent.statusTitleText(this.text, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                integer.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AccessGroupMapMarkersKt.clusterMarker(this.text, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                integer.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ComposeActionDialogKt.ComposeActionDialogDeclineText(this.text, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                integer.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ComposeActionDialogKt.ComposeActionDialogConfirmText(this.text, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Cases 10 to 12 run the confirmation screen's value and key texts and the restriction
            // sheet's long-text preview again, like the cases above. The incoming Integer is
            // unboxed here, so a null argument throws NullPointerException.
            case 10: {
                int intValue = integer;
                EVChargingConfirmationScreenKt.ValueText(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 11: {
                int intValue = integer;
                EVChargingConfirmationScreenKt.KeyText(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 12: {
                int intValue = integer;
                EVRestrictionBottomSheetKt.EVRestrictionSheetPreviewMax(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            default: {
                integer.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // SubText receives the text exactly as captured; no branch checks or changes the
                // string before passing it on.
                SubTextKtKt.SubText(this.text, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
