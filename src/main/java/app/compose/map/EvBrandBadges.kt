package app.compose.map

/**
 * Reads a station brand badge's logo link.
 */
object EvBrandBadges {
    /**
     * The logo to show for [badge]: a restricted organisation's logo, or a roaming operator's
     * compact logo (its full logo when there is no compact one). Null when the badge has none.
     */
    fun brandLabel(badge: BrandBadge): String? = when (badge) {
        is RestrictedBrandBadge -> badge.logoLink
        is RoamingBrandBadge -> badge.compactLogoLink ?: badge.logoUrl
        else -> null
    }
}
