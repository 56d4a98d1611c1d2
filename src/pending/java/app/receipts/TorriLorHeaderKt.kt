package app.receipts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import dk.brarono.okbilistkit.R;

import torsaria.definitions.PaymentTransactionData;

import app.restart.RestartScopeLambda;
import app.theme.OKThemeLocals;
import app.theme.OkColors;
import app.theme.PrimaryColors;
import components.header.TorriLorHeader;

// Header of the fuel and wash quick receipt with a product icon and module color
public abstract class TorriLorHeaderKt {

    /**
     * Icon, background color and title depend on type. A null type gives no icon, an unspecified
     * color and the wash title.
     */
    public static final void TorriLorHeader(PaymentTransactionData.ProductPaymentTransactionData.ProductType type,
                                                Modifier modifier, Composer composer, int changedFlags) {
        Composer restartComposer = composer.startRestartGroup(-1920542161);
        int dirty;
        if ((changedFlags & 6) == 0) {
            // The enum is compared by its ordinal, with null as -1, so null and every real type
            // compare as different.
            dirty = (restartComposer.changed(type == null ? -1 : type.ordinal()) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            dirty |= restartComposer.changed(modifier) ? 32 : 16;
        }
        // 19 is the force bit plus the "unchanged" bits of both slots (1+2+16). The body is
        // skipped only at 18.
        if (restartComposer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1920542161, dirty, -1, "dk.brarono.feature.common.station.popover.receipts.ui.TorriLorHeader (TorriLorHeader.kt:22)");
            }
            Color backgroundColor = null;
            Number icon;
            if (type != null) {
                int iconRes;
                // Only truckDiesel and wash have their own icons; fuel and every other type use
                // the fuel icon.
                switch (type) {
                    case truckDiesel:
                        iconRes = R.drawable.icon_service_truck_extralarge;
                        break;
                    case wash:
                        iconRes = R.drawable.icon_service_wash_extralarge;
                        break;
                    default:
                        iconRes = R.drawable.icon_service_fuel_extralarge;
                        break;
                }
                icon = iconRes;
            } else {
                icon = null;
            }
            Painter painter;
            // Both branches open a group under distinct keys, so painterResource keeps its own
            // place in the composition when the icon switches between null and present.
            if (icon == null) {
                restartComposer.startReplaceGroup(-1611964137);
                restartComposer.endReplaceGroup();
                painter = null;
            } else {
                restartComposer.startReplaceGroup(-1611964136);
                painter = PainterResources_androidKt.painterResource(icon.intValue(), restartComposer, 0);
                restartComposer.endReplaceGroup();
            }
            // The null branch opens an empty group so the group structure stays aligned as type
            // changes.
            if (type == null) {
                restartComposer.startReplaceGroup(-1611902664);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(1194929129);
                // colorFlags only feeds the trace event.
                int colorFlags = dirty & 14;
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1897728484, colorFlags, -1, "dk.brarono.feature.common.utils.getModuleBackgroundColor (ResourceUtils.kt:30)");
                }
                long moduleColor;
                // Each branch reads LocalOkColors in its own group, so this scope recomposes on
                // theme changes. Mapping: truckDiesel shadowBlack, wash infoBlue, every other type
                // dividerGray.
                switch (type) {
                    case truckDiesel: {
                        restartComposer.startReplaceGroup(-574530455);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-16719263, 0, -1, "dk.brarono.common.designsystem.theme.OKTheme.<get-colors> (OKThemes.kt:59)");
                        }
                        OkColors colors = (OkColors) restartComposer.consume(OKThemeLocals.LocalOkColors);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                        colors.primaryColors.getClass();
                        moduleColor = PrimaryColors.shadowBlack;
                        restartComposer.endReplaceGroup();
                        break;
                    }
                    case wash: {
                        restartComposer.startReplaceGroup(-574388630);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-16719263, 0, -1, "dk.brarono.common.designsystem.theme.OKTheme.<get-colors> (OKThemes.kt:59)");
                        }
                        OkColors colors = (OkColors) restartComposer.consume(OKThemeLocals.LocalOkColors);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                        colors.primaryColors.getClass();
                        moduleColor = PrimaryColors.infoBlue;
                        restartComposer.endReplaceGroup();
                        break;
                    }
                    default: {
                        restartComposer.startReplaceGroup(1644042659);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-16719263, 0, -1, "dk.brarono.common.designsystem.theme.OKTheme.<get-colors> (OKThemes.kt:59)");
                        }
                        OkColors colors = (OkColors) restartComposer.consume(OKThemeLocals.LocalOkColors);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                        colors.primaryColors.getClass();
                        moduleColor = PrimaryColors.dividerGray;
                        restartComposer.endReplaceGroup();
                        break;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                restartComposer.endReplaceGroup();
                backgroundColor = Color.box_impl(moduleColor);
            }
            // Without a type the header receives Color.Unspecified rather than a module color.
            long color = backgroundColor != null ? backgroundColor.unbox_impl() : Color.Companion.getUnspecified_0d7_KjU();
            // Fuel and truck diesel use the fuel title, everything else (also no type) the wash title
            int titleRes = type == PaymentTransactionData.ProductPaymentTransactionData.ProductType.fuel
                    || type == PaymentTransactionData.ProductPaymentTransactionData.ProductType.truckDiesel
                    ? dk.ok.android.obrono.R.string.fuel_torrilor_header_title
                    : dk.ok.android.obrono.R.string.wash_torrilor_header_title;
            // Moves modifier's slot from bits 4-6 to bits 7-9, the header's third parameter. The
            // title and subtitle slots stay zero, so those are compared there.
            int headerFlags = (dirty << 3) & 896;
            TorriLorHeader.header(StringResources_androidKt.stringResource(titleRes, restartComposer, 0),
                    StringResources_androidKt.stringResource(dk.ok.android.obrono.R.string.fuel_and_wash_torrilor_header_subtitle, restartComposer, 0),
                    modifier, painter, color, restartComposer, headerFlags, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // Restarts with the caller's changedFlags so type and modifier are compared again.
            scope.updateScope(new RestartScopeLambda(type, modifier, changedFlags, 11));
        }
    }
}
