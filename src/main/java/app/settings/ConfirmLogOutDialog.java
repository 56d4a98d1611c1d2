/*
 * Supplies the string resource ids for the log-out confirmation dialog, which DialogChoiceAction
 * kind 0 publishes to the view model's errorState.
 */
package app.settings;

import dk.brarono.okbilistkit.R;

public final class ConfirmLogOutDialog extends DialogOption {
    public static final ConfirmLogOutDialog instance = new ConfirmLogOutDialog();

    /**
     * Overrides the null default in DialogOption, so this dialog has an action button as well as
     * the cancel label.
     */
    @Override
    public Integer getActionButtonText() {
        return R.string.log_out_text;
    }

    @Override
    public int getCancelButtonText() {
        return dk.brarono.okdevicekit.R.string.cancel;
    }

    @Override
    public int getMessageText() {
        return R.string.message_confirm_log_out;
    }

    @Override
    public int getTitleText() {
        return R.string.log_out_confirm_title;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ConfirmLogOutDialog)) {
                return false;
            }

        }
        return true;
    }

    @Override
    public int hashCode() {
        return 113952443;
    }

    @Override
    public String toString() {
        return "ConfirmLogOut";
    }
}
