/*
 * State variant without fields; it is told apart from other states only by type.
 */
package app.jalvorio;

public final class FacilityClearedState extends JalvoRioState {

    public FacilityClearedState() {}
}
