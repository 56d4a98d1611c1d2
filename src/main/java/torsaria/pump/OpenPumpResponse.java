/*
 * Open-pump reply carrying a status, a purchase token, a transaction number and receipt-polling
 * timings given in seconds.
 */
package torsaria.pump;

import com.google.gson.annotations.SerializedName;

public class OpenPumpResponse {

	@SerializedName("Statuskode")
	private Integer statusCode;

	@SerializedName("Koebtoken")
	private String purchaseToken;

	@SerializedName("TankningLoebenr")
	private int transactionID;

	@SerializedName("TankningKvitteringMaxPollingTime")
	private int maxPollingTime;

	@SerializedName("TankningKvitteringPollingInterval")
	private int pollingInterval;

	/**
	 * Seconds times 1000 in int arithmetic, so 30 gives 30000; a missing key leaves 0, and values
	 * above 2147483 overflow.
	 */
	public int getMaxPollingTimeInMillis() {
		return maxPollingTime * 1000;
	}

	public int getPollingIntervalInMillis() {
		return pollingInterval * 1000;
	}

	public String getPurchaseToken() {
		return purchaseToken;
	}

	public Integer getStatusCode() {
		return statusCode;
	}

	public int getTransactionID() {
		return transactionID;
	}
}
