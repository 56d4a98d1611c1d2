/*
 * Supplies values on demand through a single no-argument function whose variant, fixed at
 * construction, picks what invoke returns. The branches cover empty callbacks, charging-guide
 * analytics events, the current time, objects assembled from the dependency graph, kotlinx
 * serialization serializers and an image disk cache sized from the storage volume. The provider
 * keeps no results of its own; each invoke evaluates its branch again, so callers that need one
 * shared instance must hold on to it.
 */
package access_groups;

import android.os.StatFs;

import dk.brarono.consumption_overview_domain.BrareRixAppSheetPeriod;
import dk.brarono.consumption_overview_model.components.request.BrareRixAppSheetRequest;
import dk.brarono.consumption_overview_model.components.request.BrareRixAppSheetsInfoRequest;
import dk.brarono.evcharging.remote.entities.EVCharger;
import dk.brarono.evcharging.remote.entities.EVChargingStation;
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol;
import dk.brarono.evcharging.remote.model.locations.EVChargingLocationsComponentProtocol;
import dk.brarono.evcharging.shared.entities.EVConnector;
import dk.brarono.okbilistkit.components.pages.find.station.popover.StationPopoverVehicleSelectionPageComponent;
import dk.brarono.okbilistkit.components.pages.find.station.popover.VehicleSelectionSetupData;
import dk.brarono.okbilistkit.entities.coop.CoopCampaign;
import dk.brarono.okbilistkit.entities.find.MapFilter;
import dk.brarono.trackingkit.tracking.AnalyticsTracker$Event$frontPage;

import app.action.ChargingGuidePresented;
import app.action.ChargerAccessChargingGuide;
import app.action.EventDispatcher;
import app.action.RemoteCharging2;
import dagger.hilt.android.EntryPointAccessors;
import app.bindings.AppContext;
import app.defaults.PaymentCardDefaults;
import app.defaults.ServiceHolder;
import app.di2.AppComponent;
import coil3.disk.RealDiskCache;
import app.location.LocationNavigator;
import app.logging2.Logger2;
import app.map.LocationRepository;
import pointofinterest.PointOfInterestCardModeComponentProtocol;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;
import app.wash.api.VelteTecCardDefaults;
import app.wash.api.ServiceLocator;

import java.io.File;
import java.time.Instant;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

import okio.FileSystem;
import okio.Path;

import shape.dk.okbil.pages.find.point_of_interest_card.EVChargingLocationMapSelectionStateComponentProtocol;
import shape.dk.okbil.pages.find.point_of_interest_card.EVChargingMapPageComponent;
import shape.dk.okbil.pages.find.point_of_interest_card.OKStationMapSelectionStateComponentProtocol;
import shape.dk.okbil.pages.find.point_of_interest_card.PointOfInterestCardPageComponent;

public final class DependencyProvider implements Function0 {

    /**
     * Values 0 to 28 have their own case; anything else, negatives included, reaches the default
     * branch.
     */
    public final int variant;

