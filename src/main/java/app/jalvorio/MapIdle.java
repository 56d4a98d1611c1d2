/*
 * State variant without fields; it is told apart from other states only by type.
 */
package app.jalvorio;

public final class MapIdle extends JalvoRioState {

    public MapIdle() {}
}
