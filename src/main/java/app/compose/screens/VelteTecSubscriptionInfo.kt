package app.compose.screens

data class VelteTecSubscriptionInfo(
    val title: String,
    val description: String,
    val carName: String,
    val detailsDescription: String,
    val detailsRemark: String
) {
    /**
     * An empty companion lets extension functions be called as VelteTecSubscriptionInfo.name().
     */
    companion object
}
