package torsaria.flowcomponents.station.wash

/**
 * Copies the product with the free-wash (VelteTec subscription) flag cleared, keeping its price.
 */
internal fun WashProduct.withoutVelteTecPrice() = WashProduct(
        id = id.toInt(),
        stationID = stationID,
        displayID = displayID,
        name = name,
        secondaryName = secondaryName,
        longDescription = longDescription,
        price = price,
        isVelteTec = false,
        isSelectable = isSelectable,
        addOnProduct = addOnProduct
)
