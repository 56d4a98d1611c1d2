/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package torsaria.flowcomponents.ev.receipt

interface SharedEVChargingPurchaseReceiptProviderProtocol
