package app.theme

import dk.ok.android.obrono.R

/** Drawable resource ids of the theme's icons. */
object Icons {
    val iconGenerelBackPageWhite: Int = R.drawable.icon_generel_back_page_white
}
