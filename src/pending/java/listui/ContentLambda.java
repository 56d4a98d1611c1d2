package listui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import products.ProductsNavigationStepViewModel;

/**
 * Restart lambda for product selection items. switchId 0 is productSelectionScreen, 1 addressItem,
 * 2 washHallInfoItem and 3 contactItem; any other value falls to facilityItem. Every branch passes
 * the same captured content and modifier.
 */
public final class ContentLambda implements Function2 {
    public final ProductsNavigationStepViewModel content;
    public final Modifier modifier;
    public final int switchId;
    public final int changedFlags;

    public ContentLambda(ProductsNavigationStepViewModel content, Modifier modifier, int changedFlags, int switchId) {
        this.switchId = switchId;
        this.content = content;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    public final Object invoke(Object obj, Object obj2) {
        Modifier modifier;
        int arg;
        int i = this.switchId;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                ProductsNavigationStepViewModel state = this.content;
                Modifier modifier2 = this.modifier;
                // OR-ing 1 sets the force bit, so the restarted call cannot skip even when content
                // and modifier are unchanged.
                int arg3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                modifier = modifier2;
                arg = arg3;
                ProductSelectionScreenKt.productSelectionScreen(state, modifier, composer, arg);
                return Unit.INSTANCE;
            case 1:
                ProductsNavigationStepViewModel state2 = this.content;
                Modifier modifier3 = this.modifier;
                int arg5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                modifier = modifier3;
                arg = arg5;
                ProductSelectionScreenKt.addressItem(state2, modifier, composer, arg);
                return Unit.INSTANCE;
            case 2:
                ProductsNavigationStepViewModel state3 = this.content;
                Modifier modifier4 = this.modifier;
                int arg32 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                modifier = modifier4;
                arg = arg32;
                ProductSelectionScreenKt.washHallInfoItem(state3, modifier, composer, arg);
                return Unit.INSTANCE;
            case 3:
                ProductsNavigationStepViewModel state4 = this.content;
                Modifier modifier5 = this.modifier;
                int arg6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                modifier = modifier5;
                arg = arg6;
                ProductSelectionScreenKt.contactItem(state4, modifier, composer, arg);
                return Unit.INSTANCE;
            default:
                ProductsNavigationStepViewModel state5 = this.content;
                Modifier modifier6 = this.modifier;
                int arg322 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                modifier = modifier6;
                arg = arg322;
                ProductSelectionScreenKt.facilityItem(state5, modifier, composer, arg);
                return Unit.INSTANCE;
        }
    }

}
