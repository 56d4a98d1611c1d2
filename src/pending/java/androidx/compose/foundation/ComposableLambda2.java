/*
 * Holds the arguments of one of fifteen composable calls in one Function2 object, so the call can
 * be repeated later with a Composer and an Integer. Each constructor stores a kind, a boolean
 * flag, four untyped slots and a changed mask. invoke switches on kind, casts the slots to that
 * branch's types and passes them on. Kinds 0 and 1 forward the raw mask and the unboxed p2 to a
 * helper and return its result. Every other branch only null-checks p2, sets the lowest bit of the
 * stored mask through updateChangedFlags and returns Unit.INSTANCE. Unlike
 * ActiveTransactionLambda, no default-parameter mask is kept.
 */
package androidx.compose.foundation;

import access_groups.AccessGroupsErrorScreenKt;

import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.PopupPositionProvider;
import androidx.glance.GlanceModifier;

import arrival.ArrivalModuleLayoutKt;

import cards.CardsBottomSheetKt;

import app.charger.edit.EditChargerUi;

import app.charging.ConnectorPage;
import app.charging.RennoFenConnectorLayoutKt;

import app.ui.components.TopBarScaffoldKt;

import app.compose.content.SpeedItemKt;

import coroutinescope.TooltipScope;

import dk.brarono.feature.common.frontpage.ArrivalSorting;
import dk.brarono.okbilistkit.components.models.user.forgot_password.PasswordResetRequestReason;
import dk.brarono.okdevicekit.entities.OkCard;
import dk.brarono.profile.user.okservices.service_detail_page.TitleType;

import app.compose.ui.ForgotPasswordScreenKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.lists.VehicleListComponents;

import app.payment2.AvailabilityState;

import app.charging.schedule.ChargingSessionViewModel;
import app.charging.schedule.ScheduleLayoutKt;
import app.charging.schedule.SchedulePriceDetails;

import app.compose.screens.EditVelteTecBottomSheetKt;

import app.vehicles.BrareRixBase;
import app.vehicles.VehicleAccountingSection;

import app.widget.states.EvWidgetContent;

/**
 * All fields are final and assigned once by a constructor, so repeated invoke calls always see the
 * same captured arguments.
 */
