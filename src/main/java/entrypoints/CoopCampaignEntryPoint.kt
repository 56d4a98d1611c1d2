package entrypoints

import api.RetrofitFactory
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dk.brarono.okbilistkit.components.models.coop.CoopMembershipComponentInterface
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import kotlinx.coroutines.CoroutineDispatcher

/**
 * What the parking quick receipt reads from the application's component to build its Coop
 * campaign provider: the Retrofit factory for the OK Bilist service, the two error handlers, the
 * Coop membership and the IO dispatcher.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface CoopCampaignEntryPoint {
    fun serviceClient(): RetrofitFactory
    fun networkErrorHandler(): NetworkErrorHandler
    fun networkErrorComponent(): NetworkErrorHandler2
    fun coopMembershipComponent(): CoopMembershipComponentInterface
    fun ioDispatcher(): CoroutineDispatcher
}
