/*
 * Declares the screen the provider component pushes: it answers the start-time protocol and is a
 * navigation target identified by a popover key.
 */
package dk.brarono.okbilistkit.components.models.parking

import dialogs.NavigationTarget
import dialogs.PopoverNavKey
import torsaria.flowcomponents.parking.product_selection.initial_product.ParkingProductInitialProductProviderProtocol

interface ParkingProductInitialProductProviderNavigationStepInterface :
  ParkingProductInitialProductProviderProtocol,
  NavigationTarget {
  override val navigationIdentifier: PopoverNavKey
}
