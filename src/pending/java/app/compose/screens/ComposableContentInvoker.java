/*
 * Stores a modifier, an action, a changed mask and a kind, and when invoked with a composer calls
 * one of sixteen functions chosen by kind, passing the captured values through. Kinds 0 to 14 each
 * name one function, and every other value falls to addVehicleButton. The two constructors store
 * the same four fields and differ only in parameter order, so either order at the call site builds
 * the same object. Every branch except kind 5 sets the lowest bit of changed, passes it through
 * updateChangedFlags and returns Unit; kind 5 forwards the incoming integer and returns its
 * callee's result.
 */
package app.compose.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.compose.lambdas4.ModuleComponents;
import app.compose.lambdas4.SeeMoreButtonKt;
import app.compose.lambdas5.ActivateOkKortCardKt;
import shape.dk.okbil.pages.find.parking.popover.progress.CameraParkingAgreementBottomSheetKt;
import app.evcharging.floatingchips.ChargerFloatingActionChipsKt;
import composables2.EVSearchBottomSheetHeaderKt;
import app.parking.guide.LprFinishedGuideCardKt;
import sponsor.ui.SponsorSectionKt;
import price.details.loading.PriceDetailsScreens;
import filter.footer.FilterFooterLayout;
import filter.footer.SaveButton;
import app.assistance2.AssistanceScreenKt;
import app.ui.header.CloseButtonKt;
import app.vehicles.VehicleSection;

/**
 * Restarts one of several composables taking a modifier and an action, chosen by kind.
 */
public final class ComposableContentInvoker implements Function2 {

    /**
     * Only compared in invoke and never validated, so an unexpected value runs the default branch
     * instead of failing.
     */
    public final int kind;

    /**
     * Handed to the chosen function unchanged; invoke never calls it itself.
     */
    public final Function0<Unit> action;
    public final Modifier modifier;
    /**
     * Changed mask of the original call; every branch except 5 sets its lowest bit before
     * normalizing it, and kind 5 passes it as a plain argument.
     */
    public final int changed;

    /**
     * Action-first order; it stores the same fields as the modifier-first constructor, so choosing
     * between them only has to match the argument order the caller already has.
     */
    public ComposableContentInvoker(final Function0<Unit> action,
                                    final Modifier modifier,
                                    final int changed,
                                    final int kind) {
        this.kind = kind;
        this.action = action;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * Modifier-first order; invoke behaves the same whichever constructor built the object.
     */
    public ComposableContentInvoker(final Modifier modifier,
                                    final Function0<Unit> action,
                                    final int changed,
                                    final int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.action = action;
        this.changed = changed;
    }

    /**
     * The first argument must be a Composer and the second a non-null Integer: both are cast, and
     * the Integer is unboxed before the switch, even for kinds that never read it.
     */
    @Override
    public final Object invoke(final Object composerArg,
                               final Object changedArg) {
        Composer composer = (Composer)composerArg;
        int kind1 = kind;
        int changedValue = (Integer)changedArg;
        switch (kind1) {
            case 0:
                // ORing 1 sets the lowest bit, which Compose reads as forcing this call to
                // recompose, and updateChangedFlags then adjusts the remaining bits for a restart;
                // for example changed 6 becomes 7 before adjustment.
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                VelteTecCardKt.editButton(
                        modifier,
                        action,
                        composer,
                        flags);

                return Unit.INSTANCE;
            case 1:
                // Assigns the flags local declared in case 0; all cases of one switch share a
                // scope, so later cases reuse it rather than declaring it again.
                flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                PromoteVelteTecCardKt.ReadMoreButton(
                        modifier,
                        action,
                        composer,
                        flags);

                return Unit.INSTANCE;
            case 2:
                flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ModuleComponents.modularErrorLayout(
                        modifier,
                        action,
                        composer,
                        flags);

                return Unit.INSTANCE;
            case 3:
                flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SeeMoreButtonKt.SeeMoreButton(
                        modifier,
                        action,
                        composer,
                        flags);

                return Unit.INSTANCE;
            case 4:
                flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ActivateOkKortCardKt.ActivateOkKortCard(
                        modifier,
                        action,
                        composer,
                        flags);

                return Unit.INSTANCE;
            case 5:
                // Kind 5 alone skips the forced bit: the incoming integer becomes the flags, the
                // captured changed is passed as a separate argument before the composer, and the
                // callee's result is returned instead of Unit.
                flags = changedValue;
                return CameraParkingAgreementBottomSheetKt.invokeLaterButton(
                        modifier,
                        action,
                        changed,
                        composer,
                        flags);
            case 6:
                flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ChargerFloatingActionChipsKt.ElectricityPricesChip(
                        modifier,
                        action,
                        composer,
                        flags);

                return Unit.INSTANCE;
            case 7:
                flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                EVSearchBottomSheetHeaderKt.SearchSheetHeader(
                        modifier,
                        action,
                        composer,
                        flags);

                return Unit.INSTANCE;
            case 8:
                flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                LprFinishedGuideCardKt.CameraParkingGuideLayout(
                        modifier,
                        action,
                        composer,
                        flags);

                return Unit.INSTANCE;
            case 9:
                flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SponsorSectionKt.NoSponsorsFoundLayout(
                        modifier,
                        action,
                        composer,
                        flags);

                return Unit.INSTANCE;
            case 10:
                flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                PriceDetailsScreens.GeneralInfoButton(
                        modifier,
                        action,
                        composer,
                        flags);

                return Unit.INSTANCE;
            case 11:
                flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                FilterFooterLayout.FilterFooter(
                        modifier,
                        action,
                        composer,
                        flags);

                return Unit.INSTANCE;
            case 12:
                flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SaveButton.SaveButton(
                        modifier,
                        action,
                        composer,
                        flags);

                return Unit.INSTANCE;
            case 13:
                flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                AssistanceScreenKt.GuidesHeader(
                        modifier,
                        action,
                        composer,
                        flags);

                return Unit.INSTANCE;
            case 14:
                flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                CloseButtonKt.CloseButton(
                        modifier,
                        action,
                        composer,
                        flags);

                return Unit.INSTANCE;
            // Reached for kind 15 and for any value outside 0 to 14, negatives included.
            default:
                flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                VehicleSection.addVehicleButton(
                        modifier,
                        action,
                        composer,
                        flags);

                return Unit.INSTANCE;
        }

    }
}
