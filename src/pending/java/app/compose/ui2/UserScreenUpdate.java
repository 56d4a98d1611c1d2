/*
 * Holds every argument of one UserScreenKt.SheetContent call together with its two changed-flag
 * words, and replays that call against the Composer passed to invoke. Nothing is recomputed: the
 * same lists, state, callbacks and list state go back in the same order, so the replay matches the
 * captured call except for the flags.
 */
package app.compose.ui2;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.vehicles.BrareRixBase;

import dk.brarono.profile.user.ui.UserBannerType;
import dk.brarono.sharedapplication.BuildFlavor;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UserScreenUpdate implements Function2 {
    public final UserBannerType userBannerType;
    public final List allVehicleChargingList;
    public final PurchaseOverviewsUiState purchaseOverviews;
    public final Function1 onPurchaseClick;
    public final List extras;
    public final BrareRixBase brareRixBase;
    public final boolean isHomeModuleInstalled;
    public final BuildFlavor buildFlavor;
    public final Function0 onConsumptionClick;
    public final Function1 onBannerAction;
    public final Function1 onLinkClick;
    public final Function1 onItemClick;
    public final Function1 onBannerDismiss;
    public final Function0 onHomeAppClick;
    public final Function0 onSettingsClick;
    public final Function1 onLogout;
    public final LazyListState listState;
    /**
     * Flag words of the captured call; seventeen value parameters need more flag bits than one int
     * has, so they are split over two words.
     */
    public final int changed;
    public final int changed1;

    public UserScreenUpdate(UserBannerType userBannerType, List list, PurchaseOverviewsUiState purchaseOverviewsUiState, Function1 function1, List list2, BrareRixBase brareRixBase, boolean z3, BuildFlavor buildFlavor, Function0 function0, Function1 function12, Function1 function13, Function1 function14, Function1 function15, Function0 function02, Function0 function03, Function1 function16, LazyListState lazyListState, int i, int i3) {
        this.userBannerType = userBannerType;
        this.allVehicleChargingList = list;
        this.purchaseOverviews = purchaseOverviewsUiState;
        this.onPurchaseClick = function1;
        this.extras = list2;
        this.brareRixBase = brareRixBase;
        this.isHomeModuleInstalled = z3;
        this.buildFlavor = buildFlavor;
        this.onConsumptionClick = function0;
        this.onBannerAction = function12;
        this.onLinkClick = function13;
        this.onItemClick = function14;
        this.onBannerDismiss = function15;
        this.onHomeAppClick = function02;
        this.onSettingsClick = function03;
        this.onLogout = function16;
        this.listState = lazyListState;
        this.changed = i;
        this.changed1 = i3;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing in 1 sets the force bit of the first word, so SheetContent runs its body on
        // replay even if no parameter counts as changed; both words pass through
        // updateChangedFlags first.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The force bit lives only in the first word, so the second is passed on without it.
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        UserScreenKt.SheetContent(this.userBannerType, this.allVehicleChargingList, this.purchaseOverviews, this.onPurchaseClick, this.extras, this.brareRixBase, this.isHomeModuleInstalled, this.buildFlavor, this.onConsumptionClick, this.onBannerAction, this.onLinkClick, this.onItemClick, this.onBannerDismiss, this.onHomeAppClick, this.onSettingsClick, this.onLogout, this.listState, composer, updateChangedFlags, updateChangedFlags1);
        return Unit.INSTANCE;
    }
}
