/*
 * Declares the filter component over BrameZaOptions: callers read or replace the current options,
 * test connectors against them, build search request parameters from them, and observe the options
 * and the default-filter flags.
 */
package dk.brarono.evcharging.remote.model.filter

import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaOptions
import dk.brarono.evcharging.remote.entities.filter.entity.SearchRequestParameterDTO
import dk.brarono.evcharging.shared.entities.EVConnector
import kotlinx.coroutines.flow.Flow

interface BrameZaComponentProtocol {

    suspend fun currentFilter(): BrameZaOptions

    val currentFilterIsDefault: Flow<Boolean?>
    val currentFilterIsDefaultExcludingRoaming: Flow<Boolean?>

    suspend fun setNewFilter(filter: BrameZaOptions)

    suspend fun isFilteredIn(connector: EVConnector): Boolean
    suspend fun isFilteredOut(connector: EVConnector): Boolean

    suspend fun searchRequestParameters(): SearchRequestParameterDTO

    val brameZaOptionFlow: Flow<BrameZaOptions?>
}
