package app.dispatch3;

/**
 * The factory type a dialog component keeps for its progress view models; the holder that
 * implements it keeps the parent provider and declares no injection methods.
 */
public interface FragmentInjector { }
