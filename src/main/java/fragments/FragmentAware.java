package fragments;

/**
 * The type under which fragment bookkeeping holds a merged callback object that carries a
 * fragment; it declares nothing of its own (the callback's toString names the fragment).
 */
public interface FragmentAware {
}
