/*
 * Returns one of many unrelated values chosen by a selector fixed at construction: kotlinx
 * serializers for lists, polymorphic interfaces and an enum, dependency entry points, debug
 * configuration variables, the results of createMainHandler and createTrustManager, or Unit. The
 * result is typed as Object, so each caller must already know which kind its selector yields and
 * cast it. Several selectors yield equal results: 1 and 2, 13 to 17, 19 and 21, and 27 with the
 * default.
 */
package dk.brarono.evcharging.pricing;

import dk.brarono.jalverex.entities.VelteTecSubscription;
import dk.brarono.okbilistdebug.di.OkBilistDebugEntryPoint;
import dk.brarono.okbilistdebug.ui.ConfigVarsBottomSheet;
import dk.brarono.okbilistkit.components.models.payment.payment_card.di.PaymentCardEntryPoint;
import dk.brarono.okbilistkit.components.models.push.notification_permission.PushPermissionComponent;
import dk.brarono.okbilistkit.components.models.user.forgot_password.di.ForgotPasswordInOkBilistEntryPoint;
import dk.brarono.okbilistkit.di.OkBilistEntryPoint;
import dk.brarono.okbilistkit.entities.coop.CoopCampaign;
import dk.brarono.okbilistkit.network.Tls12SocketFactory;
import dk.brarono.okdevicekit.entities.CreditAgreement;
import dk.brarono.okdevicekit.entities.LegacyPaymentCard;
import dk.brarono.okdevicekit.entities.OkCard;
import dk.brarono.okdevicekit.entities.PaymentCard;
import dk.brarono.okdevicekit.entities.PaymentMethodRestrictions;
import dk.brarono.okdevicekit.entities.Vehicle;
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocation;
import dk.brarono.okdevicekit.entities.user_consent.UserConsent;
import dk.brarono.okdevicekit.model.receipts.ReceiptPaymentMethodInformationProtocol;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;

import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.EnumsKt;

public final class PricingDependencyProvider implements Function0 {
	/**
	 * Values outside 0 to 28, including negatives, fall to the default branch rather than failing.
	 */
	public final int selector;

	public PricingDependencyProvider(int selector) {
		this.selector = selector;
	}

	/**
	 * Each call runs the chosen branch again; branches that call a constructor build a new object
	 * every time, so callers wanting one shared instance must keep it themselves.
	 */
	@Override
	public final Object invoke() {
		switch (selector) {
			case 0:
				// The serializer cases build what each @Serializable class's lazy holds: its own
				// serializer, or the serializer of one of its fields (lists of serializable
				// classes, polymorphic interfaces, a plain enum).
				// Cases 0 to 2 return serializers for pricing types in this package.
				return EVPricingId.Companion.serializer();
			case 1:
				return ElectricityPricingZone.Companion.serializer();
			case 2:
				return ElectricityPricingZone.Companion.serializer();
			// Cases 3, 9, 11 and 12 return a companion's getEntry result; case 4 returns
			// ConfigVarsBottomSheet's config variables.
			case 3:
				return OkBilistDebugEntryPoint.Companion.getEntry();
			case 4:
				return ConfigVarsBottomSheet.getConfigVariables();
			// Cases 5 and 6 have no side effect and just return Unit.
			case 5:
				return Unit.INSTANCE; // ConfigVarsBottomSheetKt: previewNoOpAction
			case 6:
				return Unit.INSTANCE; // ConfigVarsHeaderKt: doNothing
			case 7:
				// ListSerializer wraps the element serializer, so the result handles a List of
				// that class and each element goes through the inner serializer.
				return BuiltinSerializersKt.ListSerializer(CoopCampaign.Companion.serializer());
			case 8:
				return BuiltinSerializersKt.ListSerializer(VelteTecSubscription.Companion.serializer());
			case 9:
				return PaymentCardEntryPoint.Companion.getEntry();
			case 10:
				return PushPermissionComponent.createMainHandler();
			case 11:
				return ForgotPasswordInOkBilistEntryPoint.Companion.getEntry();
			case 12:
				return OkBilistEntryPoint.Companion.getEntry();
			case 13:
				// PolymorphicSerializer picks the concrete subclass at runtime from the
				// serializers module, so subclasses must be registered there for these to work.
				return new PolymorphicSerializer<>(Reflection.getOrCreateKotlinClass(ReceiptPaymentMethodInformationProtocol.class));
			case 14:
				return new PolymorphicSerializer<>(Reflection.getOrCreateKotlinClass(ReceiptPaymentMethodInformationProtocol.class));
			case 15:
				return new PolymorphicSerializer<>(Reflection.getOrCreateKotlinClass(ReceiptPaymentMethodInformationProtocol.class));
			case 16:
				return new PolymorphicSerializer<>(Reflection.getOrCreateKotlinClass(ReceiptPaymentMethodInformationProtocol.class));
			case 17:
				return new PolymorphicSerializer<>(Reflection.getOrCreateKotlinClass(ReceiptPaymentMethodInformationProtocol.class));
			case 18:
				// Hands back whatever Tls12SocketFactory.createTrustManager builds; no serializer
				// is involved here.
				return Tls12SocketFactory.createTrustManager();
			case 19:
				return BuiltinSerializersKt.ListSerializer(OkCard.Companion.serializer());
			case 20:
				return BuiltinSerializersKt.ListSerializer(CreditAgreement.Companion.serializer());
			case 21:
				return BuiltinSerializersKt.ListSerializer(OkCard.Companion.serializer());
			case 22:
				return BuiltinSerializersKt.ListSerializer(LegacyPaymentCard.Companion.serializer());
			case 23:
				// Uses the built-in String serializer obtained through String's companion, giving
				// a serializer for a List of String.
				return BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
			case 24:
				return BuiltinSerializersKt.ListSerializer(Vehicle.Companion.serializer());
			case 25:
				return BuiltinSerializersKt.ListSerializer(FavoriteLocation.Companion.serializer());
			case 26:
				return BuiltinSerializersKt.ListSerializer(UserConsent.Companion.serializer());
			case 27:
				return new PolymorphicSerializer<>(Reflection.getOrCreateKotlinClass(PaymentMethodRestrictions.class));
			case 28:
				// The serial name is a fixed literal and the descriptor lists the constants in
				// values() order; renaming the enum class leaves the serial name unchanged.
				return EnumsKt.createSimpleEnumSerializer("dk.brarono.okdevicekit.entities.PaymentCard.PaymentCardType", PaymentCard.PaymentCardType.values());
			default:
				return new PolymorphicSerializer<>(Reflection.getOrCreateKotlinClass(PaymentMethodRestrictions.class));
		}
	}
}
