/*
 * Int codes for facility kinds; any other int is accepted just as well wherever one is expected.
 */
package dk.ok.okbenzin.constants;

public class FacilityType {
	public static final int WASH = 1;
	public static final int STORE = 2;
	public static final int AD_BLUE = 3;
	public static final int CAFETERIA = 4;
	public static final int VEHICLE_MAINTANANCE = 5;
}
