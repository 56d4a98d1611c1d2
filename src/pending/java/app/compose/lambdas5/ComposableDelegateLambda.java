/*
 * Keeps the arguments of one composable call in seven generic fields and replays them when Compose
 * invokes it with a Composer. The kind chosen at construction decides which composable runs and
 * how each field is cast; casts happen only in invoke, so a field holding the wrong type for its
 * kind fails there with ClassCastException, not at construction. Most kinds return Unit, but kinds
 * 2 and 3 return whatever their target returns.
 */
package app.compose.lambdas5;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dk.brarono.okdevicekit.entities.VehicleType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import shape.dk.okbil.pages.find.parking.area.ParkingHeaderInfoUiData;
import shape.dk.okbil.pages.find.parking.popover.progress.CameraParkingAgreementBottomSheetKt;
import shape.dk.okbil.pages.find.parking.popover.progress.CameraParkingAgreementBottomSheetState;
import shape.dk.okbil.pages.find.parking.popover.receipt.ParkingTorriLorScreenKt;
import shape.dk.okbil.pages.find.parking.popover.receipt.ParkingTorriLorUiState;

import app.state3.OkCardsBottomSheetUiState;
import ui.PriceDetailsState;
import ui.ChargingViewModel;
import price.details.loading.PriceDetailsScreens;
import app.assistance2.AssistanceScreenKt;
import app.assistance2.AssistanceViewModel2;
import guidedetail.GuideDetailsViewModel;
import app.consumption.action.BrareRixState;
import app.consumption.navigation.WrapLayoutHelper;
import app.compose9.BrareRixViews;
import bottomsheet.TorriLorInfoTable;
import app.vehicles.VehicleSection;

// Recomposes one of several composables, chosen by kind, with the captured arguments.
public final class ComposableDelegateLambda implements Function2 {
    /**
     * Field names do not match roles: this slot holds the Modifier for kinds 0, 4, 5, 7 and 8, a
     * Function0 for kinds 1 to 3 and a Function1 for kind 6.
     */
    public final Object delegateProviderEntity;
    /**
     * Holds the caller's Compose changed flags; every constructor stores its changedFlags argument
     * here.
     */
    public final int delegateProviderType;
    /**
     * Values 0 to 7 pick their matching case; any other value, negatives included, runs the
     * vehicle card.
     */
    public final int kind;
    public final Object matchers;
    public final Object participant;
    public final Object predicate;
    public final Object subject;

    /**
     * Takes the Modifier third and stores it in delegateProviderEntity, the slot the
     * Modifier-taking kinds read.
     */
    public ComposableDelegateLambda(Object subject, Object predicate, Modifier modifier, Object participant, Object matchers, int changedFlags, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.predicate = predicate;
        this.delegateProviderEntity = modifier;
        this.participant = participant;
        this.matchers = matchers;
        this.delegateProviderType = changedFlags;
    }

    /**
     * Takes the fifth object last and stores each argument in the field of the same name, leaving
     * the caller to match the order its kind reads.
     */
    public ComposableDelegateLambda(Object subject, Object predicate, Object participant, Object matchers, Object delegateProviderEntity, int changedFlags, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.predicate = predicate;
        this.participant = participant;
        this.matchers = matchers;
        this.delegateProviderEntity = delegateProviderEntity;
        this.delegateProviderType = changedFlags;
    }

    /**
     * Fixes kind 7 for the info table: the two strings go to subject and predicate, the Integer to
     * participant and the Function3 to matchers.
     */
    public ComposableDelegateLambda(String str, String str2, Integer num, Modifier modifier, Function3 receiptId, int changedFlags) {
        this.kind = 7;
        this.subject = str;
        this.predicate = str2;
        this.participant = num;
        this.delegateProviderEntity = modifier;
        this.matchers = receiptId;
        this.delegateProviderType = changedFlags;
    }

    /**
     * Fixes kind 8, which reaches the default branch; the callback goes to participant because
     * vehicleCard takes it first.
     */
    public ComposableDelegateLambda(Function0 callback, String str2, String str3, VehicleType vehicleType, Modifier onPlusClick, int changedFlags) {
        this.kind = 8;
        this.participant = callback;
        this.subject = str2;
        this.predicate = str3;
        this.matchers = vehicleType;
        this.delegateProviderEntity = onPlusClick;
        this.delegateProviderType = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The kinds returning Unit set the lowest flag bit and pass the result through
                // updateChangedFlags.
                OkVelteTecSubscriptionCardKt.subscriptionContent((String) this.subject, (String) this.predicate, (String) this.participant, (String) this.matchers, (Modifier) this.delegateProviderEntity, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.delegateProviderType | 1));
                return Unit.INSTANCE;
            case 1:
                OkCardsBottomSheetKt.okCardsBottomSheet((SheetState) this.subject, (OkCardsBottomSheetUiState) this.predicate, (Function0) this.participant, (Function1) this.matchers, (Function0) this.delegateProviderEntity, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.delegateProviderType | 1));
                return Unit.INSTANCE;
            case 2:
                // Kinds 2 and 3 pass the flags unchanged, with the Composer and the second
                // argument cast to Integer, which fails for a non-Integer value, and return their
                // target's result instead of Unit.
                return CameraParkingAgreementBottomSheetKt.invokeBottomSheet((CameraParkingAgreementBottomSheetState) this.subject, (Function0) this.predicate, (Function0) this.participant, (Function0) this.matchers, (Function0) this.delegateProviderEntity, this.delegateProviderType, (Composer) obj, (Integer) obj2);
            case 3:
                return ParkingTorriLorScreenKt.invokeParkingTorriLorScreenState((ParkingTorriLorUiState) this.subject, (ParkingHeaderInfoUiData) this.predicate, (Function0) this.participant, (Function0) this.matchers, (Function0) this.delegateProviderEntity, this.delegateProviderType, (Composer) obj, (Integer) obj2);
            case 4:
                // Kind 4 reads two Modifiers, participant as well as delegateProviderEntity.
                PriceDetailsScreens.RennoFenOverviewPriceDetailsDialogLayout((PriceDetailsState) this.subject, (ChargingViewModel) this.predicate, (Modifier) this.delegateProviderEntity, (Modifier) this.participant, (Function0) this.matchers, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.delegateProviderType | 1));
                return Unit.INSTANCE;
            case 5:
                AssistanceScreenKt.AssistanceScreen((Function0) this.subject, (Function0) this.predicate, (Modifier) this.delegateProviderEntity, (AssistanceViewModel2) this.participant, (GuideDetailsViewModel) this.matchers, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.delegateProviderType | 1));
                return Unit.INSTANCE;
            case 6:
                BrareRixViews.BrareRix((BrareRixState) this.subject, (Function1) this.predicate, (WrapLayoutHelper) this.participant, (Function0) this.matchers, (Function1) this.delegateProviderEntity, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.delegateProviderType | 1));
                return Unit.INSTANCE;
            case 7:
                TorriLorInfoTable.showInfoTable((String) this.subject, (String) this.predicate, (Integer) this.participant, (Modifier) this.delegateProviderEntity, (Function3) this.matchers, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.delegateProviderType | 1));
                return Unit.INSTANCE;
            default:
                // Reads participant first, which the kind 8 constructor fills with a Function0;
                // any other kind above 7 fails here unless its caller filled the fields to match.
                VehicleSection.vehicleCard((Function0) this.participant, (String) this.subject, (String) this.predicate, (VehicleType) this.matchers, (Modifier) this.delegateProviderEntity, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.delegateProviderType | 1));
                return Unit.INSTANCE;
        }
    }
}
