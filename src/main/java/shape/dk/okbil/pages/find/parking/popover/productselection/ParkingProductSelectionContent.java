/*
 * Runs one Compose preview again for recomposition, picking it by caseIndex from thirty targets
 * across the parking and front-page screens. invoke receives a Composer and an int. Twenty-nine
 * cases look their preview up by class and method name through recompose and call it with the
 * stored value as change flags. Case 13 instead calls FrontPageBusinessScreenKt.recompose directly
 * and also passes the int. Reflective cases return Unit, and case 13 returns whatever that call
 * returns.
 */
package shape.dk.okbil.pages.find.parking.popover.productselection;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.lang.reflect.Method;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import shape.dk.okbil.pages.find.parking.popover.progress.CameraParkingAgreementBottomSheetKt;
import shape.dk.okbil.pages.find.parking.popover.progress.ParkingAnimationKt;
import shape.dk.okbil.pages.find.parking.popover.progress.ParkingProgressMessageWithButtonKt;
import shape.dk.okbil.pages.find.parking.popover.progress.ParkingProgressScreenKt;
import shape.dk.okbil.pages.find.parking.popover.receipt.ParkingTorriLorScreenKt;
import shape.dk.okbil.pages.frontpage.DebugMenuDropdownKt;
import shape.dk.okbil.pages.frontpage.FrontPageBusinessScreenKt;
import shape.dk.okbil.pages.frontpage.FrontPageScreenKt;
import shape.dk.okbil.pages.frontpage.active_transaction.ActiveTransactionPanelKt;
import shape.dk.okbil.pages.frontpage.foryou.MessagesContentKt;
import shape.dk.okbil.pages.frontpage.foryou.MessagesRequirePermissionKt;
import shape.dk.okbil.pages.frontpage.foryou.MessagesSectionKtKt;
import shape.dk.okbil.pages.frontpage.uicomponents.EVMapPopoverItemKt;
import shape.dk.okbil.pages.frontpage.uicomponents.FrontPageEVMapPopoverKt;
import shape.dk.okbil.pages.frontpage.uicomponents.MicroOnboardingFlowIntroCardKt;
import shape.dk.okbil.pages.frontpage.whatsnew.WhatsNewBottomSheetKt;

public final class ParkingProductSelectionContent implements Function2 {
    /**
     * Indexes 0 to 28 are explicit. Every other value, negative ones included, falls to
     * WhatsNewBottomSheetKt's NewFeaturesBottomSheetPreview.
     */
    public final /* synthetic */ int caseIndex;
    /**
     * Change flags captured for the preview; recompose ORs in 1 before passing them on.
     */
    public final /* synthetic */ int value;

