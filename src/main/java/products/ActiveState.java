/*
 * Single shared instance of the active variant of ViewState, with no data.
 */
package products;

public final class ActiveState extends ViewState {
    public static final ActiveState instance = new ActiveState();
}
