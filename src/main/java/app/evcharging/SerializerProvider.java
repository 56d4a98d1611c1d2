/*
 * Supplies lazily built values keyed by an integer chosen at construction, and runs only that
 * variant's branch on every invoke() call. Most branches return kotlinx.serialization serializers
 * for charging, receipt, parking-agreement and route entities. A few return a lite-mode
 * GoogleMapOptions, a refresh component from the service locator, or Unit. The class keeps no
 * cache, so a caller that needs one shared instance must hold on to the result itself.
 */
package app.evcharging;

import com.google.android.gms.maps.GoogleMapOptions;

import app.di2.AppComponent;
import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.StringSerializer;
import app.wash.api.VelteTecCardDefaults;
import app.wash.api.ServiceLocator;

import dk.brarono.evcharging.home.entities.RennoFenCharger;
import dk.brarono.evcharging.home.entities.RennoFenConnector;
import dk.brarono.evcharging.home.entities.TelmeNexFlag;
import dk.brarono.evcharging.home.entities.RennoFenReceipt;
import dk.brarono.evcharging.home.entities.RennoFenSchedulingFeatureFlag;
import dk.brarono.evcharging.home.entities.RennoFenStation;
import dk.brarono.evcharging.home.entities.RennoFenTransaction;
import dk.brarono.evcharging.pricing.EVPricingId;
import dk.brarono.evcharging.pricing.ElectricityPricingZone;
import dk.brarono.evcharging.remote.entities.EVChargingStation;
import dk.brarono.evcharging.remote.entities.EVNearbyData;
import dk.brarono.evcharging.remote.entities.EVNearbyLocation;
import dk.brarono.evcharging.remote.entities.Filters;
import dk.brarono.evcharging.remote.entities.accessgroup.EVAccessGroup;
import dk.brarono.evcharging.remote.entities.accessgroup.EVAccessGroupLocation;
import dk.brarono.evcharging.shared.entities.EVChargerVisibility;
import dk.brarono.evcharging.shared.entities.EVChargingPlugSpeed;
import dk.brarono.evcharging.shared.entities.EVConnector;
import dk.brarono.evcharging.shared.entities.EVPlug;
import dk.brarono.evcharging.shared.entities.EVSource;
import dk.brarono.evcharging.shared.entities.EVChargingStatus;
import dk.brarono.okbilistkit.entities.lpr_agreement.LPRParkingPriceDetails;
import dk.brarono.okbilistkit.entities.lpr_agreement.LprAgreementResponse;
import dk.brarono.okbilistkit.entities.map.Route;
import dk.brarono.okbilistkit.entities.map.Steps;
import dk.brarono.okdevicekit.model.receipts.OKReceiptType;
import dk.brarono.okdevicekit.model.receipts.ReceiptPaymentMethodInformationProtocol;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;


public final class SerializerProvider implements Function0 {
    /**
     * Fixed at construction and selects the branch in invoke(). Values 0 to 28 each have their own
     * case, and any other value, negatives included, falls through to the route-steps list
     * serializer.
     */
    public final int variant;

