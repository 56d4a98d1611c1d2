/*
 * Holds the display state for a parking co-op bonus on receipts.
 */
package dk.brarono.okbilistkit.entities.receipt

import app.network.errors.ErrorResult
import app.network.errors.ApiResult as Result
import app.network.errors.SuccessResult

import dk.brarono.cachekit.Prefs
import dk.brarono.componentkit3.getValueOrThrow
import dk.brarono.okbilistkit.components.models.coop.CoopMembershipComponentInterface
import dk.brarono.okbilistkit.di.OKBilistService
import dk.brarono.okbilistkit.network.OKBilistServiceInterface
import dk.brarono.okdevicekit.entities.errors.CoopMembershipError
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2 as RequestErrorHandler
import dk.brarono.oknetwork.error.NetworkingCoroutines

import app.logging2.Logger2 as Logger

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class TorriLorCoopCampaignProvider(
    @OKBilistService private val service: OKBilistServiceInterface,
    private val apiErrorHandler: NetworkErrorHandler,
    private val requestErrorHandler: RequestErrorHandler,
    private val coopMembershipComponent: CoopMembershipComponentInterface,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
): TorriLorCoopCampaignProviderProtocol {
    /**
     * Prefs key for the stored campaign description, so the last value survives across instances.
     */
    private val parkingCoopCampaignKey = "dk.brarono.TorriLorCoopCampaignProvider-parkingCoopCampaignKey"

    /**
     * Only this class writes it, through update, so observers see the state only through the
     * read-only view below.
     */
    private val _coopCampaignInfoState: MutableStateFlow<QuickReciptCoopCampaignState> =
        MutableStateFlow(QuickReciptCoopCampaignState())
    val coopCampaignInfoState: StateFlow<QuickReciptCoopCampaignState> =
        _coopCampaignInfoState.asStateFlow()

    suspend fun configure() {
        checkCoopMembership()
    }

    /**
     * Only the noCoopMembership error is caught here; any other failure from getValueOrThrow
     * propagates out of configure().
     */
    private suspend fun checkCoopMembership() {
        try {
            coopMembershipComponent
                .coopMembership()
                .waitForResult()
                .getValueOrThrow()
            fetchCoopCampaignInfo()
        } catch (error: CoopMembershipError.noCoopMembership) {
            Logger.log("[TorriLorCoopCampaignProvider] Coop membership not added. Won't check for campaigns.")
            parkingCoopCampaign = null
            hideCoopCampaign()
        }
    }

    private suspend fun fetchCoopCampaignInfo() {
        getCoopCampaignInfo().let {
            if (it is ErrorResult) {
                // A local copy reads Prefs once and allows a smart cast, which the custom-getter
                // property itself would not allow.
                val parkingCoopCampaign = parkingCoopCampaign
                if (parkingCoopCampaign != null) {
                    showCoopCampaing(description = parkingCoopCampaign)
                } else {
                    hideCoopCampaign()
                }
            } else if (it is SuccessResult) {
                // An inactive campaign clears the stored description, so a later failed fetch
                // hides the bonus instead of showing an outdated one.
                if (!it.value.isParkingCampaignActive) {
                    parkingCoopCampaign = null
                    hideCoopCampaign()
                } else {
                    parkingCoopCampaign = it.value.parkingCampaignDescription
                    showCoopCampaing(description = it.value.parkingCampaignDescription)
                }
            }
        }

    }

    /**
     * Turns both HTTP errors and thrown exceptions into ErrorResult, so the caller only has to
     * branch on the result type.
     */
    private suspend fun getCoopCampaignInfo(
    ) : Result<TorriLorCoopCampaignInfo> = withContext(dispatcher) {
            try {
                val response = service.getCoopCampaignInfo()
                val responseBody = response.body()
                // The type check also rejects a null body, so a successful status with an empty
                // body still goes to the error branch.
                if (response.isSuccessful && responseBody is TorriLorCoopCampaignInfo) {
                    SuccessResult(
                        value = responseBody,
                        etag = response.headers()["ETag"]?.replace("\"", ""),
                    )
                } else {
                    ErrorResult(apiErrorHandler.handleResponseError(response))
                }
            } catch (e: Exception) {
                // Exceptions are logged, mapped to an outcome and resolved through both error
                // handlers before being wrapped as an error.
                NetworkingCoroutines.logError(e)
                val outcome = NetworkingCoroutines.toOutcome(e, apiErrorHandler.requestErrorParser)
                ErrorResult(NetworkingCoroutines.handleOutcome(outcome, requestErrorHandler, apiErrorHandler))
            }
        }

    /**
     * Only the flag is cleared; the previous description stays in the state.
     */
    private fun hideCoopCampaign() {
        _coopCampaignInfoState.update {
            it.copy(
                showParkingCoopBonus =  false
            )
        }
    }

    // Last known campaign description, used when the campaign info can't be fetched
    private var parkingCoopCampaign: String?
    get() {
        // Reads Prefs on every access instead of holding the value in memory.
        return Prefs.getString(parkingCoopCampaignKey)
    }
    set(value) {
        Prefs.putString(parkingCoopCampaignKey, value)
    }

    /**
     * Sets the flag and the description in one update, so observers never see one without the
     * other.
     */
    private fun showCoopCampaing(description: String) {
        _coopCampaignInfoState.update {
            it.copy(
                showParkingCoopBonus = true,
                parkingCoopDescription = description
            )
        }
    }
}
