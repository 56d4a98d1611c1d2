package dk.brarono.okbilistkit.components.models.location

enum class LocationPermission {
    denied,
    granted,
    partiallyGranted;

    companion object {
        /**
         * @param authorizationStatus -1 is denied, 0 is granted; any other value yields null.
         */
        fun getLocationPermission(authorizationStatus: Int): LocationPermission? =
            when (authorizationStatus) {
                -1 -> denied
                // No status maps to partiallyGranted here.
                0 -> granted
                else -> null
            }
    }
}
