/*
 * Common base of the idle and active view state singletons.
 */
package products;

public abstract class ViewState {
}
