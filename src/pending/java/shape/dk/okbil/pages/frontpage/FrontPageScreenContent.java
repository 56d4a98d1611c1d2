/*
 * Packs every argument of a composable call so the call can be re-run as a recomposition callback
 * taking a Composer and an Integer. Two constructors fill the same untyped fields: the first
 * stores front page state, panel state and panel actions with a caller-chosen kind, and the second
 * stores messages settings data and fixes kind at 2. invoke casts the fields back to the types of
 * the chosen target and forwards them with the stored change and default masks. Kinds 0 and 1
 * leave mask handling to FrontPageScreenKt, while the messages sheet branch adjusts the masks
 * itself.
 */
package shape.dk.okbil.pages.frontpage;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dk.brarono.profile.messages.MessagesBottomSheetMode;
import dk.brarono.profile.messages.MessagesSettingsLoadState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.messages.compose.MessagesSettingsScreenKt;

import shape.dk.okbil.pages.frontpage.active_transaction.action.ActiveTransactionPanelActions;
import shape.dk.okbil.pages.frontpage.active_transaction.state.ActiveTransactionPanelState;

public final class FrontPageScreenContent implements Function2 {
    // Selects the recomposition target: 0 and 1 are front page composables, 2 is the messages settings sheet
    public final int kind;
    /**
     * Holds FrontPageUiState for kinds 0 and 1 or MessagesSettingsLoadState for kind 2; invoke
     * casts it according to kind.
     */
    public final Object state;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Modifier modifier;
    public final boolean thirdFlag;
    /**
     * Active transaction panel state for kinds 0 and 1, MessagesBottomSheetMode for kind 2.
     */
    public final Object subState;
    public final Function0 onDismiss;
    public final Function1 onAction;
    public final Function1 onSecondaryAction;
    public final Function0 onSecondaryDismiss;
    public final Function0 onClose;
    /**
     * Panel actions object for kinds 0 and 1, a Function0 for kind 2; declared as Object because
     * the two uses share no type.
     */
    public final Object actions;
    /**
     * Function2 for kinds 0 and 1, Function0 for kind 2; invoke casts it to the matching arity.
     */
    public final Function content;
    /**
     * This field and the next two keep the change and default bitmasks from the original call,
     * passed back on each recomposition.
     */
    public final int changed;
    public final int changedHigh;
    public final int defaults;

    /**
     * With this constructor kind must be 0 or 1; any other value sends invoke to the messages
     * branch, whose casts expect messages types and would throw ClassCastException.
     */
    public FrontPageScreenContent(FrontPageUiState state, ActiveTransactionPanelState panelState, ActiveTransactionPanelActions actions, Function1 onAction, Function0 onDismiss, Function1 onSecondaryAction, Function0 onSecondaryDismiss, Function0 onClose, Modifier modifier, boolean firstFlag, boolean secondFlag, boolean thirdFlag, Function2 content, int changed, int changedHigh, int defaults, int kind) {
        this.kind = kind;
        this.state = state;
        this.subState = panelState;
        this.actions = actions;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.onSecondaryAction = onSecondaryAction;
        this.onSecondaryDismiss = onSecondaryDismiss;
        this.onClose = onClose;
        this.modifier = modifier;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.content = content;
        this.changed = changed;
        this.changedHigh = changedHigh;
        this.defaults = defaults;
    }

    /**
     * Arguments here follow the messages sheet's own parameter order, so the positions of
     * firstFlag, secondFlag and the callbacks differ from the first constructor even though they
     * land in the same fields.
     */
    public FrontPageScreenContent(MessagesSettingsLoadState state, boolean firstFlag, boolean secondFlag, Modifier modifier, boolean thirdFlag, MessagesBottomSheetMode mode, Function0 onDismiss, Function1 onAction, Function1 onSecondaryAction, Function0 onSecondaryDismiss, Function0 onClose, Function0 actions, Function0 content, int changed, int changedHigh, int defaults) {
        this.kind = 2;
        this.state = state;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.modifier = modifier;
        this.thirdFlag = thirdFlag;
        this.subState = mode;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
        this.onSecondaryAction = onSecondaryAction;
        this.onSecondaryDismiss = onSecondaryDismiss;
        this.onClose = onClose;
        this.actions = actions;
        this.content = content;
        this.changed = changed;
        this.changedHigh = changedHigh;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            // Kinds 0 and 1 pass the same arguments in the same order and differ only in which
            // FrontPageScreenKt recomposition function they call, whose result is returned as is.
            case 0: {
                FrontPageUiState uiState = (FrontPageUiState) this.state;
                ActiveTransactionPanelState panelState = (ActiveTransactionPanelState) this.subState;
                ActiveTransactionPanelActions panelActions = (ActiveTransactionPanelActions) this.actions;
                Function2 contentLambda = (Function2) this.content;
                return FrontPageScreenKt.recomposeFrontPageScreen(uiState, panelState, panelActions, this.onAction, this.onDismiss, this.onSecondaryAction, this.onSecondaryDismiss, this.onClose, this.modifier, this.firstFlag, this.secondFlag, this.thirdFlag, contentLambda, this.changed, this.changedHigh, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            }
            case 1: {
                FrontPageUiState uiState = (FrontPageUiState) this.state;
                ActiveTransactionPanelState panelState = (ActiveTransactionPanelState) this.subState;
                ActiveTransactionPanelActions panelActions = (ActiveTransactionPanelActions) this.actions;
                Function2 contentLambda = (Function2) this.content;
                return FrontPageScreenKt.recomposeFrontPageContent(uiState, panelState, panelActions, this.onAction, this.onDismiss, this.onSecondaryAction, this.onSecondaryDismiss, this.onClose, this.modifier, this.firstFlag, this.secondFlag, this.thirdFlag, contentLambda, this.changed, this.changedHigh, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            }
            default: {
                MessagesSettingsLoadState loadState = (MessagesSettingsLoadState) this.state;
                MessagesBottomSheetMode mode = (MessagesBottomSheetMode) this.subState;
                Function0 actionsLambda = (Function0) this.actions;
                Function0 contentLambda = (Function0) this.content;
                Composer composer = (Composer) obj;
                // The low bit forces the sheet to recompose
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // updateChangedFlags adjusts both masks before they are forwarded; the high mask
                // gets no forced bit.
                int updatedChangedHigh = RecomposeScopeImplKt.updateChangedFlags(this.changedHigh);
                // defaults is forwarded as stored, so parameters that took their default values in
                // the first call keep them on every recomposition.
                MessagesSettingsScreenKt.MessagesSettingsBottomSheet(loadState, this.firstFlag, this.secondFlag, this.modifier, this.thirdFlag, mode, this.onDismiss, this.onAction, this.onSecondaryAction, this.onSecondaryDismiss, this.onClose, actionsLambda, contentLambda, composer, updatedChanged, updatedChangedHigh, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
