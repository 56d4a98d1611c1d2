/*
 * Base for dialog descriptions made of string resource ids; the action button is optional and null
 * by default.
 */
package app.settings;

public abstract class DialogOption {
    public Integer getActionButtonText() {
        return null;
    }

    public abstract int getCancelButtonText();

    public abstract int getMessageText();

    public abstract int getTitleText();
}