public final class ComposableLambda2 implements Function2 {
    /**
     * Cases 0 to 13 each have their own branch; 14, set by the Function2-first constructor, and
     * any other value reach the default branch.
     */
    public final int kind;
    public final boolean flag;
    /**
     * Slots are positional: for kind 10 the Modifier lives in second and the navigation lambda in
     * fourth, while for kind 2 the Modifier lives in fourth.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * The only mask kept; it is passed raw to the kind 0 and 1 helpers and ORed with 1 everywhere
     * else.
     */
    public final int changed;
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                // Kinds 0 to 5, 7 to 9, 11 and 12 have no constructor of their own and come from
                // one of the three constructors that take kind. Here flag sits between the scope
                // and the content lambda, and the helper's result becomes the result of invoke.
                PopupPositionProvider positionProvider = (PopupPositionProvider) this.first;
                BasicTooltipState state = (BasicTooltipState) this.second;
                TooltipScope scope = (TooltipScope) this.third;
                Function2 content = (Function2) this.fourth;
                Composer composer = (Composer) p1;
                int changedValue = ((Integer) p2).intValue();
                return BasicTooltipKt.recomposeTooltipPopup(positionProvider, state, scope, this.flag, content, this.changed, composer, changedValue);
            }
            case 1: {
                // fourth holds a Function3 here and a Function2 in kind 0; the constructor that
                // types fourth as kotlin.Function accepts both.
                Shape shape = (Shape) this.first;
                Function0 onClick = (Function0) this.second;
                TimePickerColors colors = (TimePickerColors) this.third;
                Function3 content = (Function3) this.fourth;
                Composer composer = (Composer) p1;
                int changedValue = ((Integer) p2).intValue();
                // As in kind 0, the raw mask and the unboxed p2 go to the helper, so a null p2
                // throws NullPointerException at the intValue call above.
                return TimePickerKt.recomposeTimeSelector(this.flag, shape, onClick, colors, content, this.changed, composer, changedValue);
            }
            case 2: {
                ChargingSessionViewModel viewModel = (ChargingSessionViewModel) this.first;
                Function1 onChange = (Function1) this.second;
                SchedulePriceDetails priceDetails = (SchedulePriceDetails) this.third;
                Modifier modifier = (Modifier) this.fourth;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // The getClass call only rejects a null p2 with NullPointerException. The incoming
                // Integer is then ignored, and the stored mask is used with its lowest bit forced
                // on, e.g. changed 4 (binary 100) becomes 5 (101).
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Here flag is the first argument, ahead of the view model; each branch places
                // flag where its own callee expects it.
                ScheduleLayoutKt.PriceOverview(
                        this.flag,
                        viewModel,
                        onChange,
                        priceDetails,
                        modifier,
                        composer,
                        updatedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                // second and fourth are both Function0, so a caller that swaps them at
                // construction gets no ClassCastException, just the confirm and dismiss callbacks
                // reversed.
                PasswordResetRequestReason reason = (PasswordResetRequestReason) this.first;
                Function0 onConfirm = (Function0) this.second;
                Modifier modifier = (Modifier) this.third;
                Function0 onDismiss = (Function0) this.fourth;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ForgotPasswordScreenKt.ForgotPasswordInitialScreenContent(
                        this.flag,
                        reason,
                        onConfirm,
                        modifier,
                        onDismiss,
                        composer,
                        updatedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                // In this branch the Modifier is in second, and flag is the callee's second
                // argument, after the sorting value.
                ArrivalSorting sorting = (ArrivalSorting) this.first;
                Modifier modifier = (Modifier) this.second;
                Function1 onSortingChange = (Function1) this.third;
                Function0 onClick = (Function0) this.fourth;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ArrivalModuleLayoutKt.arrivalModuleLayout(
                        sorting,
                        this.flag,
                        modifier,
                        onSortingChange,
                        onClick,
                        composer,
                        updatedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                // third and fourth are cast to String; a null in either passes the cast and is
                // forwarded unchanged.
                Function0 onRetry = (Function0) this.first;
                Modifier modifier = (Modifier) this.second;
                String firstText = (String) this.third;
                String secondText = (String) this.fourth;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AccessGroupsErrorScreenKt.ErrorScreen(
                        this.flag,
                        onRetry,
                        modifier,
                        firstText,
                        secondText,
                        composer,
                        updatedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                // All four slots are Function0 and flag comes last. The kind-6 constructor takes
                // them in the same first-to-fourth order, so only their order tells the actions
                // apart.
                Function0 firstAction = (Function0) this.first;
                Function0 secondAction = (Function0) this.second;
                Function0 thirdAction = (Function0) this.third;
                Function0 fourthAction = (Function0) this.fourth;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // intValue here, like getClass in other branches, serves only to throw on a null
                // p2; the unboxed value is discarded.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EditChargerUi.editImageDialog(
                        firstAction,
                        secondAction,
                        thirdAction,
                        fourthAction,
                        this.flag,
                        composer,
                        updatedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                // The only branch that takes a GlanceModifier rather than a Compose Modifier; it
                // is kept in fourth.
                String firstText = (String) this.first;
                String secondText = (String) this.second;
                String thirdText = (String) this.third;
                GlanceModifier glanceModifier = (GlanceModifier) this.fourth;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EvWidgetContent.statusText(
                        this.flag,
                        firstText,
                        secondText,
                        thirdText,
                        glanceModifier,
                        composer,
                        updatedFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                // first is cast to the raw List type, so the element type is not checked here and
                // only surfaces wherever the callee reads the items.
                List items = (List) this.first;
                Function1 onSelect = (Function1) this.second;
                Function0 onClick = (Function0) this.third;
                Modifier modifier = (Modifier) this.fourth;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                VehicleListComponents.vehicleList(
                        items,
                        this.flag,
                        onSelect,
                        onClick,
                        modifier,
                        composer,
                        updatedFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                // As with kind 3, the two Function0 slots second and third can be swapped at
                // construction without any error.
                TitleType titleType = (TitleType) this.first;
                Function0 onConfirm = (Function0) this.second;
                Function0 onDismiss = (Function0) this.third;
                Modifier modifier = (Modifier) this.fourth;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EditVelteTecBottomSheetKt.EditVelteTecBottomSheet(
                        titleType,
                        this.flag,
                        onConfirm,
                        onDismiss,
                        modifier,
                        composer,
                        updatedFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                // Built by the String-first constructor, which puts navigation in fourth and the
                // Modifier in second; these casts must follow that layout.
                String title = (String) this.first;
                Function2 navigation = (Function2) this.fourth;
                Modifier modifier = (Modifier) this.second;
                Function3 actions = (Function3) this.third;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TopBarScaffoldKt.TopBar(
                        title,
                        this.flag,
                        navigation,
                        modifier,
                        actions,
                        composer,
                        updatedFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                // flag is the callee's fourth argument here, after the Modifier and before the
                // click callback.
                OkCard card = (OkCard) this.first;
                AvailabilityState availability = (AvailabilityState) this.second;
                Modifier modifier = (Modifier) this.third;
                Function0 onClick = (Function0) this.fourth;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CardsBottomSheetKt.cardItem(
                        card,
                        availability,
                        modifier,
                        this.flag,
                        onClick,
                        composer,
                        updatedFlags);
                return Unit.INSTANCE;
            }
            case 12: {
                // flag is the second argument after the page; second holds a Function0 and third a
                // Function1.
                ConnectorPage page = (ConnectorPage) this.first;
                Function0 onClick = (Function0) this.second;
                Function1 onSelect = (Function1) this.third;
                Modifier modifier = (Modifier) this.fourth;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                RennoFenConnectorLayoutKt.RennoFenConnectorLayout(
                        page,
                        this.flag,
                        onClick,
                        onSelect,
                        modifier,
                        composer,
                        updatedFlags);
                return Unit.INSTANCE;
            }
            case 13: {
                // Built by the BrareRixBase constructor; flag is the callee's third argument,
                // between onSelect and the Modifier.
                BrareRixBase overview = (BrareRixBase) this.first;
                Function1 onSelect = (Function1) this.second;
                Modifier modifier = (Modifier) this.third;
                Function0 onClick = (Function0) this.fourth;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                VehicleAccountingSection.VehicleAccountingList(
                        overview,
                        onSelect,
                        this.flag,
                        modifier,
                        onClick,
                        composer,
                        updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                // Reached for 14 and for any kind below 0 or above 14. fourth must then be a
                // Function2, first and second Strings, and third a Function1.
                Function2 icon = (Function2) this.fourth;
                String firstText = (String) this.first;
                String secondText = (String) this.second;
                Function1 onClick = (Function1) this.third;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // As in kind 6, intValue only null-checks p2 before the stored mask, with value 1
                // ORed in, is forwarded.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SpeedItemKt.SpeedItem(
                        icon,
                        this.flag,
                        firstText,
                        secondText,
                        onClick,
                        composer,
                        updatedFlags);
                return Unit.INSTANCE;
            }
        }

    }

    /**
     * Generic constructor taking kind and all four slots as Object, with flag last; nothing here
     * checks that the slots match the casts of the chosen kind.
     */
    public ComposableLambda2(int changed, int kind, Object first, Object second, Object third, Object fourth, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    /**
     * Builds kind 14, which has no case and so runs the default SpeedItem branch.
     */
    public ComposableLambda2(Function2 fourth, boolean flag, String first, String second, Function1 third, int changed) {
        this.kind = 14;
        this.fourth = fourth;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Builds kind 10, placing each argument in the slot the TopBar branch reads.
     */
    public ComposableLambda2(String first, boolean flag, Function2 fourth, Modifier second, Function3 third, int changed) {
        this.kind = 10;
        this.first = first;
        this.flag = flag;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Generic constructor with fourth typed as kotlin.Function, so it can hold any Kotlin function
     * object, such as the Function2 and Function3 lambdas cast in kinds 0 and 1.
     */
    public ComposableLambda2(Object first, Object second, Object third, boolean flag, Function fourth, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
        this.fourth = fourth;
        this.changed = changed;
    }

    /**
     * Builds kind 13 from a BrareRixBase, a Function1, a Modifier and a Function0.
     */
    public ComposableLambda2(BrareRixBase first, Function1 second, boolean flag, Modifier third, Function0 fourth, int changed) {
        this.kind = 13;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    /**
     * Builds kind 6 from four Function0 callbacks stored in slot order.
     */
    public ComposableLambda2(Function0 first, Function0 second, Function0 third, Function0 fourth, boolean flag, int changed) {
        this.kind = 6;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flag = flag;
        this.changed = changed;
    }

    /**
     * Generic constructor with third typed as kotlin.Function, fitting kinds that cast third to a
     * function type, such as 4, 8 and 12.
     */
    public ComposableLambda2(Object first, boolean flag, Object second, Function third, Object fourth, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }
}
