/*
 * Holds the icon, title and click action for one EV product row, plus an observable flag that
 * starts false and a fixed green colour resource.
 */
package products

import android.graphics.drawable.Drawable

import androidx.databinding.ObservableBoolean

import dk.brarono.okbilistkit.R

data class ProductEVItemViewModel(
    val drawable: Drawable?,
    val title: String,
    val clicked: () -> Unit,
) : ObservableFlagProvider {
    /**
     * Each instance owns its own flag. Because it is declared in the class body, it is left out of
     * the data class equals and hashCode.
     */
    private val flag = ObservableBoolean(false)
    override fun getFlag(): ObservableBoolean = flag
    val colorRes = R.color.ev_green
}
