package washprograms

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import torsaria.flowcomponents.station.wash.WashProduct

/**
 * The wash program picker: the station's wash products and the program rows built from them;
 * [state] tells the screen whether products are still loading and which rows to show.
 */
class WashProgramsViewModel : ViewModel() {
    data class State(
        val isLoading: Boolean = true,
        val isRefreshing: Boolean = false,
        val programs: List<WashProgramItem> = emptyList(),
    )

    val washProducts = ArrayList<WashProduct>()

    val programs = ArrayList<WashProgramItem>()

    val state = MutableStateFlow(State())
}
