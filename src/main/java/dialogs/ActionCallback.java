package dialogs;

/**
 * A dialog button's action under the name the app's Java dialog actions implement: the same thing
 * as ButtonAction, so DialogButton takes them.
 */
public interface ActionCallback extends ButtonAction {
    void execute();
}
