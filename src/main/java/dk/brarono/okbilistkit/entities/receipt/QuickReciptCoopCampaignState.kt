package dk.brarono.okbilistkit.entities.receipt

/**
 * The defaults keep the bonus hidden until a result arrives.
 */
data class QuickReciptCoopCampaignState(
    val showParkingCoopBonus: Boolean = false,
    val parkingCoopDescription: String = ""
)
