package app.compose.map

/**
 * The brand mark shown for a charging station on the map and in its popover: a restricted
 * organisation's badge, a roaming operator's badge, or a charge-now badge.
 */
abstract class BrandBadge
