/*
 * Runs one of two suspending calls on a ChargerViewModel's pageComponent, chosen by kind, each
 * switched onto that component's own dispatcher; kind 0 passes an empty list, any other kind
 * passes charger and connector.
 */
package coroutines2

import kotlinx.coroutines.withContext

class ViewModelCoroutine(
    private val kind: Int,
    private val viewModel: ChargerViewModel
) {


    suspend operator fun invoke() {

        when (kind) {
            0 -> {
                with(viewModel.pageComponent) {
                    withContext(dispatcher) {
                        invoke(emptyList())
                    }
                }
            }

            else -> {
                val connectorId = viewModel.connectorId
                val chargerId = viewModel.chargerId

                // The call is skipped unless the charger id is non-empty and connectorId is
                // present and not -1.
                if (chargerId.value.count() > 0 && connectorId != -1 && connectorId != null) {
                    with(viewModel.pageComponent) {
                        withContext(dispatcher) { invoke(chargerId, connectorId) }
                    }
                }
            }
        }

    }
}
