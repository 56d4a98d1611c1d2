package dk.brarono.evcharging.remote.model.restricted

import app.common.StateHolder

interface EVUserLoginObserverProviderProtocol {
    fun getStream(): StateHolder
}
