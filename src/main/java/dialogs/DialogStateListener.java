/*
 * Callback taking a DialogState; DaldaTraItem extends it, so its implementers supply
 * onDialogState.
 */
package dialogs;

public interface DialogStateListener {
    void onDialogState(DialogState dialogState);
}
