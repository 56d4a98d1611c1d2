package app.factory2

import android.app.Application

/**
 * The business logic of location permission, for the given application.
 */
class VelteTecLocationDelegation(
    private val application: Application,
    private val delegate: Any?
)