    /**
     * The flags come first and the index second, so new ParkingProductSelectionContent(0, 6)
     * selects ParkingAnimation_Preview with flags 0.
     */
    public /* synthetic */ ParkingProductSelectionContent(int i, int i2) {
        this.caseIndex = i2;
        this.value = i;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        final int caseIndex = this.caseIndex;
        final Composer composer2 = (Composer) composer;
        // Casting Object to int unboxes an Integer. A null throws NullPointerException and a
        // non-Integer throws ClassCastException, even though only case 13 uses the value.
        final int intValue = (int) obj;
        switch (caseIndex) {
            case 0:
                // Each name must match a method declared in the given class that takes exactly
                // (Composer, int). A renamed preview fails only at runtime, inside recompose.
                return recompose(ParkingVehicleSelectionLayoutKt.class, "ParkingVehicleSelectionLayout_NoVehicle_Preview", this.value, composer2);
            case 1:
                return recompose(ParkingVehicleSelectionLayoutKt.class, "ParkingVehicleSelectionLayout_Small_Preview", this.value, composer2);
            case 2:
                return recompose(ParkingVehicleSelectionLayoutKt.class, "ParkingVehicleSelectionLayout_Vehicle_Preview", this.value, composer2);
            case 3:
                return recompose(SelectEndDateBottomSheetKt.class, "SelectEndDateContent_Preview", this.value, composer2);
            case 4:
                return recompose(CameraParkingAgreementBottomSheetKt.class, "CameraParkingAgreementBottomSheet_LoggedIn_Preview", this.value, composer2);
            case 5:
                return recompose(CameraParkingAgreementBottomSheetKt.class, "CameraParkingAgreementBottomSheet_Preview", this.value, composer2);
            case 6:
                return recompose(ParkingAnimationKt.class, "ParkingAnimation_Preview", this.value, composer2);
            case 7:
                return recompose(ParkingProgressMessageWithButtonKt.class, "ParkingProgressMessageWithButton_Preview", this.value, composer2);
            case 8:
                return recompose(ParkingProgressScreenKt.class, "ParkingProgressContent_Preview", this.value, composer2);
            case 9:
                return recompose(ParkingProgressScreenKt.class, "ParkingProgressContent_Automatic_Preview", this.value, composer2);
            case 10:
                return recompose(ParkingProgressScreenKt.class, "ParkingProgressButtonSection_Preview", this.value, composer2);
            case 11:
                return recompose(ParkingTorriLorScreenKt.class, "ParkingTorriLorScreen_Preview", this.value, composer2);
            case 12:
                return recompose(DebugMenuDropdownKt.class, "DebugMenuDropdownPreview", this.value, composer2);
            case 13:
                // This file has its own recompose entry, so reflection is skipped and the invoke
                // int is passed along with the stored flags.
                return FrontPageBusinessScreenKt.recompose(this.value, composer2, intValue);
            case 14:
                return recompose(FrontPageScreenKt.class, "FrontPageContentPreview", this.value, composer2);
            case 15:
                return recompose(FrontPageScreenKt.class, "FrontPageTopBarPreview", this.value, composer2);
            case 16:
                return recompose(FrontPageScreenKt.class, "Preview_FrontPageTopBar_Debug", this.value, composer2);
            case 17:
                return recompose(ActiveTransactionPanelKt.class, "ActiveTransactionPanelPreview", this.value, composer2);
            case 18:
                return recompose(MessagesContentKt.class, "Preview_MessagesContent_Empty", this.value, composer2);
            case 19:
                return recompose(MessagesContentKt.class, "Preview_MessagesContent_OneItem", this.value, composer2);
            case 20:
                return recompose(MessagesContentKt.class, "Preview_MessagesView_Messages", this.value, composer2);
            case 21:
                return recompose(MessagesRequirePermissionKt.class, "Preview_MessagesEmptyState", this.value, composer2);
            case 22:
                return recompose(MessagesSectionKtKt.class, "Preview_MessagesView_Loading", this.value, composer2);
            case 23:
                return recompose(MessagesSectionKtKt.class, "Preview_MessagesView_Messages", this.value, composer2);
            case 24:
                return recompose(MessagesSectionKtKt.class, "Preview_MessagesView_NoPermission", this.value, composer2);
            case 25:
                return recompose(EVMapPopoverItemKt.class, "PreviewStationIcon", this.value, composer2);
            case 26:
                return recompose(EVMapPopoverItemKt.class, "PreviewEVMapPopoverItem", this.value, composer2);
            case 27:
                return recompose(FrontPageEVMapPopoverKt.class, "FrontPageEVMapPopoverPreview", this.value, composer2);
            case 28:
                return recompose(MicroOnboardingFlowIntroCardKt.class, "MicroOnboardingIntroCardPreview", this.value, composer2);
            default:
                // Catches 29 and every other index, so an out-of-range index shows this preview
                // instead of failing.
                return recompose(WhatsNewBottomSheetKt.class, "NewFeaturesBottomSheetPreview", this.value, composer2);
        }
    }

    /**
     * The recompose step of a file's preview: runs that private preview composable again with the
     * captured change flags marked for recomposition (changed | 1).
     */
    private static Object recompose(Class<?> fileClass, String preview, int changed, Composer composer) {
        try {
            // getDeclaredMethod searches only methods declared in that class, of any visibility
            // and excluding inherited ones. It needs the exact parameter types Composer and
            // primitive int.
            final Method method = fileClass.getDeclaredMethod(preview, Composer.class, int.class);
            // Lifts Java access checks so that non-public preview methods can be invoked.
            method.setAccessible(true);
            // The null receiver works only for static methods. The lowest flag bit is set before
            // conversion, so a stored 6 becomes 7 and a stored 1 stays 1.
            method.invoke(null, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        } catch (ReflectiveOperationException e) {
            // ReflectiveOperationException covers a missing method, denied access and
            // InvocationTargetException. An exception thrown by the preview itself therefore also
            // surfaces as an IllegalStateException wrapping it.
            throw new IllegalStateException(e);
        }
        // The preview's own return value is discarded, so the caller gets Unit on success.
        return Unit.INSTANCE;
    }
}
