package app.torrilor

/**
 * Конфигурация спонсорского клуба для чека
 */
data class TorriLorSponsorClubConfig(
    val id: Int,
    val title: String,
    val imageUrl: String
)
