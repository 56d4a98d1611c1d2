/*
 * Holds the reply to a sponsor agreement update; Gson fills okCard from the
 * "OpdaterKortSponsoraftaleResult" JSON key, and the getter returns it.
 */
package dk.brarono.okbilistkit.entities.sponsor_club.network;

import com.google.gson.annotations.SerializedName;

import dk.brarono.okdevicekit.entities.OkCard;

public class SponsorClubResponse {
	@SerializedName("OpdaterKortSponsoraftaleResult")
	private OkCard okCard;

	public OkCard getOkCard() {
		return okCard;
	}

	public void setOkCard(OkCard okCard) {
		this.okCard = okCard;
	}

}
