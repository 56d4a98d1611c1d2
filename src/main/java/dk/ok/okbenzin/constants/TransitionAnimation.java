/*
 * Int codes selecting a screen transition; DEFAULT is 0 and the directional variants run from 1 to
 * 5.
 */
package dk.ok.okbenzin.constants;

public class TransitionAnimation {
	public static final int DEFAULT = 0;
	public static final int IN_FROM_BOTTOM = 1;
	public static final int IN_FROM_RIGHT = 2;
	public static final int OUT_BOTTOM = 3;
	public static final int OUT_RIGHT = 4;
	public static final int IN_FROM_LEFT = 5;
}
