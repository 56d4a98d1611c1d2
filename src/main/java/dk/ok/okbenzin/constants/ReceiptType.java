/*
 * Int codes for receipt kinds, numbered 1 to 3.
 */
package dk.ok.okbenzin.constants;

public class ReceiptType {

	public static final int GAS = 1;
	public static final int WASH = 2;
	public static final int OTHER = 3;
}
