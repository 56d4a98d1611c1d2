package torsaria.flowcomponents.ev.receipt.roaming

/**
 * Contract representing operator information for EV Roaming Transactions
 */
data class EVRoamingOperatorInfo(val name: String, val code: String, val logoUrl: String?)