    public DependencyProvider(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        // Read once up front because variants 3 and 4 both wrap this same guide object in their
        // event.
        ChargerAccessChargingGuide chargerAccessChargingGuide = ChargerAccessChargingGuide.INSTANCE;
        switch (variant) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                // Identical to variant 4: a charging-guide-presented event nested in
                // remote-charging and front-page wrappers, then Unit.
                EventDispatcher.INSTANCE.sendEvent(new AnalyticsTracker$Event$frontPage(new RemoteCharging2(new ChargingGuidePresented(chargerAccessChargingGuide))));
                return Unit.INSTANCE;
            case 4:
                EventDispatcher.INSTANCE.sendEvent(new AnalyticsTracker$Event$frontPage(new RemoteCharging2(new ChargingGuidePresented(chargerAccessChargingGuide))));
                return Unit.INSTANCE;
            // Variants 5 and 6 are the empty default callbacks (onFinish of the micro-onboarding
            // flow, onClick of the MobilePay notice content).
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                // Taken at the moment of each call, not at construction.
                return Instant.now();
            case 8: {
                PaymentCardDefaults.Companion.getClass();
                // Throws ClassCastException if the registered service is not an AppComponent.
                AppComponent appComponent = (AppComponent) ServiceHolder.getService();
                // Each dependency is pulled from the component's providers at call time. The map
                // page component is built here around the charging provider's value, and the
                // station component comes from the component's own factory method.
                return new PointOfInterestCardPageComponent(appComponent.pointOfInterestCardModeComponentProvider.get(), appComponent.locationRepositoryProvider.get(),
                        appComponent.okStationMapSelectionStateComponentProvider.get(),
                        appComponent.evChargingLocationMapSelectionStateComponentProvider.get(), appComponent.locationNavigatorProvider.get(),
                        new EVChargingMapPageComponent(appComponent.evChargingComponentProvider.get()), appComponent.createStationComponent(),
                        appComponent.evChargingLocationsComponentProvider.get());
            }
            case 9: {
                VelteTecCardDefaults.Companion.getClass();
                // Resolved through the service locator on every call instead of being stored.
                return ServiceLocator.getService().userValidationMonitorProvider.get();
            }
            case 10: {
                // Standard setup data with a null argument is the input handed to the factory's
                // create below.
                VehicleSelectionSetupData.Standard standard = new VehicleSelectionSetupData.Standard(null);
                VelteTecCardDefaults.Companion.getClass();
                return ServiceLocator.getService().stationPopoverVehicleSelectionFactoryProvider.get()
                        .create(standard);
            }
            case 11:
                // The string becomes the serial name of the enum's descriptor, and the constants
                // passed in are the ones the serializer can encode and decode, so a constant added
                // to the enum is picked up without changing this line.
                return EnumsKt.createSimpleEnumSerializer("dk.brarono.okbilistkit.entities.coop.CoopCampaign.InAppCampaignType", CoopCampaign.InAppCampaignType.values());
            case 12:
                // Looks up the entry point through the application context held by AppContext, so
                // it only works once that context has been set.
                return EntryPointAccessors.fromApplication(AppContext.getInstance().getContext(), VelteTecCardDefaults.class);
            case 13: {
                FileSystem fileSystemInstance = FileSystem.SYSTEM;
                EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
                // The directory lives under the system temporary directory. A null path fails fast
                // with IllegalStateException before any size is measured.
                Path pathFrom = FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("coil3_disk_cache");
                if (pathFrom == null) {
                    throw new IllegalStateException("directory == null");
                }
                // 10 MiB fallback, kept whenever measuring the volume throws.
                long maxSize = 10485760L;
                try {
                    File file = pathFrom.toFile();
                    // The mkdir result is ignored, so an existing directory is fine; if creation
                    // fails, StatFs can throw and the fallback size stays.
                    file.mkdir();
                    String absolutePath = file.getAbsolutePath();
                    StatFs statFs = new StatFs(absolutePath);
                    // Total volume size is block size times block count. For a 64 GiB volume, 2%
                    // is about 1.3 GiB, clamped down to 250 MiB; for a 256 MiB volume, 2% is about
                    // 5 MiB, raised to 10 MiB.
                    long blockCountLong = statFs.getBlockCountLong();
                    // 2% of the volume, kept between 10 MiB and 250 MiB
                    maxSize = RangesKt.coerceIn((long) (0.02 * (statFs.getBlockSizeLong() * blockCountLong)), 10485760L, 262144000L);
                } catch (Exception ignored) {
                }
                // The size is fixed when the cache is created and is not re-measured later.
                return new RealDiskCache(maxSize, pathFrom, fileSystemInstance, emptyCoroutineContext);
            }
            case 14:
                // Records the cancellation in the log and returns Unit; nothing else is undone
                // here.
                Logger2.INSTANCE.log("Cancelled loading payment method information");
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                // Variants 16 to 18 return the serializers of MapFilter, its nested stations class
                // and the sheet period type.
                return MapFilter.Companion.serializer();
            case 17:
                return MapFilter.stations.Companion.serializer();
            case 18: {
                BrareRixAppSheetRequest.Companion companion = BrareRixAppSheetRequest.Companion;
                return BrareRixAppSheetPeriod.Companion.serializer();
            }
            case 19: {
                BrareRixAppSheetRequest.Companion companion = BrareRixAppSheetRequest.Companion;
                // Variants 19 to 26 all return equal list-of-strings serializers, each a new
                // instance.
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            }
            case 20: {
                BrareRixAppSheetRequest.Companion companion = BrareRixAppSheetRequest.Companion;
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            }
            case 21: {
                BrareRixAppSheetRequest.Companion companion = BrareRixAppSheetRequest.Companion;
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            }
            case 22: {
                BrareRixAppSheetsInfoRequest.Companion companion = BrareRixAppSheetsInfoRequest.Companion;
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            }
            case 23: {
                BrareRixAppSheetsInfoRequest.Companion companion = BrareRixAppSheetsInfoRequest.Companion;
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            }
            case 24: {
                BrareRixAppSheetsInfoRequest.Companion companion = BrareRixAppSheetsInfoRequest.Companion;
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            }
            case 25: {
                BrareRixAppSheetsInfoRequest.Companion companion = BrareRixAppSheetsInfoRequest.Companion;
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            }
            case 26: {
                BrareRixAppSheetsInfoRequest.Companion companion = BrareRixAppSheetsInfoRequest.Companion;
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            }
            case 27: {
                EVCharger.Companion companion = EVCharger.Companion;
                // Each list element is encoded with the connector's own serializer.
                return new ArrayListSerializer(EVConnector.Companion.serializer());
            }
            case 28: {
                EVCharger.Companion companion = EVCharger.Companion;
                // Variant 28 and the default branch both return a list-of-ints serializer.
                return new ArrayListSerializer(IntSerializer.INSTANCE);
            }
            default: {
                EVChargingStation.Companion companion = EVChargingStation.Companion;
                return new ArrayListSerializer(IntSerializer.INSTANCE);
            }
        }
    }
}
