/*
 * Bundles what a payment method selection needs as a Component that is also a PaymentDisplay. It
 * carries the product type and its restrictions, the payment method feature, the preferred payment
 * method component, the app configuration, a factory for user components and a login navigation
 * items creator. runLogin reads the factory and items creator from it to build the login flow. The
 * SolveFen flow, payment card creator and message display components are constructor parameters
 * only, not properties.
 */
package app.payment2

import dk.brarono.componentkit3.Component
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.user.login.LoginNavigationItemsCreatorProtocol

import app.solvefen.SolveFenFlowComponent
import app.solvefen.PaymentCardCreatorComponent
import app.bindings.AppConfigurationProvider2
import featurekit.FeatureHolder
import dk.brarono.okbilistkit.features.features.PaymentMethodFeature
import app.flow3.UserComponentFactory

import shape.dk.okbil.pages.messages.MessageDisplayComponent

import torsaria.definitions.ProductType

class PaymentMethodSelectionRequest(
    val productType: ProductType,
    val restrictions: List<String>,
    val feature: FeatureHolder<PaymentMethodFeature>,
    val preferredPaymentMethodComponent: PreferredPaymentMethodComponentInterface,
    val appConfigurationComponent: AppConfigurationProvider2,
    solveFenFlowComponent: SolveFenFlowComponent,
    paymentCardCreatorComponent: PaymentCardCreatorComponent,
    messageDisplayComponent: MessageDisplayComponent,
    val userComponentFactory: UserComponentFactory,
    val loginNavigationItemsCreator: LoginNavigationItemsCreatorProtocol
) : Component(),
    PaymentDisplay
