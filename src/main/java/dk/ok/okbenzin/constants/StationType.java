/*
 * Int codes for station kinds; ALL_OK is zero and the others start at 1.
 */
package dk.ok.okbenzin.constants;

public class StationType {

		public static final int ALL_OK = 0;
		public static final int GAS = 1;
		public static final int TRUCK_STATION = 2;
		public static final int OTHER = 3;
}
