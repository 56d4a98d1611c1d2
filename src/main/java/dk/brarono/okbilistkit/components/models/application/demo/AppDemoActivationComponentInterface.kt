/*
 * Demo activation listens for OK card add and remove notifications and adds nothing else.
 */
package dk.brarono.okbilistkit.components.models.application.demo

import dk.brarono.okbilistkit.components.models.payment.OKCardAddedOrRemovedObserverProtocol

interface AppDemoActivationComponentInterface: OKCardAddedOrRemovedObserverProtocol { }
