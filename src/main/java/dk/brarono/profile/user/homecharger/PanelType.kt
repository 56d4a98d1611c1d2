package dk.brarono.profile.user.homecharger

/**
 * The home charger panel's kinds: RennoFenChargerCardPanel picks one from its charger items.
 */
internal enum class PanelType {
    Empty,
    MarketingOnly,
    Carousel,
}
