package torsaria.flowcomponents.station.pump

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Always two decimals, rounded half-even by DecimalFormat's default.
 */
internal fun Double.formatAsPrice(): String {
	// formats the value with Danish separators, e.g. 1.234,50
	return DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale("da"))).format(this)
}

internal fun String.priceStringToDoubleOrNull(): Double? {
	// parses a Danish price string such as 1.234,50

	// check whether a decimal comma precedes the last two characters
	val splits = if (this.trim().dropLast(2).endsWith(",")) {
		this.split(",")
	} else {
		// No decimal comma: "45" becomes "45.00".
		listOf(this, "00")
	}

	// remove all dots from integer part and join it with the fraction part using a dot
	val string = splits[0].replace(".", "") + "." + splits[1]

	return string.toDoubleOrNull()
}
