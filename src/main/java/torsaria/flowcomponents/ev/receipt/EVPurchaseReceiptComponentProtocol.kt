package torsaria.flowcomponents.ev.receipt

import torsaria.flowcomponents.PurchaseReceiptComponentProtocol

/**
 * Purchase receipt component.
 */
interface EVPurchaseReceiptComponentProtocol: PurchaseReceiptComponentProtocol
