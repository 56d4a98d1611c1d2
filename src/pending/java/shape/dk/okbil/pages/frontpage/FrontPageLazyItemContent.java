package shape.dk.okbil.pages.frontpage;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class FrontPageLazyItemContent implements Function3 {
    // Selects which lambda body this instance runs.
    public final int index;
    public final FrontPageUiState uiState;
    public final Function0 onPrimaryAction;
    public final Function1 onPrimaryDismiss;
    public final Function0 onSecondaryAction;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // The default is listed before case 0, but Java matches case 0 regardless of order. Index
        // 0 runs the business messages item and every other index runs the regular one. p1 must be
        // a LazyItemScope and p3 an Integer, or the casts throw ClassCastException.
        switch (index) {
            default: return FrontPageScreenKt.messagesSectionItem(uiState, onPrimaryAction, onPrimaryDismiss, onSecondaryAction, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 0: return FrontPageBusinessScreenKt.businessMessagesSectionItem(uiState, onPrimaryAction, onPrimaryDismiss, onSecondaryAction, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
        }
    }

    public FrontPageLazyItemContent(FrontPageUiState uiState, Function0 onPrimaryAction, Function1 onPrimaryDismiss, Function0 onSecondaryAction, int index) {
        this.index = index;
        this.uiState = uiState;
        this.onPrimaryAction = onPrimaryAction;
        this.onPrimaryDismiss = onPrimaryDismiss;
        this.onSecondaryAction = onSecondaryAction;
    }
}
