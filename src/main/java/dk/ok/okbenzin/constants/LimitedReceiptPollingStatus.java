/*
 * Two int codes, 0 and 1, for whether a limited receipt exists.
 */
package dk.ok.okbenzin.constants;

public class LimitedReceiptPollingStatus {
	public static final int NO_RECEIPT = 0;
	public static final int LIMITED_RECEIPT = 1;
}
