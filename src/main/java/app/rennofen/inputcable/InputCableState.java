/*
 * Immutable UI state for the input-cable dialog: a timeout text plus five flags for scheduling and
 * for which dialogs to show. copy builds a changed instance from a bit mask, and equals, hashCode
 * and toString work over the stored fields. DismissCallback swaps whole instances in a state flow
 * rather than changing one.
 */
package app.rennofen.inputcable;

import app.chargers.ChargerUtils;

import androidx.compose.animation.c_2;

public final class InputCableState {
    public final String timeoutText;
    public final boolean isScheduling;
    public final boolean dismissDialog;
    public final boolean showDialogError;
    public final boolean showTimedOutDialogError;
    public final boolean showDismissDialog;

    public InputCableState(String timeoutText, boolean isScheduling, boolean dismissDialog, boolean showDialogError, boolean showTimedOutDialogError, boolean showDismissDialog) {
        this.timeoutText = timeoutText;
        this.isScheduling = isScheduling;
        this.dismissDialog = dismissDialog;
        this.showDialogError = showDialogError;
        this.showTimedOutDialogError = showTimedOutDialogError;
        this.showDismissDialog = showDismissDialog;
    }

    /**
     * Each set mask bit keeps the source field: 2 timeoutText, 8 isScheduling, 16 dismissDialog,
     * 32 showDialogError, 64 showTimedOutDialogError, 128 showDismissDialog. A clear bit takes the
     * argument instead. The three fields without parameters take fixed defaults: dismissDialog
     * true, showDialogError false, showTimedOutDialogError true. Example: mask 127 sets every bit
     * except 128, so all fields are kept except showDismissDialog, which takes the argument.
     */
    public static InputCableState copy(InputCableState inputCableState, String timeoutText, boolean isScheduling, boolean showDismissDialog, int i) {
        if ((i & 2) != 0) {
            timeoutText = inputCableState.timeoutText;
        }
        if ((i & 8) != 0) {
            isScheduling = inputCableState.isScheduling;
        }
        boolean dismissDialog = true;
        if ((i & 16) != 0) {
            dismissDialog = inputCableState.dismissDialog;
        }
        boolean showDialogError = false;
        if ((i & 32) != 0) {
            showDialogError = inputCableState.showDialogError;
        }
        boolean showTimedOutDialogError = true;
        if ((i & 64) != 0) {
            showTimedOutDialogError = inputCableState.showTimedOutDialogError;
        }
        if ((i & 128) != 0) {
            showDismissDialog = inputCableState.showDismissDialog;
        }
        // Throws NullPointerException for a null source even when the mask read none of its
        // fields.
        inputCableState.getClass();
        return new InputCableState(timeoutText, isScheduling, dismissDialog, showDialogError, showTimedOutDialogError, showDismissDialog);
    }

    /**
     * Equal only when timeoutText matches by String.equals and all five flags match.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InputCableState)) {
            return false;
        }
        InputCableState inputCableState = (InputCableState)other;
        if (this.timeoutText.equals(inputCableState.timeoutText)) {
            if (this.isScheduling == inputCableState.isScheduling) {
                if (this.dismissDialog == inputCableState.dismissDialog) {
                    if (this.showDialogError == inputCableState.showDialogError) {
                        if (this.showTimedOutDialogError == inputCableState.showTimedOutDialogError) {
                            if (this.showDismissDialog == inputCableState.showDismissDialog) {
                                boolean bl = true;
                                return bl;
                            }
                        }
                    }
                }
            }
            boolean bl = false;
            return bl;
        }
        boolean bl = false;
        return bl;
    }

    /**
     * Starts from the hash of a constant false times 31, folds in timeoutText and the flags, and
     * adds the hash of showDismissDialog last.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.showDismissDialog) + c_2.h(c_2.h(c_2.h(c_2.h(c_2.h(c_2.g(Boolean.hashCode(false) * 31, 31, this.timeoutText), 31, false), 31, this.isScheduling), 31, this.dismissDialog), 31, this.showDialogError), 31, this.showTimedOutDialogError);
    }

    public final String toString() {
        // showCloseLoading and showError are printed as the literal false, not read from fields.
        StringBuilder stringBuilder = new StringBuilder("RennoFenInputCablePage(showCloseLoading=");
        stringBuilder.append(false);
        stringBuilder.append(", timeoutText=");
        stringBuilder.append(this.timeoutText);
        stringBuilder.append(", showError=");
        stringBuilder.append(false);
        stringBuilder.append(", isScheduling=");
        stringBuilder.append(this.isScheduling);
        stringBuilder.append(", dismissDialog=");
        // ChargerUtils.appendBooleans is given dismissDialog, showDialogError and the labels
        // around them; showTimedOutDialogError is appended directly after.
        ChargerUtils.appendBooleans(stringBuilder, this.dismissDialog, ", showRennoFenInputCableDialogError=", this.showDialogError, ", showRennoFenInputCableTimedOutDialogError=");
        stringBuilder.append(this.showTimedOutDialogError);
        stringBuilder.append(", showDismissDialog=");
        stringBuilder.append(this.showDismissDialog);
        stringBuilder.append(")");

        return stringBuilder.toString();
    }
}
