/*
 * Lists the five receipt categories a filter can pick: fuel, wash, parking, EV and home charging.
 */
package dk.brarono.feature.common.receipts.filter.domain

enum class ReceiptFilterType {
    FUEL,
    WASH,
    PARKING,
    EV,
    HOME_CHARGING,
}
