/*
 * Loads the parked-vehicle list from ParkingDebugRequestComponent and exposes it, filtered by the
 * current search text, along with a loading flag. refreshParkedVehicleFlow stores the mapped
 * result in a private flow. combine re-filters whenever either the list or the search text
 * changes.
 */
package shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import shape.dk.okbil.pages.find.parking.debug_tool.request.ParkingDebugRequestComponent

class ParkedVehicleListViewModel(
  private val parkingDebugRequestComponent: ParkingDebugRequestComponent
) : ViewModel() {

  private val searchTextMsFlow = MutableStateFlow<String?>(null)
  val searchTextFlow: StateFlow<String?> = searchTextMsFlow.asStateFlow()

  private val isLoadingMsFlow = MutableStateFlow(false)
  val isLoadingFlow: StateFlow<Boolean> = isLoadingMsFlow.asStateFlow()

  private fun setIsLoading(isLoading: Boolean) {
    isLoadingMsFlow.value = isLoading
  }

  private val parkedVehiclesMsFlow = MutableStateFlow<List<ParkedVehicle>?>(null)

  val filteredParkedVehicleFlow: StateFlow<List<ParkedVehicle>?> = combine(
    parkedVehiclesMsFlow,
    searchTextFlow
  ) { parkedVehicles, searchText ->
    if (searchText != null && parkedVehicles != null) {
      // Case-insensitive substring match: "ab" matches "XAB12", and an empty string matches every
      // vehicle.
      parkedVehicles.filter { parkedVehicle ->
        parkedVehicle.registrationNumber.lowercase().contains(searchText.lowercase())
      }
    } else {
      parkedVehicles
    }
  }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

  fun refreshParkedVehicleFlow() {
    viewModelScope.launch {
      setIsLoading(true)

      val parkedVehicleResponse = parkingDebugRequestComponent.getParkedVehicles()
      // A missing body or missing list yields null, which the filtered flow passes on as null.
      val parkedVehicles = parkedVehicleResponse
        .body()
        ?.parkedVehicles
        ?.map(ParkedVehicle::fromDto)
      parkedVehiclesMsFlow.value = parkedVehicles
      setIsLoading(false)
    }
  }

  fun setSearchText(text: String?) {
    searchTextMsFlow.value = text
  }

  companion object {
    fun forPreview() = ParkedVehicleListViewModel(ParkingDebugRequestComponent.forPreview())
  }
}
