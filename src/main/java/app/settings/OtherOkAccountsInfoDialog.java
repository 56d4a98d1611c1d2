/*
 * Describes an informational dialog shown when not all accounts were deleted; it supplies only the
 * title, the message and the label for the cancel slot.
 */
package app.settings;

import dk.brarono.okbilistkit.R;

public final class OtherOkAccountsInfoDialog extends DialogOption {
    public static final OtherOkAccountsInfoDialog instance = new OtherOkAccountsInfoDialog();

    /**
     * getActionButtonText is not overridden and stays null, so the only button label this dialog
     * supplies is the one returned here for the cancel slot.
     */
    @Override
    public int getCancelButtonText() {
        return R.string.delete_account_not_all_accounts_deleted_action_button;
    }

    @Override
    public int getMessageText() {
        return R.string.delete_account_not_all_accounts_deleted_message;
    }

    @Override
    public int getTitleText() {
        return R.string.delete_account_not_all_accounts_deleted_title;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof OtherOkAccountsInfoDialog)) {
                return false;
            }

        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1520124221;
    }

    @Override
    public String toString() {
        return "ShowInfoForOtherOKAccounts";
    }
}
