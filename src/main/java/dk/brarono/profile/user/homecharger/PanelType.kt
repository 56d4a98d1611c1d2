package dk.brarono.profile.user.homecharger

/**
 * Private, so these panel kinds are visible only within this file.
 */
private enum class PanelType {
    Empty,
    MarketingOnly,
    Carousel,
}
