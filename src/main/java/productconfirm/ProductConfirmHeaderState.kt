/*
 * Holds product confirmation header data: optional texts, optional drawable icon, visibility
 * flags.
 */
package productconfirm

import androidx.annotation.DrawableRes

data class ProductConfirmHeaderState(
    val title: String?,
    val subtitle: String?,
    @DrawableRes val serviceIconRes: Int?,
    val showTitle: Boolean,
    val showSubtitle: Boolean
)
