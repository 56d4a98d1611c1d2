package ui;

/**
 * The type the fragment component is cast to when PriceDetailsDialog attaches. The dialog has no
 * injected members, so it declares none.
 */
public interface SolveFenViewModel {
}
