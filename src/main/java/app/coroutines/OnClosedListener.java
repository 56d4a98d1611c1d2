/*
 * Callback with one no-argument method, onClosed, that returns nothing to its caller.
 */
package app.coroutines;

public interface OnClosedListener {
	void onClosed();
}
