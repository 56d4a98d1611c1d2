package app.listeners;

/**
 * Receives the clicks of a binding's buttons, each by the id its BindingClickListener was built
 * with.
 */
public interface AppDeprecationClickHandler {
    void onButtonClick(int button);
}
