/*
 * Loads wash products off the main thread for a WashProgramSelectViewModel and writes the result
 * back into it in order: the data first, then the subtitle, then the program list, then the
 * one-time eligibility check that can reset the vehicle to NoVehicle. Any exception on that path
 * turns into the error state instead.
 */
package actions2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.logging2.Logger2
import torsaria.flowcomponents.station.wash.WashProductData
import torsaria.flowcomponents.station.wash.transaction.WashProductRequestData
import app.dravorix.NoVehicle

class WashProductLoadCoroutine(
    private val viewModel: WashProgramSelectViewModel,
    private val requestData: WashProductRequestData,
    private val includeFree: Boolean,
    private val ignoreCache: Boolean,
) {

    suspend fun loadWashProducts() {
        try {
            // Only the fetch runs on the IO dispatcher. The ViewModel updates that follow run back
            // on the caller's context.
            val washProductData = withContext(Dispatchers.IO) {
                fetchWashProducts()
            }
            viewModel.run {
                this.washProductData = washProductData
                updateSubtitle()
                updateWashPrograms(washProductData, uiState.value.selectedVehicle)
            }

            if (viewModel.checkSubscriptionEligibility()) {
                viewModel.updateVehicleSelection(NoVehicle.instance)
            }
        } catch (e: Exception) {
            // The promise is not rejected here. Only the error flag is raised and loading stops.
            Logger2.AutoStartLogger.d(e)
            viewModel.uiState.update {
                it.copy(
                    isLoading = false,
                    showError = true,
                )
            }
        }
    }

    private suspend fun fetchWashProducts(): WashProductData {
        return viewModel.washProgramPageComponent.washProducts(
            requestData.stationId,
            requestData.carWashId,
            requestData.transactionError,
            includeFree,
            ignoreCache
        )
    }
}
