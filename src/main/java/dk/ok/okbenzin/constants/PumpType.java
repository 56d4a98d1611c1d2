/*
 * Int codes telling a pump from a wash, 1 and 2.
 */
package dk.ok.okbenzin.constants;

public class PumpType {
	public static final int PUMP = 1;
	public static final int WASH = 2;
}
