/*
 * Builds the DialogStateBase view model for a dialog id, such as a StationPurchaseFlowId.
 */
package dialogs;

public interface DialogFactory {
    DialogStateBase create(DialogId dialogId);
}
