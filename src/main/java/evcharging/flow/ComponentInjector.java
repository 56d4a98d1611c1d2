package evcharging.flow;

/**
 * The factory type a dialog component keeps for its view models; the holder that implements it
 * keeps the parent provider and declares no injection methods.
 */
public interface ComponentInjector { }
