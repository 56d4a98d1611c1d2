/*
 * Request body that Gson serializes to set a card's sponsor agreement, sending the id and the card
 * token under the Danish keys.
 */
package dk.brarono.okbilistkit.entities.sponsor_club.network;

import com.google.gson.annotations.SerializedName;

public class UpdateSponsorClubRequest {
	/**
	 * The constructor does not set this, so it stays null unless assigned; Gson omits null fields
	 * by default.
	 */
	private String authentication;

	@SerializedName("sponsoraftalenr")
	private final int sponsorClubId;
	@SerializedName("korttoken")
	private final String cardToken;

	public UpdateSponsorClubRequest(int sponsorClubId, String cardToken) {
		this.sponsorClubId = sponsorClubId;
		this.cardToken = cardToken;
	}
}
