/*
 * Replays one of seven composables for recomposition. It stores two case-specific arguments, a
 * Modifier and two change-flag ints. On invoke it casts them to the types its case needs and calls
 * the matching function with the Composer and int it was given. Cases 0 to 5 delegate to recompose
 * functions in the parking, receipt, front-page and charging-station screens. Any other index
 * calls UserBannerCard directly and derives the flags itself. Each branch casts firstArg and
 * secondArg without checking, so the index must match what was stored.
 */
package shape.dk.okbil.pages.find.parking.popover.productselection;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import dk.brarono.profile.user.ui.UserBannerType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import shape.dk.okbil.pages.find.parking.popover.receipt.ParkingTorriLorScreenKt;
import shape.dk.okbil.pages.frontpage.DebugMenuViewModel;
import shape.dk.okbil.pages.frontpage.FrontPageBaseViewModel;
import shape.dk.okbil.pages.frontpage.FrontPageNavHostKt;
import shape.dk.okbil.pages.frontpage.FrontPageScreenKt;
import shape.dk.okbil.pages.multiplestations.evcharging.ItemMultipleChargingLocationViewModel;
import shape.dk.okbil.pages.multiplestations.evcharging.MultipleChargingStationSelectionScreenKt;

import app.profile.banner.UserBannerCardKt;

public final class ParkingProductSelectionComposable implements Function2 {
    public final /* synthetic */ int caseIndex;
    /**
     * Its type depends on the case: String, VehicleSelectionStatus, FrontPageBaseViewModel,
     * ItemMultipleChargingLocationViewModel or UserBannerType.
     */
    public final Object firstArg;
    /**
     * Its type depends on the case: FreeUntilData, a Function0, an Integer, a NavHostController or
     * a DebugMenuViewModel.
     */
    public final Object secondArg;
    public final Modifier modifier;
    public final int changed;
    public final int changed1;

    /**
     * General constructor, whose last int is the case index.
     */
    public /* synthetic */ ParkingProductSelectionComposable(Object firstArg, Object secondArg, Modifier modifier, int i, int i2, int i3) {
        this.caseIndex = i3;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.modifier = modifier;
        this.changed = i;
        this.changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final int intValue;
        switch (this.caseIndex) {
            case 0:
                final String str = (String) this.firstArg;
                final FreeUntilData freeUntilData = (FreeUntilData) this.secondArg;
                final Composer composer = (Composer) obj;
                intValue = (Integer) obj2;
                return ParkingProductSelectionScreenKt.freeUntilRecompose(str, freeUntilData, this.modifier, this.changed, this.changed1, composer, intValue);
            case 1:
                final VehicleSelectionStatus vehicleSelectionStatus = (VehicleSelectionStatus) this.firstArg;
                final Function0 function0 = (Function0) this.secondArg;
                final Composer composer2 = (Composer) obj;
                intValue = (Integer) obj2;
                return ParkingVehicleSelectionLayoutKt.vehicleSelectionRecompose(vehicleSelectionStatus, function0, this.modifier, this.changed, this.changed1, composer2, intValue);
            case 2:
                final String str2 = (String) this.firstArg;
                // Casting null to Integer succeeds, so the receipt text-and-number function can
                // receive a null number.
                final Integer n = (Integer) this.secondArg;
                final Composer composer3 = (Composer) obj;
                intValue = (Integer) obj2;
                return ParkingTorriLorScreenKt.textAndNumberRecompose(str2, n, this.modifier, this.changed, this.changed1, composer3, intValue);
            case 3:
                final FrontPageBaseViewModel frontPageBaseViewModel = (FrontPageBaseViewModel) this.firstArg;
                final NavHostController navHostController = (NavHostController) this.secondArg;
                final Composer composer4 = (Composer) obj;
                intValue = (Integer) obj2;
                // Cases 3 and 4 pass the Modifier before the second argument, unlike the other
                // delegating cases.
                return FrontPageNavHostKt.navHostRecompose(frontPageBaseViewModel, this.modifier, navHostController, this.changed, this.changed1, composer4, intValue);
            case 4:
                final FrontPageBaseViewModel frontPageBaseViewModel2 = (FrontPageBaseViewModel) this.firstArg;
                final DebugMenuViewModel debugMenuViewModel = (DebugMenuViewModel) this.secondArg;
                final Composer composer5 = (Composer) obj;
                intValue = (Integer) obj2;
                return FrontPageScreenKt.frontPageRecompose(frontPageBaseViewModel2, this.modifier, debugMenuViewModel, this.changed, this.changed1, composer5, intValue);
            case 5:
                final ItemMultipleChargingLocationViewModel itemMultipleChargingLocationViewModel = (ItemMultipleChargingLocationViewModel) this.firstArg;
                final Function0 function2 = (Function0) this.secondArg;
                final Composer composer6 = (Composer) obj;
                intValue = (Integer) obj2;
                return MultipleChargingStationSelectionScreenKt.chargingLocationRecompose(itemMultipleChargingLocationViewModel, function2, this.modifier, this.changed, this.changed1, composer6, intValue);
            default:
                // Reached by 6 and by every index outside 0 to 5.
                final UserBannerType userBannerType = (UserBannerType) this.firstArg;
                final Function0 function3 = (Function0) this.secondArg;
                final Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                // This branch derives the flags itself. changed has its lowest bit set, so 4
                // becomes 5 and 5 stays 5, then goes through updateChangedFlags, while changed1 is
                // passed unchanged.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                UserBannerCardKt.UserBannerCard(userBannerType, function3, this.modifier, composer7, updateChangedFlags, this.changed1);
                // This branch always returns Unit.
                return Unit.INSTANCE;
        }
    }

    /**
     * Constructor for the front-page cases, taking a FrontPageBaseViewModel first and the Modifier
     * before the second argument, the same order that cases 3 and 4 pass them on.
     */
    public /* synthetic */ ParkingProductSelectionComposable(FrontPageBaseViewModel frontPageBaseViewModel, Modifier modifier, Object secondArg, int i, int i2, int i3) {
        this.caseIndex = i3;
        this.firstArg = frontPageBaseViewModel;
        this.modifier = modifier;
        this.secondArg = secondArg;
        this.changed = i;
        this.changed1 = i2;
    }
}
