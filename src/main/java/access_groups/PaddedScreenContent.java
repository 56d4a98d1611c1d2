/*
 * Captures every argument of one call to the access-groups screen content so Compose can run that
 * call again with a new Composer. Invoking it replays the eleven stored arguments in their
 * original order and refreshes the two change masks before passing them on. It always returns
 * Unit.
 */
package access_groups;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import accessgroup.EVAccessGroupScreenUIState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaddedScreenContent implements Function2 {

    public final Modifier modifier;

    public final PaddingValues paddingValues;

    public final EVAccessGroupScreenUIState uiState;

    public final Function0 onBackClick;

    public final Function0 onAddClick;

    public final Function0 onRetryClick;

    public final Function1 onGroupClick;

    public final Function1 onGroupAction;

    public final Function0 onDialogDismiss;

    public final Function0 onDialogConfirm;

    public final Function1 onIdentifierClick;

    /**
     * Change flags recorded by the original call, split over two ints because eleven parameters
     * don't fit in one. Their bit positions follow the parameter order, so these fields must stay
     * in step with the target's signature.
     */
    public final int changed;

    public final int changed1;

    public PaddedScreenContent(Modifier modifier, PaddingValues paddingValues, EVAccessGroupScreenUIState uiState, Function0 onBackClick, Function0 onAddClick, Function0 onRetryClick, Function1 onGroupClick, Function1 onGroupAction, Function0 onDialogDismiss, Function0 onDialogConfirm, Function1 onIdentifierClick, int changed, int changed1) {
        this.modifier = modifier;
        this.paddingValues = paddingValues;
        this.uiState = uiState;
        this.onBackClick = onBackClick;
        this.onAddClick = onAddClick;
        this.onRetryClick = onRetryClick;
        this.onGroupClick = onGroupClick;
        this.onGroupAction = onGroupAction;
        this.onDialogDismiss = onDialogDismiss;
        this.onDialogConfirm = onDialogConfirm;
        this.onIdentifierClick = onIdentifierClick;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only the Composer from the first argument is used for the replayed call.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is set on the first mask before it is normalised, while the second mask is
        // normalised unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        EVAccessGroupsScreenKt.EVAccessGroupsContent(this.modifier, this.paddingValues, this.uiState, this.onBackClick, this.onAddClick, this.onRetryClick, this.onGroupClick, this.onGroupAction, this.onDialogDismiss, this.onDialogConfirm, this.onIdentifierClick, composer, updateChangedFlags, updateChangedFlags1);
        return Unit.INSTANCE;
    }
}
