package dk.brarono.evcharging.pricing;

import dk.brarono.okbilistdebug.di.OkBilistDebugEntryPoint;
import dk.brarono.okbilistdebug.ui.ConfigVarsBottomSheet;
import dk.brarono.okbilistdebug.ui.ConfigVarsBottomSheetKt;
import dk.brarono.okbilistdebug.ui.ConfigVarsHeaderKt;
import dk.brarono.okbilistkit.components.models.coop.network.GetCoopCampaignListResponse;
import dk.brarono.okbilistkit.components.models.free_wash.VelteTecSubscriptionsList;
import dk.brarono.okbilistkit.components.models.payment.payment_card.di.PaymentCardEntryPoint;
import dk.brarono.okbilistkit.components.models.push.notification_permission.PushPermissionComponent;
import dk.brarono.okbilistkit.components.models.user.forgot_password.di.ForgotPasswordInOkBilistEntryPoint;
import dk.brarono.okbilistkit.di.OkBilistEntryPoint;
import dk.brarono.okbilistkit.entities.receipt.EVChargingReceipt;
import dk.brarono.okbilistkit.entities.receipt.OtherReceipt;
import dk.brarono.okbilistkit.entities.receipt.ParkingReceipt;
import dk.brarono.okbilistkit.entities.receipt.PumpReceipt;
import dk.brarono.okbilistkit.entities.receipt.WashReceipt;
import dk.brarono.okbilistkit.network.Tls12SocketFactory;
import dk.brarono.okdevicekit.entities.CreditAgreement;
import dk.brarono.okdevicekit.entities.Device;
import dk.brarono.okdevicekit.entities.MobilePayCard;
import dk.brarono.okdevicekit.entities.PaymentCard;

import kotlin.jvm.functions.Function0;

/**
 * Function0 whose selector picks one of several unrelated factories. Each invoke() calls that
 * factory again, and nothing is cached here.
 */
public final class PricingDependencyProvider implements Function0 {
	/**
	 * Fixed at construction, so a given instance always yields the same kind of object.
	 */
	public final int selector;

	public PricingDependencyProvider(int selector) {
		this.selector = selector;
	}

	@Override
	public final Object invoke() {
		// Cases are positional. Changing a number changes which object every holder of that
		// selector receives.
		switch (selector) {
			case 0:
				// Cases 0 to 2 return serializers for pricing types in this package.
				return EVPricingId.createSerializer();
			case 1:
				return EVPricingId.ZoneId.createZoneSerializer();
			case 2:
				return ElectricityPricingZone.createPricingZoneSerializer();
			case 3:
				return OkBilistDebugEntryPoint.Companion.entryPoint();
			case 4:
				return ConfigVarsBottomSheet.getConfigVariables();
			case 5:
				return ConfigVarsBottomSheetKt.previewNoOpAction();
			case 6:
				return ConfigVarsHeaderKt.doNothing();
			case 7:
				return GetCoopCampaignListResponse.coopCampaignListSerializer();
			case 8:
				return VelteTecSubscriptionsList.subscriptionsSerializer();
			case 9:
				return PaymentCardEntryPoint.Companion.entryPoint();
			case 10:
				return PushPermissionComponent.createMainHandler();
			case 11:
				return ForgotPasswordInOkBilistEntryPoint.Companion.locateEntry();
			case 12:
				return OkBilistEntryPoint.Companion.resolveEntry();
			case 13:
				// Cases 13 to 17 return the payment method serializer of each receipt type.
				return EVChargingReceipt.paymentMethodInformationSerializer();
			case 14:
				return OtherReceipt.paymentMethodSerializer();
			case 15:
				return ParkingReceipt.getPaymentMethodInformationSerializer();
			case 16:
				return PumpReceipt.paymentMethodSerializer();
			case 17:
				return WashReceipt.paymentMethodInformationSerializer();
			case 18:
				return Tls12SocketFactory.createTrustManager();
			case 19:
				return CreditAgreement.createOkCardListSerializer();
			case 20:
				// Cases 20 to 26 each return one of Device's field serializers.
				return Device.creditAgreementsSerializer();
			case 21:
				return Device.manuallyAddedOKCardsSerializer();
			case 22:
				return Device.paymentCardsSerializer();
			case 23:
				return Device.featureFlagsSerializer();
			case 24:
				return Device.vehicleListSerializer();
			case 25:
				return Device.favoriteLocationsSerializer();
			case 26:
				return Device.userConsentsSerializer();
			case 27:
				return MobilePayCard.mobilePayCardSerializer();
			case 28:
				return PaymentCard.paymentCardTypeSerializer();
			// Any selector above 28, or below 0, returns the payment method restrictions
			// serializer.
			default:
				return PaymentCard.paymentMethodRestrictionsSerializer();
		}
	}
}
