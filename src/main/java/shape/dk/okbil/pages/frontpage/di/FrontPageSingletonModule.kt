/*
 * Dagger module that provides the front page station observer, built around the injected station
 * transaction cache.
 */
package shape.dk.okbil.pages.frontpage.di

import dagger.Module
import dagger.Provides
import dk.brarono.okbilistkit.components.models.transaction.station.StationTransactionCacheComponentProtocol
import javax.inject.Singleton
import shape.dk.okbil.pages.frontpage.FrontPageStationObserverComponent

@Module
interface FrontPageSingletonModule {

    companion object {

        @Provides
        @Singleton
        fun frontPageStationObserverComponent(
            stationTransactionCacheComponent: StationTransactionCacheComponentProtocol,
        ): FrontPageStationObserverComponent {
            return FrontPageStationObserverComponent(
                stationTransactionCacheComponent = stationTransactionCacheComponent
            )
        }

    }
}
