/*
 * Screen event for the wash promotion's read-more click, carrying a Context.
 */
package app.state3

import android.content.Context

data class WashPromotionReadMore(val context: Context) : ScreenEvent()
