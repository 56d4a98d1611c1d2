/*
 * Callbacks to show point-of-interest information and visibility, plus access to its state holder.
 */
package app.map;

import app.common.StateHolder;

public interface PointOfInterestListener {
	public void showInformation();
	public void showVisibility();
	public StateHolder getPointOfInterestStream();
}
