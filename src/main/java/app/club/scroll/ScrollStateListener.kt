/*
 * Hides the soft keyboard through the view model's page whenever the RecyclerView's scroll state
 * changes.
 */
package app.club.scroll

import androidx.recyclerview.widget.RecyclerView

import app.sponsor.SponsorClubSelectionViewModel
import dialogs.SoftKeyboardHider

class ScrollStateListener(val owner: SponsorClubSelectionViewModel) : RecyclerView.OnScrollListener() {
    /**
     * A null page skips the call, but a non-null page that is not a SoftKeyboardHider throws
     * ClassCastException.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        (owner.page as SoftKeyboardHider?)?.hideSoftKeyboard(false)
    }
}
