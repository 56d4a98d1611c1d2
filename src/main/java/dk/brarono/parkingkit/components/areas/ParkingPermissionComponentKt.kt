/*
 * Maps the app environment to a short Danish description and to whether it counts as parking
 * production. Both functions test the same seven types in order; any other type gets an unknown
 * label and counts as production.
 */
package dk.brarono.parkingkit.components.areas

import app.config4.AltServiceUrlsQ
import app.config4.AltServiceUrlsR
import app.config4.AltServiceUrlsS
import app.config4.AltServiceUrlsT
import app.config4.AltServiceUrlsU
import app.config4.AltServiceUrlsV
import app.config4.PriceConstraint as AppEnvironment
import app.config4.ProductionServiceUrls

/**
 * Returns a short description of the app configuration
 */
fun AppEnvironment.appConfigurationDescription(): String {
    // The first matching branch wins; Q, R and V give the same text.
    return when (this) {
        is ProductionServiceUrls -> {
            "App service: Produktion"
        }
        is AltServiceUrlsQ -> {
            "App service: Test 3 - parkering test"
        }
        is AltServiceUrlsR -> {
            "App service: Test 3 - parkering test"
        }
        is AltServiceUrlsS -> {
            "App service: Test 4"
        }
        is AltServiceUrlsT -> {
            "App service: Test 5"
        }
        is AltServiceUrlsU -> {
            "App service: Test 1 - parkering prod"
        }
        is AltServiceUrlsV -> {
            "App service: Test 3 - parkering test"
        }
        else -> "Ukendt Miljø"
    }
}

/**
 * Determines whether the given environment is treated as the parking production environment
 */
fun AppEnvironment.isParkingProdEnvironment(): Boolean {
    // canStartParking skips its warning only when this returns false, so ProductionServiceUrls, U
    // and any unlisted type all trigger it.
    return when (this) {
        is ProductionServiceUrls -> {
            true
        }
        is AltServiceUrlsQ -> {
            false
        }
        is AltServiceUrlsR -> {
            false
        }
        is AltServiceUrlsS -> {
            false
        }
        is AltServiceUrlsT -> {
            false
        }
        is AltServiceUrlsU -> {
            // U counts as production, matching its description.
            true
        }
        is AltServiceUrlsV -> {
            false
        }
        else -> true
    }
}
