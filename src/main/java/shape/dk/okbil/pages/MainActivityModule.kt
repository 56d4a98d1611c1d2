/*
 * Dagger module for the main activity's graph. It binds interfaces to the main activity, the main
 * view model and the station-selection components. Its companion provides view models by walking a
 * chain of properties: MainViewModel gives FindViewModelPager, which gives MapViewModel and the
 * process-indicator view model. Because each step reads a property of the previous object, every
 * injected piece is the instance owned by the one MainViewModel.
 */
package shape.dk.okbil.pages

import android.content.Context
import dagger.Binds
import dagger.Module
import dagger.Provides
import dk.brarono.okbilistkit.components.pages.find.station.popover.StationInformationTransitioner
import dk.brarono.sharedapplication.ui.activities.ActivityStarter as CircleShadowHelper
import shape.dk.okbil.pages.find.FindViewModelPager
import shape.dk.okbil.pages.find.MapViewModel
import shape.dk.okbil.pages.find.nearby_services.NearbyServicesComponentProtocol
import shape.dk.okbil.pages.multipleevstations.MultipleEVStationSelectionComponentProtocol
import shape.dk.okbil.pages.multipleevstations.MultipleIxneRenSelectionComponent
import shape.dk.okbil.pages.multiplestations.MultipleStationSelectionComponent
import shape.dk.okbil.pages.multiplestations.MultipleStationSelectionComponentProtocol

@Module
interface MainActivityModule {

    @Binds
    fun stationInformationTransitioner(mainAct: MainActivity): StationInformationTransitioner

    @Binds
    fun mainViewModel(viewModel: MainViewModel): MainViewModelInterface

    @Module
    companion object {
        /**
         * Requires the injected Context to be the MainActivity itself; any other context makes the
         * cast throw.
         */
        @Provides
        fun mainAct(context: Context): MainActivity = context as MainActivity

        @Provides
        fun findViewModelPager(mainViewModel: MainViewModel) = mainViewModel.findViewModelPager

        @Provides
        fun mapViewModel(findViewModelPager: FindViewModelPager) = findViewModelPager.mapViewModel

        /**
         * Widens the map's nearby-services component to its protocol type.
         */
        @Provides
        fun nearbyService(mapViewModel: MapViewModel): NearbyServicesComponentProtocol = mapViewModel.nearbyServicesComponent

        @Provides
        fun processIndicatorContainerViewModel(findViewModelPager: FindViewModelPager) = findViewModelPager.processIndicatorContainerViewModel

        @Provides
        fun multipleStationSelectionComponent(mainViewModel: MainViewModel) = mainViewModel.multipleStationSelectionComponent

        fun multipleStationSelectionComponentProtocol(mainVM: MainViewModelInterface): MultipleStationSelectionComponentProtocol = mainVM.multipleStationSelectionComponent
    }

    @Binds
    fun multipleStationSelectionComponentProtocol(component: MultipleStationSelectionComponent): MultipleStationSelectionComponentProtocol

    @Binds
    fun multipleEVSelectionComponent(component: MultipleIxneRenSelectionComponent): MultipleEVStationSelectionComponentProtocol

    @Binds
    fun activityStarter(mainAct: MainActivity): CircleShadowHelper
}
