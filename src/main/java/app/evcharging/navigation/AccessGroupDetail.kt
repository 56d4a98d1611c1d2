package app.evcharging.navigation

import kotlinx.parcelize.Parcelize

/**
 * One access group of the charging tab, named by its access group identifier.
 */
@Parcelize
data class AccessGroupDetail(
    val groupId: String
) : ParcelableNavKey()
