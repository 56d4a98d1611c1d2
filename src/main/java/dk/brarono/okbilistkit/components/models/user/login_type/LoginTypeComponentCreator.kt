/*
 * Chooses which login-type component to build for a given login reason. Both card-adding reasons
 * always get the e-mail based LoginTypeComponent. For any other reason the registered payment
 * methods are loaded first. If there is exactly one consumer OK card and it has a customer e-mail,
 * an AlternativeLoginTypeComponent is built from that card's e-mail and name. In every other case,
 * including a failed payment lookup, the e-mail based component is returned, and each branch
 * completes the promise with success.
 */
package dk.brarono.okbilistkit.components.models.user.login_type

import javax.inject.Provider
import app.errors.Marker
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.user.AlternativeLoginFlowProviderInterface
import dk.brarono.okbilistkit.components.models.user.UserEmailProviderInterface
import dk.brarono.okbilistkit.components.models.user.api.UserApiComponentInterface
import dk.brarono.okbilistkit.components.models.user.email_validation.EmailValidationInterface
import dk.brarono.okbilistkit.entities.user.LoginReason
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentMethodType
import dk.brarono.okdevicekit.model.identification.device.DeviceIdComponentInterface

class LoginTypeComponentCreator(
        private val registeredPaymentMethodComponent: RegisteredPaymentMethodComponentInterface,
        private val alternativeLoginTypeProviderComponent: AlternativeLoginFlowProviderInterface,
        private val emailValidation: EmailValidationInterface,
        private val deviceIdComponent: DeviceIdComponentInterface,
        private val errorHandlerComponent: Marker,
        private val userEmailProvider: UserEmailProviderInterface,
        private val createUserApiComponent: Provider<UserApiComponentInterface>
) : Component(), LoginTypesComponentInterface {

    /**
     * The two card-adding reasons skip the payment-method lookup entirely.
     */
    override fun createLoginTypeComponent(loginReason: LoginReason): Promise<LoginTypeComponentInterface, Exception, Any?> = promiseAsync {
        if (loginReason == LoginReason.addPaymentCard || loginReason == LoginReason.AddPSPCard) {
            return@promiseAsync success(LoginTypeComponent(
                    emailValidation,
                    deviceIdComponent,
                    errorHandlerComponent,
                    userEmailProvider,
                    createUserApiComponent,
                    loginReason
            ))
        }

        // A failed lookup leaves this null, and the method then falls back to the e-mail flow
        // instead of failing the promise.
        val payments = registeredPaymentMethodComponent.allPaymentMethods().waitForResult().valueOrNull
        if (payments == null) {
            return@promiseAsync success(LoginTypeComponent(emailValidation, deviceIdComponent, errorHandlerComponent, userEmailProvider, createUserApiComponent, loginReason))
        }

        // The type filter runs before the cast, so only methods whose type is okCard are cast to
        // OkCard.
        val cardsWithEmail = payments.asSequence()
                .filter { it.type == PaymentMethodType.okCard }
                .map { it as OkCard }
                .filter { it.cardType == OkCard.OKCardType.consumer }
                .toList()

        // For example, one consumer card plus a non-consumer OK card gives a list of one, which
        // can take the alternative path, while two consumer cards give a list of two and fall
        // through to the e-mail flow.
        if (cardsWithEmail.size == 1) {
            val consumerCard = cardsWithEmail.first()

            // A single consumer card with an empty customer e-mail also falls through to the
            // default below.
            if (consumerCard.customerEmail.isNotEmpty()) {
                return@promiseAsync success(AlternativeLoginTypeComponent(consumerCard.customerEmail, consumerCard.name, alternativeLoginTypeProviderComponent))
            }
        }

        return@promiseAsync success(LoginTypeComponent(emailValidation, deviceIdComponent, errorHandlerComponent, userEmailProvider, createUserApiComponent, loginReason))
    }
}
