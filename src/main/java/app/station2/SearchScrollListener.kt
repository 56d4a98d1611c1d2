/*
 * Hides the soft keyboard through the view model's companion helper once the user starts dragging
 * the list. Every other scroll state does nothing.
 */
package app.station2

import androidx.recyclerview.widget.RecyclerView

class SearchScrollListener(private val viewModel: StationSearchViewModel) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> StationSearchViewModel.hideKeyboard(viewModel)
        }
    }
}
