/*
 * Resets the on-screen filter to BrameZaOptions.DEFAULT through updateFilter, without saving it.
 */
package ev.filter.ui

import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaOptions

class ResetFilterLambda(
    private val viewModel: BrameZaViewModel,
) {
    operator fun invoke() {
        val resetFilter = BrameZaOptions.DEFAULT
        viewModel.updateFilter(resetFilter)
    }
}
