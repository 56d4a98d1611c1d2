package com.android.volley.toolbox

import dk.brarono.evcharging.shared.entities.EVConnector
import dk.brarono.okbilistkit.entities.faq.FaqObj

/**
 * The app's list orderings, chosen by kind. Kind 4: FAQ entries by rating, highest first (the
 * order the FAQ page component documents for its list). Kinds 7 (the car's connector list) and
 * 23: a station's connectors by the number shown for them, lowest first. A kind without an
 * ordering here is refused.
 */
class a_2(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        4 -> (b as FaqObj).rating.compareTo((a as FaqObj).rating)
        7, 23 -> (a as EVConnector).effectiveStationNumber.compareTo((b as EVConnector).effectiveStationNumber)
        else -> throw IllegalArgumentException("No ordering of kind $kind")
    }
}
