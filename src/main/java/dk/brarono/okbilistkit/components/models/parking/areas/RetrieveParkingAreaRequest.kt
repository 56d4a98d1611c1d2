package dk.brarono.okbilistkit.components.models.parking.areas

/**
 * Declares an empty class with no properties or behavior.
 */
class RetrieveParkingAreaRequest
