package app.compose5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.charger.edit.EditChargerUi;

import app.evcharging.floatingchips.ChargerSettingsCarouselSectionKt;

import app.lists.VehicleListComponents;

import shape.dk.okbil.pages.find.ev_charging.popover.EVChargingConnectorsFilteredCellKt;
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.EVRestrictionBottomSheetKt;

/**
 * Recomposition callback that redraws one composable, chosen by kind, with the arguments it
 * captured when built. Kind 2 and any value above 4 can only come from the first constructor.
 */
public final class ComposeCallWrapper implements Function2 {

    public final int kind;
    public final String title;
    public final String subtitle;
    public final int flags;
    public final Function0 onAction;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * Argument order here is flags, changedFlags, kind; every other constructor fixes the kind
     * itself.
     */
    public ComposeCallWrapper(int i, int i2, int i3, Modifier modifier, String str, String str2, Function0 function0) {
        this.kind = i3;
        this.title = str;
        this.subtitle = str2;
        this.flags = i;
        this.onAction = function0;
        this.modifier = modifier;
        this.changedFlags = i2;
    }

    public ComposeCallWrapper(int flags, String title, String subtitle, Modifier modifier, Function0 onAction, int changedFlags) {
        this.kind = 1;
        this.flags = flags;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    public ComposeCallWrapper(String title, String subtitle, int flags, Modifier modifier, Function0 onAction, int changedFlags) {
        this.kind = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.flags = flags;
        this.modifier = modifier;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    public ComposeCallWrapper(String title, String subtitle, Function0 onAction, Modifier modifier, int flags, int changedFlags) {
        this.kind = 3;
        this.title = title;
        this.subtitle = subtitle;
        this.onAction = onAction;
        this.modifier = modifier;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    public ComposeCallWrapper(String title, Function0 onAction, Modifier modifier, String subtitle, int flags, int changedFlags) {
        this.kind = 4;
        this.title = title;
        this.onAction = onAction;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) composer;
                ((Integer) changed).getClass();
                // The changed argument is only checked for null; the saved bits are reused
                // instead, with bit 1 or-ed in to force the redraw.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SnackbarCards.OkSnackbarCard(this.title, this.subtitle, this.onAction, this.modifier, composer2, this.flags, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) composer;
                ((Integer) changed).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                EditChargerUi.editOptionButton(this.title, this.subtitle, this.onAction, this.modifier, composer3, this.flags, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer4 = (Composer) composer;
                ((Integer) changed).getClass();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                VehicleListComponents.vehicleItem(this.title, this.subtitle, this.onAction, this.modifier, composer4, this.flags, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                // Kinds 3 and 4 pass the raw saved bits and the incoming changed value on, so the
                // callee adjusts the flags itself.
                return EVChargingConnectorsFilteredCellKt.invokeFilteredCell(this.title, this.subtitle, this.onAction, this.modifier, this.flags, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());

            case 4:
                return EVRestrictionBottomSheetKt.invokeEVRestrictionBottomSheet(this.title, this.subtitle, this.onAction, this.modifier, this.flags, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            // Any kind other than 0 to 4, including negatives, lands here.
            default:
                Composer composer5 = (Composer) composer;
                ((Integer) changed).getClass();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ChargerSettingsCarouselSectionKt.SettingItemCard(this.title, this.subtitle, this.onAction, this.modifier, composer5, this.flags, updateChangedFlags4);
                return Unit.INSTANCE;
        }
    }
}
