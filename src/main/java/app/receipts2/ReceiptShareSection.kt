/*
 * The share section that ReceiptViewModel extends: whether it shows, and what the share button's
 * press does.
 */
package app.receipts2

import android.view.View
import androidx.databinding.ObservableBoolean

interface ReceiptShareSection {
    /**
     * An ObservableBoolean, so a layout bound to it updates whenever it is set.
     */
    val showShareSection: ObservableBoolean

    fun shareButtonPressed(view: View?)
}
