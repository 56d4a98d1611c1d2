package barcodedata

/**
 * The link a scanned barcode carries, with the barcode value type it was read as (4: a link).
 */
class BarcodeUrl(@JvmField val url: String?, @JvmField val valueType: Int)
