/*
 * Supplies the string resource ids for the confirm-delete-account dialog: title, message, a
 * permanent-delete action button, and the cancel label taken from the device kit resources.
 */
package app.settings;

import dk.brarono.okbilistkit.R;

public final class ConfirmDeleteAccountDialog extends DialogOption {
    public static final ConfirmDeleteAccountDialog instance = new ConfirmDeleteAccountDialog();

    @Override
    public Integer getActionButtonText() {
        return R.string.delete_account_permanently_action_button;
    }

    @Override
    public int getCancelButtonText() {
        return dk.brarono.okdevicekit.R.string.cancel;
    }

    @Override
    public int getMessageText() {
        return R.string.delete_account_message;
    }

    @Override
    public int getTitleText() {
        return R.string.delete_account_title;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ConfirmDeleteAccountDialog)) {
                return false;
            }

        }
        return true;
    }

    @Override
    public int hashCode() {
        // This hash is fixed to match equals, which treats every instance of this class as equal,
        // so all instances hash alike.
        return 1148903313;
    }

    @Override
    public String toString() {
        return "ConfirmDeleteAccount";
    }
}
