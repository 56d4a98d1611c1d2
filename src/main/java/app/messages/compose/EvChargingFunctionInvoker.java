package app.messages.compose;

import android.graphics.Bitmap;

import androidx.compose.runtime.SnapshotStateKt;

import app.bindings.AppContext;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import dagger.hilt.android.EntryPointAccessors;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import shape.dk.okbil.pages.MainActivity;
import shape.dk.okbil.pages.MainRoute;
import shape.dk.okbil.pages.bottom_navigation.BottomNavigationMenuItem;
import shape.dk.okbil.pages.find.ev_charging.popover.di.EVChargingStationEntryPoint;

// Dispatches to the function picked by the selector given at construction.
public final class EvChargingFunctionInvoker implements Function0 {
    public final int selector;

    /**
     * The selector is fixed per instance, so each instance always calls the same target. Existing
     * instances depend on these numbers, so adding or reordering cases changes what they run.
     */
    public EvChargingFunctionInvoker(int i) {
        this.selector = i;
    }

    /**
     * The return type is Object, so each caller casts the result to whatever its selector yields.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The no-op actions and previews (0, 1, 5, 7 to 11, 13 to 28 and default) return Unit
        // without calling anything, so an out-of-range selector is never reported as an error.
        switch (this.selector) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                MainActivity.refreshSessionsOnReceive();
                return Unit.INSTANCE;
            case 3:
                // The main screen's saved tab: the front page until another is chosen.
                return SnapshotStateKt.mutableStateOf(BottomNavigationMenuItem.FrontPage, SnapshotStateKt.structuralEqualityPolicy());
            case 4:
                // The main view model's routes, in tab order.
                return CollectionsKt.listOf(MainRoute.FrontPage.INSTANCE, MainRoute.Find.INSTANCE, MainRoute.Messages.INSTANCE, MainRoute.User.INSTANCE, MainRoute.Settings.INSTANCE);
            case 5:
                return Unit.INSTANCE;
            case 6:
                // The marker generator's empty icon: a fully transparent 90x90 bitmap.
                return BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888));
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 9:
                return Unit.INSTANCE;
            case 10:
                return Unit.INSTANCE;
            case 11:
                return Unit.INSTANCE;
            case 12:
                // The station popover's entry point, looked up on the application.
                return EntryPointAccessors.fromApplication(AppContext.getContext(), EVChargingStationEntryPoint.class);
            case 13:
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                return Unit.INSTANCE;
            case 17:
                return Unit.INSTANCE;
            case 18:
                return Unit.INSTANCE;
            case 19:
                return Unit.INSTANCE;
            case 20:
                return Unit.INSTANCE;
            case 21:
                return Unit.INSTANCE;
            case 22:
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                return Unit.INSTANCE;
            case 25:
                return Unit.INSTANCE;
            case 26:
                return Unit.INSTANCE;
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
