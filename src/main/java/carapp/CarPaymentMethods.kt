package carapp

import dk.brarono.okbilistkit.components.models.payment.car.CarPreferredPaymentMethodComponent

/** The car home screen's payment methods: [component] knows whether a preferred one is set. */
class CarPaymentMethods(val component: CarPreferredPaymentMethodComponent)
