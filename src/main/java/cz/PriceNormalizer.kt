package cz

/**
 * A price as the API sends it ("129.00", "12,50") as a number for display: whole prices lose
 * their decimals ("129"), others keep them ("12.5"). Text that is no number is kept as it is.
 */
fun normalizePrice(price: String): Any =
    price.trim().replace(',', '.').toDoubleOrNull()
        ?.let { if (it % 1.0 == 0.0) it.toLong() else it }
        ?: price
