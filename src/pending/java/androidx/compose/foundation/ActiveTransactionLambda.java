/*
 * Packs the arguments of one of eleven composable calls into a single Function2, so a recompose
 * scope can call it again later with a Composer and an Integer. The constructor sets kind, and
 * kind picks the branch in invoke. That branch casts the three Object slots back to the types it
 * needs and passes them on with flag and the two masks. Seven branches hand the raw masks and the
 * unboxed p2 to a helper and return its result. The other four only null-check p2 and re-call the
 * composable directly.
 */
package androidx.compose.foundation;

import androidx.compose.material3.SegmentedButtonDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import app.evcharging.ui.ChargerButtonLayout;

import app.ui.components.PopupHeader;

import dk.brarono.evcharging.home.entities.RennoFenConnector;

import app.ui.compose3.ChargingGuideCardKt;

import components.header.FlowConfirmationHeaderIconKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.ui_components.CameraParkingSelectVehiclePrivacyCellKt;
import shape.dk.okbil.pages.frontpage.active_transaction.ActiveTransactionPanelKt;
import shape.dk.okbil.pages.frontpage.active_transaction.action.ActiveTransactionPanelActions;
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.action.ActiveTransactionCardActions;
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.state.ActiveTransactionCardState;
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.state.ParkingActiveTransactionCardStateImp;
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.parking.ActiveParkingCardKt;
import shape.dk.okbil.pages.frontpage.active_transaction.state.ActiveTransactionPanelState;

/**
 * Every field is final and set once in a constructor, so one instance can be invoked any number of
 * times with the same captured values.
 */
public final class ActiveTransactionLambda implements Function2 {