    public SerializerProvider(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Reads the owning entity's companion and discards it; the returned serializer
                // does not use it.
                EVChargingStation.Companion.getClass();
                // Builds a plain enum serializer from the enum's fully qualified serial name and
                // every constant returned by values().
                return EnumsKt.createSimpleEnumSerializer("dk.brarono.evcharging.shared.entities.EVChargerVisibility", EVChargerVisibility.values());
            case 1:
                EVChargingStation.Companion.getClass();
                return EVChargingPlugSpeed.Companion.serializer();
            case 2:
                EVChargingStation.Companion.getClass();
                // Wraps the element serializer, so the value it serves is encoded as a list of
                // connectors rather than a single one.
                return BuiltinSerializersKt.ListSerializer(EVConnector.Companion.serializer());
            case 3:
                EVNearbyData.Companion.getClass();
                return BuiltinSerializersKt.ListSerializer(EVNearbyLocation.Companion.serializer());
            case 4:
                EVNearbyLocation.Companion.getClass();
                return EVSource.Companion.serializer();
            case 5:
                EVNearbyLocation.Companion.getClass();
                return EVChargingPlugSpeed.Companion.serializer();
            case 6:
                Filters.Companion.getClass();
                return BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE);
            case 7:
                // Creates a new options object on each call with lite mode switched on, so one
                // caller's changes never reach another map.
                GoogleMapOptions googleMapOptions = new GoogleMapOptions();
                googleMapOptions.liteMode(true);
                return googleMapOptions;
            case 8:
                VelteTecCardDefaults.Companion.getClass();
                // Asks the app component obtained from the service locator for a refresh component
                // each time this variant is invoked.
                return ServiceLocator.component().createRefreshComponent();
            case 9:
                return BuiltinSerializersKt.ListSerializer(LprAgreementResponse.Companion.serializer());
            case 10:
                return BuiltinSerializersKt.ListSerializer(LPRParkingPriceDetails.Companion.serializer());
            case 11:
                // Variants 11, 12 and 25 do nothing and return Unit, so they act as no-op
                // callbacks.
                return Unit.INSTANCE;
            case 12:
                // The active-transaction card preview's empty onClick.
                return Unit.INSTANCE;
            case 13:
                RennoFenCharger.Companion.getClass();
                return BuiltinSerializersKt.ListSerializer(RennoFenConnector.Companion.serializer());
            case 14:
                RennoFenConnector.Companion.getClass();
                return EVChargingStatus.ConnectorStatus.Companion.serializer();
            case 15:
                RennoFenConnector.Companion.getClass();
                // The serial name includes the nested ACDC enum, and the constants come from
                // EVPlug.ACDC itself.
                return EnumsKt.createSimpleEnumSerializer("dk.brarono.evcharging.shared.entities.EVPlug.ACDC", EVPlug.ACDC.values());
            case 16:
                return TelmeNexFlag.Companion.serializer();
            case 17:
                RennoFenReceipt.Companion.getClass();
                return OKReceiptType.Companion.serializer();
            case 18:
                RennoFenReceipt.Companion.getClass();
                // Polymorphic over the receipt payment-method type with no annotations, so the
                // concrete subclass is picked at runtime from the registered serializers and the
                // encoded class discriminator.
                return new PolymorphicSerializer(Reflection.getOrCreateKotlinClass(ReceiptPaymentMethodInformationProtocol.class), new Annotation[0]);
            case 19:
                return RennoFenSchedulingFeatureFlag.Companion.serializer();
            case 20:
                RennoFenStation.Companion.getClass();
                return ElectricityPricingZone.Companion.serializer();
            case 21:
                RennoFenStation.Companion.getClass();
                return BuiltinSerializersKt.ListSerializer(RennoFenCharger.Companion.serializer());
            case 22:
                RennoFenStation.Companion.getClass();
                return BuiltinSerializersKt.ListSerializer(RennoFenConnector.Companion.serializer());
            case 23:
                RennoFenStation.Companion.getClass();
                return EVPricingId.Companion.serializer();
            case 24:
                RennoFenTransaction.Companion.getClass();
                return EVChargingStatus.SessionStatus.Companion.serializer();
            case 25:
                return Unit.INSTANCE;
            case 26:
                EVAccessGroup.Companion.getClass();
                return BuiltinSerializersKt.ListSerializer(EVAccessGroupLocation.Companion.serializer());
            case 27:
                EVAccessGroupLocation.Companion.getClass();
                return EVChargingPlugSpeed.Companion.serializer();
            case 28:
                return BuiltinSerializersKt.ListSerializer(Route.Companion.serializer());
            default:
                return BuiltinSerializersKt.ListSerializer(Steps.Companion.serializer());
        }
    }
}
