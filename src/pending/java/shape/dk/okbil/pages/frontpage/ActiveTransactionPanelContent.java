package shape.dk.okbil.pages.frontpage;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import shape.dk.okbil.pages.frontpage.active_transaction.action.ActiveTransactionPanelActions;
import shape.dk.okbil.pages.frontpage.active_transaction.state.ActiveTransactionPanelState;

public final class ActiveTransactionPanelContent implements Function3 {
    // Selects which lambda body this instance runs.
    public final int index;
    public final ActiveTransactionPanelState panelState;
    public final ActiveTransactionPanelActions actions;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // The expected type of p1 depends on index: 0 needs an AnimatedVisibilityScope, and any
        // other value needs a LazyItemScope. Passing the wrong scope throws ClassCastException,
        // and p3 must be an Integer.
        switch (index) {
            case 0: return FrontPageScreenKt.ActiveTransactionVisibilityContent$lambda$19$lambda$15(panelState, actions, (AnimatedVisibilityScope) p1, (Composer) p2, (Integer) p3);
            default: return FrontPageScreenKt.frontPageCarouselItem(panelState, actions, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
        }
    }

    public ActiveTransactionPanelContent(ActiveTransactionPanelState panelState, ActiveTransactionPanelActions actions, int index) {
        this.index = index;
        this.panelState = panelState;
        this.actions = actions;
    }
}
