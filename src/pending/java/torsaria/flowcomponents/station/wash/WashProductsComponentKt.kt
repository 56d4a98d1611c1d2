package torsaria.flowcomponents.station.wash

/**
 * Copies the product with the free-wash and subscription flags cleared, keeping price as
 * originalPrice.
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
        isSubscription = false,
        addOnProduct = addOnProduct
)
