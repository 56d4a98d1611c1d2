package app.evcharging.home

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.common.ChargerLoaded
import app.common.DarkTheme
import app.common.ErrorState
import app.common.LoadingState2
import app.compose.map.BrandBadge
import app.compose.map.EvBrandBadges
import app.compose.map.RestrictedBrandBadge
import app.compose.map.RoamingBrandBadge
import app.network.errors.ApiResult
import dk.brarono.oknetwork.error.NetworkingCoroutines
import app.network.errors.ErrorResult
import app.network.errors.SuccessResult
import app.parking.CoroutineActionLambda
import app.jalverex.ChargingState
import app.jalverex.JalveRexViewModel
import coil.Coil
import coil.request.ImageRequest
import app.calsalio.SuspendDispatchLambda
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.jalverex.entities.WashProductsResponse
import flowutil.FlowBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Loads the brand logo of [station] and marks the slot [lambdaIndex] in [staleImages]
 * once the request has finished. Nothing happens when the station has no logo.
 */
internal fun preloadStationLogo(
    chargers: List<EVChargingLocation>,
    station: EVChargingStation,
    context: Context,
    staleImages: SnapshotStateMap<Int, Boolean>,
    lambdaIndex: Int,
): suspend CoroutineScope.() -> Unit = {
    val charger = chargers.firstOrNull { it.locationId == station.id }
    val isRestricted = charger?.isRestricted == true
    val badge: BrandBadge? = when {
        // Restricted is checked before roaming, so a restricted roaming station gets the
        // restricted badge; the operator name falls back to the station name when the organization
        // name is null.
        isRestricted -> RestrictedBrandBadge(
            organizationName = station.organizationName ?: station.name,
            logoLink = station.compactOrganizationLogoLink,
        )

        // Reached only for unrestricted stations whose source is exactly "Roaming"; any other
        // source gets no badge, and nothing is preloaded.
        station.source == "Roaming" -> RoamingBrandBadge(
            operatorCode = station.operatorCode,
            logoUrl = station.operatorLogoUrl,
            compactLogoLink = station.operatorLogoUrl,
        )

        else -> null
    }
    val label = badge?.let { EvBrandBadges.brandLabel(it) }
    if (label != null) {
        // Reached only when a badge produced a label, so stations without a logo never touch the
        // image loader.
        val imageLoader = Coil.imageLoader(context)
        val builder = ImageRequest.Builder(context).data(label)
        builder.allowHardware(false)
        // The slot is marked only after execute returns, so readers of staleImages see it once the
        // request has finished.
        imageLoader.execute(builder.build())
        // Only an absent slot is set, so a value already stored for this index is never
        // overwritten; the snapshot map write notifies readers of the state.
        if (staleImages[lambdaIndex] == null) {
            staleImages[lambdaIndex] = true
        }
    }
}

/**
 * Emits the states of the wash products request: an error when no token is available,
 * otherwise a loading state followed by either an error or the loaded products.
 */
internal fun washProductsBlock(
    repository: FlowBuilder,
): suspend FlowCollector<Any>.() -> Unit = {
    val token = withContext(repository.stateSource.dispatcher) {
        repository.stateSource.deviceId().waitForResult().valueOrNull
    }
    if (token == null) {
        // Without a token only the error is emitted; no loading state precedes it.
        emit(ErrorState(Error()))
    } else {
        // The loading state goes out before the network call, so collectors see it while the
        // request is in flight.
        emit(LoadingState2(DarkTheme.INSTANCE))
        val errorConfig = repository.errorConfig
        // A fresh handler is built for each request from the repository's current error config.
        val networkErrorHandler = NetworkErrorHandler(
            errorConfig.errorHandler,
            false,
            errorConfig.requestErrorParser,
        )
        val result = NetworkingCoroutines.executeSuspend(
            repository.dispatcher,
            repository.errorHandler,
            networkErrorHandler,
            CoroutineActionLambda(token, repository, 6)::invoke,
        )
        // Any result other than ErrorResult or SuccessResult throws, ending the flow with that
        // exception instead of emitting a state.
        when (result) {
            is ErrorResult -> emit(ErrorState(Error()))
            // The API answers with the Retrofit Response (HTTP errors too); the products are its
            // body, which an error status leaves null.
            is SuccessResult -> ((result.value as Response<*>).body() as WashProductsResponse?).let { body ->
                emit(if (body == null) ErrorState(Error()) else ChargerLoaded(body.jalveRexDataContract.washProducts))
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}

/** Observes the products for the given arguments and hands every value to a [ChargingState] (kind 1). */
internal fun collectProducts(
    viewModel: JalveRexViewModel,
    id: String,
    name: String,
    number: Int?,
    index: Int,
): suspend CoroutineScope.() -> Unit = {
    val products = viewModel.repository.observe(index, number, id, name)
    products.collect(ChargingState(viewModel, 1))
}