    /**
     * Selects the branch in invoke: 0 through 9 each have a case, and every other value falls to
     * the default branch, including the 10 set by the Integer-icon constructor.
     */
    public final int kind;
    /**
     * The three Object slots are named by position, not role: third is the Modifier in every
     * branch except kind 1, where it holds the inactive content lambda.
     */
    public final Object third;
    public final Object first;
    public final boolean flag;
    public final Object second;
    /**
     * Changed-flags mask from the original call; helper branches receive it unchanged, while
     * direct branches OR in the value 1 first.
     */
    public final int changed;
    public final int defaultFlags;
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch(this.kind) {
        case 0: {
            // The BasicTooltipState constructor sets kind 0 and fills first, second and third with
            // exactly the types cast here.
            BasicTooltipState state = (BasicTooltipState) this.first;
            Modifier modifier = (Modifier) this.third;
            Function2 content = (Function2) this.second;
            Composer composer = (Composer) p1;
            // The helper's return value is passed straight back, so whatever it returns, not Unit,
            // becomes the result of invoke.
            return BasicTooltipKt.recomposeTooltipContent(this.flag, state, modifier, content, this.changed, this.defaultFlags, composer, ((Integer) p2).intValue());
        }
        case 1: {
            SegmentedButtonDefaults defaults = (SegmentedButtonDefaults) this.first;
            Function2 activeContent = (Function2) this.second;
            Function2 inactiveContent = (Function2) this.third;
            Composer composer = (Composer) p1;
            // p2 is only cast here; it is not unboxed with intValue as in the other helper
            // branches.
            return SegmentedButtonDefaults.recomposeSegmentContent(defaults, this.flag, activeContent, inactiveContent, this.changed, this.defaultFlags, composer, (Integer) p2);
        }
        case 2: {
            // Kinds 2, 4, 7, 8 and 9 have no dedicated constructor and must be built through one
            // of the two constructors that take kind as a parameter.
            RennoFenConnector connector = (RennoFenConnector) this.first;
            Modifier modifier = (Modifier) this.third;
            Function1 onClick = (Function1) this.second;
            Composer composer = (Composer) p1;
            ((Integer) p2).getClass();
            // The getClass call above only throws NullPointerException for a null p2; its value is
            // otherwise unused. The stored mask is forwarded with its lowest bit set, e.g. changed
            // 6 (binary 110) becomes 7 (111) before updateChangedFlags.
            int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            // The callee takes connector, modifier, flag, onClick in that order, so the second
            // slot feeds the fourth parameter.
            ChargerButtonLayout.ConnectorButtonSchedule(connector, modifier, this.flag, onClick, composer, updatedFlags, this.defaultFlags);
            return Unit.INSTANCE;
        }
        case 3: {
            Modifier modifier = (Modifier) this.third;
            // The kind-3 constructor takes onClick as first and onDismiss as second, matching
            // these casts. Both are Function0, so swapping them at construction raises no error
            // and just exchanges the callbacks.
            Function0 onClick = (Function0) this.first;
            Function0 onDismiss = (Function0) this.second;
            Composer composer = (Composer) p1;
            ((Integer) p2).getClass();
            int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            ChargingGuideCardKt.EVChargingGuideCard(modifier, onClick, this.flag, onDismiss, composer, updatedFlags, this.defaultFlags);
            return Unit.INSTANCE;
        }
        case 4: {
            String title = (String) this.first;
            Modifier modifier = (Modifier) this.third;
            TextStyle style = (TextStyle) this.second;
            Composer composer = (Composer) p1;
            ((Integer) p2).getClass();
            int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            PopupHeader.popoverHeaderCtaTitle(title, modifier, this.flag, style, composer, updatedFlags, this.defaultFlags);
            return Unit.INSTANCE;
        }
        case 5: {
            Function1 onSelect = (Function1) this.first;
            Function0 onClick = (Function0) this.second;
            Modifier modifier = (Modifier) this.third;
            Composer composer = (Composer) p1;
            // Here p2 is unboxed and forwarded, so a null p2 throws NullPointerException at this
            // line.
            int changedValue = ((Integer) p2).intValue();
            return CameraParkingSelectVehiclePrivacyCellKt.chooseVehiclePrivacyCellWithModifier(this.flag, onSelect, onClick, modifier, this.changed, this.defaultFlags, composer, changedValue);
        }
        case 6: {
            ActiveTransactionCardState cardState = (ActiveTransactionCardState) this.first;
            ActiveTransactionPanelActions actions = (ActiveTransactionPanelActions) this.second;
            Modifier modifier = (Modifier) this.third;
            Composer composer = (Composer) p1;
            int changedValue = ((Integer) p2).intValue();
            // flag precedes modifier in this helper's arguments, whereas kind 7 passes flag after
            // modifier.
            return ActiveTransactionPanelKt.callActiveCardMapperLambda(cardState, actions, this.flag, modifier, this.changed, this.defaultFlags, composer, changedValue);
        }
        case 7: {
            ActiveTransactionPanelState panelState = (ActiveTransactionPanelState) this.first;
            ActiveTransactionPanelActions actions = (ActiveTransactionPanelActions) this.second;
            Modifier modifier = (Modifier) this.third;
            Composer composer = (Composer) p1;
            int changedValue = ((Integer) p2).intValue();
            return ActiveTransactionPanelKt.callActiveTransactionPanelStateLambda(panelState, actions, modifier, this.flag, this.changed, this.defaultFlags, composer, changedValue);
        }
        case 8: {
            // Kinds 8 and 9 both cast first to ParkingActiveTransactionCardStateImp. They differ
            // only in the second slot: a card-actions object for 8, a Function0 callback for 9.
            ParkingActiveTransactionCardStateImp cardState = (ParkingActiveTransactionCardStateImp) this.first;
            ActiveTransactionCardActions actions = (ActiveTransactionCardActions) this.second;
            Modifier modifier = (Modifier) this.third;
            Composer composer = (Composer) p1;
            int changedValue = ((Integer) p2).intValue();
            return ActiveParkingCardKt.recomposeActiveParkingCard(cardState, actions, modifier, this.flag, this.changed, this.defaultFlags, composer, changedValue);
        }
        case 9: {
            ParkingActiveTransactionCardStateImp cardState = (ParkingActiveTransactionCardStateImp) this.first;
            Function0 onClick = (Function0) this.second;
            Modifier modifier = (Modifier) this.third;
            Composer composer = (Composer) p1;
            int changedValue = ((Integer) p2).intValue();
            return ActiveParkingCardKt.recomposeActiveParkingCardWithCallback(cardState, onClick, modifier, this.flag, this.changed, this.defaultFlags, composer, changedValue);
        }
        default: {
            // Reached for kind 10 and any unlisted kind. first is cast to Integer, so a
            // misnumbered kind whose first is not an Integer fails here with ClassCastException.
            Integer icon = (Integer) this.first;
            Modifier modifier = (Modifier) this.third;
            Modifier iconModifier = (Modifier) this.second;
            Composer composer = (Composer) p1;
            ((Integer) p2).getClass();
            int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            FlowConfirmationHeaderIconKt.FlowConfirmationHeaderIcon(icon, this.flag, modifier, iconModifier, composer, updatedFlags, this.defaultFlags);
            return Unit.INSTANCE;
        }
        }
    }

    /**
     * Builds kind 3; unlike the other constructors, the masks come first and flag last.
     */
    public ActiveTransactionLambda(int changed, int defaultFlags, Modifier third, Function0 first, Function0 second, boolean flag) {
        this.kind = 3;
        this.third = third;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Generic constructor: the caller supplies kind, and nothing here checks that first and second
     * hold the types that kind's branch will cast them to.
     */
    public ActiveTransactionLambda(Object first, Modifier third, boolean flag, Object second, int changed, int defaultFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.flag = flag;
        this.second = second;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    public ActiveTransactionLambda(boolean flag, BasicTooltipState first, Modifier third, Function2 second, int changed, int defaultFlags) {
        this.kind = 0;
        this.flag = flag;
        this.first = first;
        this.third = third;
        this.second = second;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Second generic constructor; it differs from the other only in parameter order, with second
     * before third and flag after them.
     */
    public ActiveTransactionLambda(Object first, Object second, Modifier third, boolean flag, int changed, int defaultFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Builds kind 10, which has no case of its own and so runs the default
     * FlowConfirmationHeaderIcon branch.
     */
    public ActiveTransactionLambda(Integer first, boolean flag, Modifier third, Modifier second, int changed, int defaultFlags) {
        this.kind = 10;
        this.first = first;
        this.flag = flag;
        this.third = third;
        this.second = second;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    public ActiveTransactionLambda(SegmentedButtonDefaults first, boolean flag, Function2 second, Function2 third, int changed, int defaultFlags) {
        this.kind = 1;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    public ActiveTransactionLambda(boolean flag, Function1 first, Function0 second, Modifier third, int changed, int defaultFlags) {
        this.kind = 5;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    public ActiveTransactionLambda(ActiveTransactionCardState first, ActiveTransactionPanelActions second, boolean flag, Modifier third, int changed, int defaultFlags) {
        this.kind = 6;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }
}
