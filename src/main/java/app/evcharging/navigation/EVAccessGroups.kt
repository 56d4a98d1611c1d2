/*
 * Parcelable navigation key with no data; as a data object it has a single instance.
 */
package app.evcharging.navigation

import kotlinx.parcelize.Parcelize

@Parcelize
data object EVAccessGroups : ParcelableNavKey()
