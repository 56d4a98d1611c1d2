package app.evcharging.navigation

import kotlinx.parcelize.Parcelize

/**
 * Profile navigation key; a single instance with no fields, so every parcelled copy is equal to it.
 */
@Parcelize
data object GiftCards : ParcelableNavKey()
