/*
 * Single shared instance of the idle variant of ViewState, with no data.
 */
package products;

public final class IdleState extends ViewState {
    public static final IdleState instance = new IdleState();
}
