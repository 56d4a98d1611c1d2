/*
 * Extension helpers for selecting add-ons and formatting prices.
 */
package torsaria.flowcomponents.station.wash

fun WashProduct.AddOnProduct.withIsSelectedAddOnProduct(isSelected: Boolean): WashProduct.AddOnProduct =
        copy(isSelected = isSelected)

/**
 * Empty input stays empty, and "49" becomes "49 Kr.".
 */
internal fun String.withKroner(): String =
        if (isEmpty()) {""} else {"$this Kr."}
