/*
 * Interface that joins the EV product-selection provider protocol with NavigationTarget and adds
 * no members.
 */
package app.dispatch3;

import dialogs.NavigationTarget;

import torsaria.flowcomponents.ev.product_selection.EVChargingProductSelectionProviderProtocol;

public interface ProductSelectionCallbacks extends EVChargingProductSelectionProviderProtocol, NavigationTarget {
}
