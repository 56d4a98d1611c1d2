/*
 * Packs the arguments of one of five composable calls into a single Function2 that can be called
 * again as invoke(composer, changed). A constructor stores two objects, two booleans, a
 * changed-flags int and a variant number. invoke switches on the variant, casts the stored objects
 * back to the types its call expects, and passes them on with the composer. Variants 0, 1 and 4
 * rerun a composable and return Unit, while 2 and 3 return whatever their helper returns.
 */
package dk.brarono.profile.wash_preferences;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;

import dk.brarono.evcharging.home.entities.RennoFenConnector;

import app.evcharging.ui.ChargerButtonLayout;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import price.details.loading.PriceDetailsScreens;

import shape.dk.okbil.pages.bottom_navigation.BottomNavigationBarKt;
import shape.dk.okbil.pages.bottom_navigation.BottomNavigationMenuItem;
import shape.dk.okbil.pages.find.ev_charging.availability_toggle.AvailabilityToggleKt;

import ui.ChargingViewModel;

public final class WashPreferencesComposableLambda implements Function2 {
    /**
     * Picks the branch in invoke: 0 is the undercarriage rinse card, 1 the connector description
     * text, 2 the bottom navigation item, 3 the availability toggle, and any other value the price
     * information content.
     */
    public final int variant;
    public final Object firstArg;
    public final Object secondArg;
    public final boolean firstFlag;
    public final boolean secondFlag;
    /**
     * Variants 0, 1 and default set the lowest bit of this value and pass it through
     * updateChangedFlags, while variants 2 and 3 pass it unchanged to their helper.
     */
    public final int changedFlags;

    /**
     * Fixes variant 4, which invoke handles in its default branch, so the stored objects are a
     * Context and a ChargingViewModel.
     */
    public WashPreferencesComposableLambda(Context context, ChargingViewModel chargingViewModel, boolean firstFlag, boolean secondFlag, int changedFlags) {
        this.variant = 4;
        this.firstArg = context;
        this.secondArg = chargingViewModel;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.changedFlags = changedFlags;
    }

    /**
     * The TextStyle arrives as the fourth parameter but is stored as secondArg, which is where the
     * variant 1 branch reads it.
     */
    public WashPreferencesComposableLambda(RennoFenConnector connector, boolean firstFlag, boolean secondFlag, TextStyle textStyle, int changedFlags) {
        this.variant = 1;
        this.firstArg = connector;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.secondArg = textStyle;
        this.changedFlags = changedFlags;
    }

    /**
     * The Color sits between the two flags in the parameter list and is stored as secondArg.
     */
    public WashPreferencesComposableLambda(BottomNavigationMenuItem item, boolean firstFlag, Color color, boolean secondFlag, int changedFlags) {
        this.variant = 2;
        this.firstArg = item;
        this.firstFlag = firstFlag;
        this.secondArg = color;
        this.secondFlag = secondFlag;
        this.changedFlags = changedFlags;
    }

    /**
     * The only constructor that can set variants 0 and 3. The objects passed in must match the
     * casts in that variant's branch, or invoke throws ClassCastException.
     */
    public WashPreferencesComposableLambda(boolean firstFlag, boolean secondFlag, Object firstArg, Object secondArg, int changedFlags, int variant) {
        this.variant = variant;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Function1 callback = (Function1) this.firstArg;
                Modifier modifier = (Modifier) this.secondArg;
                Composer cardComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Example: changedFlags 6 becomes 6 | 1 = 7 before updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                boolean cardFirstFlag = this.firstFlag;
                boolean cardSecondFlag = this.secondFlag;
                WashPreferencesScreenKt.UndercarriageRinseCard(cardFirstFlag, cardSecondFlag, callback, modifier, cardComposer, updateChangedFlags);
                break;
            case 1:
                RennoFenConnector connector = (RennoFenConnector) this.firstArg;
                TextStyle textStyle = (TextStyle) this.secondArg;
                Composer connectorComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ChargerButtonLayout.ConnectorDescriptionText(connector, this.firstFlag, this.secondFlag, textStyle, connectorComposer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                BottomNavigationMenuItem bottomItem = (BottomNavigationMenuItem) this.firstArg;
                Color color = (Color) this.secondArg;
                Composer itemComposer = (Composer) composerArg;
                // In this branch the incoming changed value is kept and passed last, next to the
                // stored changedFlags.
                int itemForce = ((Integer) changedArg).intValue();
                int itemChanged = this.changedFlags;
                boolean itemFlag = this.secondFlag;
                return BottomNavigationBarKt.bottomNavigationItemUpdate(bottomItem, this.firstFlag, color, itemFlag, itemChanged, itemComposer, itemForce);
            case 3:
                List list = (List) this.firstArg;
                Function0 onClick = (Function0) this.secondArg;
                Composer toggleComposer = (Composer) composerArg;
                int toggleForce = ((Integer) changedArg).intValue();
                int toggleChanged = this.changedFlags;
                boolean toggleFlag = this.secondFlag;
                return AvailabilityToggleKt.availabilityToggleUpdate(this.firstFlag, toggleFlag, list, onClick, toggleChanged, toggleComposer, toggleForce);
            // Catches variant 4 and any number outside 0 to 4, then breaks out to the shared Unit
            // return, as case 0 does.
            default:
                Context context = (Context) this.firstArg;
                ChargingViewModel chargingViewModel = (ChargingViewModel) this.secondArg;
                Composer priceComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PriceDetailsScreens.InformationAboutPriceContent(context, chargingViewModel, this.firstFlag, this.secondFlag, priceComposer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
