/*
 * Screen event for the card promotion's read-more click, carrying a Context.
 */
package app.state3

import android.content.Context

data class OkCardPromotionReadMore(val context: Context) : ScreenEvent()
