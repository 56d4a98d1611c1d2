package app.jalvanor

/**
 * What a route or address search looks for. style describes it to the views (a FacilityStyle for
 * the facility filters, the result view ids for the address search); kind is the value each
 * filter passes along with it.
 */
abstract class PointOfInterestType(val style: Any, val kind: Int)
