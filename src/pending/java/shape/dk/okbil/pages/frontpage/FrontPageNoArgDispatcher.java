/*
 * Lets one class stand in for thirty different no-argument lambdas across the front page. The
 * constructor fixes an index, and each invoke call forwards to the static lambda body that index
 * selects and returns its result unchanged. The index is the only state, so two dispatchers with
 * the same index behave the same.
 */
package shape.dk.okbil.pages.frontpage;

import kotlin.jvm.functions.Function0;

import shape.dk.okbil.pages.frontpage.foryou.MessagesRequirePermissionKt;
import shape.dk.okbil.pages.frontpage.foryou.MessagesSectionKt;
import shape.dk.okbil.pages.frontpage.permissions.FrontPageLocationPermissionRequestVM;
import shape.dk.okbil.pages.frontpage.uicomponents.EVMapPopoverItemKt;
import shape.dk.okbil.pages.frontpage.uicomponents.MicroOnboardingFlowIntroCardKt;
import shape.dk.okbil.pages.frontpage.wash.FrontPageWashComponent;
import shape.dk.okbil.pages.frontpage.whatsnew.WhatsNewBottomSheetKt;

public final class FrontPageNoArgDispatcher implements Function0 {
    // Selects which lambda body this instance runs.
    public final int index;

    public FrontPageNoArgDispatcher(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 28 each map to one target. The default covers 29 and also every
        // out-of-range value, so an index of 30 or -1 runs the last WhatsNewBottomSheet preview
        // body rather than throwing.
        switch (index) {
            case 0: return DebugMenuDropdownKt.previewLambda$lambda$0();
            case 1: return DebugMenuDropdownKt.previewLambda$lambda$1();
            case 2: return DebugMenuDropdownKt.previewLambda$lambda$2();
            case 3: return DebugMenuDropdownKt.previewLambda$lambda$3();
            case 4: return DebugMenuDropdownKt.previewLambda$lambda$4();
            case 5: return DebugMenuDropdownKt.previewLambda$lambda$5();
            // From here on the lambda suffix no longer matches the index: index 6 calls lambda$8.
            case 6: return DebugMenuDropdownKt.previewLambda$lambda$8();
            case 7: return FrontPageBusinessScreenKt.previewRetryAction$lambda$0();
            case 8: return FrontPageBusinessScreenKt.previewCloseAction$lambda$2();
            case 9: return FrontPageBusinessScreenKt.previewEmptyAction$lambda$3();
            case 10: return FrontPageBusinessScreenKt.topAppBarEmptyAction$lambda$4();
            case 11: return FrontPageScreenKt.noOpTopBarAction$lambda$0();
            case 12: return FrontPageScreenKt.invoke$lambda$4$lambda$1();
            case 13: return FrontPageScreenKt.invoke$lambda$1$lambda$0();
            case 14: return FrontPageScreenKt.emptyAction();
            case 15: return FrontPageScreenKt.invoke$lambda$0$lambda$0();
            // Cases 16 and 17 reach into FrontPageViewModel's own lambdas, so the view model also
            // depends on these index values staying put.
            case 16: return FrontPageViewModel._init_$lambda$69$lambda$43$lambda$42();
            case 17: return FrontPageViewModel._init_$lambda$72$lambda$45$lambda$44();
            case 18: return MessagesRequirePermissionKt.MessagesRequirePermissionEmptyAction$lambda$0();
            case 19: return MessagesSectionKt.MessagesSectionPreviewWithMockAction$lambda$0();
            case 20: return MessagesSectionKt.MessagesSectionPreviewWithMockAction$lambda$1();
            case 21: return FrontPageLocationPermissionRequestVM.FrontPageLocationPermissionRequestVM$lambda$0();
            case 22: return EVMapPopoverItemKt.EVMapPopoverItemPreview1$lambda$5();
            case 23: return EVMapPopoverItemKt.EVMapPopoverItemPreview2$lambda$6();
            case 24: return MicroOnboardingFlowIntroCardKt.MicroOnboardingFlowIntroCardPreview$lambda$0();
            case 25: return MicroOnboardingFlowIntroCardKt.MicroOnboardingFlowIntroCardPreview$lambda$1();
            // Cases 26 and 27 call FrontPageWashComponent methods whose names carry the
            // frontpage_release suffix, so renaming those methods means updating these calls.
            case 26: return FrontPageWashComponent.createEligibilityStatusFlows$frontpage_release$lambda$0();
            case 27: return FrontPageWashComponent.createWashProductsFlow$frontpage_release$lambda$1();
            case 28: return WhatsNewBottomSheetKt.WhatsNewBottomSheetPreview$lambda$0();
            default: return WhatsNewBottomSheetKt.WhatsNewBottomSheetPreview$lambda$1();
        }
    }
}
