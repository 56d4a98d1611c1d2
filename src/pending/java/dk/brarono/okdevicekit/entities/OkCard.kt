package dk.brarono.okdevicekit.entities

/**
 * Helper function allowing us to change the name and receipt email of the [OkCard]
 */
fun OkCard.changeNameAndReceiptEmail(name: String, receiptEmail: String): OkCard {
    // Returns a new card; the receiver keeps its old values.
    return copy(name = name, receiptEmail = receiptEmail)
}

/**
 * Helper function allowing us to change the sponsor club of the [OkCard]
 */
fun OkCard.changeSponsorClub(sponsorClub: SponsorClub?): OkCard {
    // Passing null clears both id and name.
    return copy(
        sponsorClubId = sponsorClub?.id,
        sponsorClubName = sponsorClub?.name
    )
}
