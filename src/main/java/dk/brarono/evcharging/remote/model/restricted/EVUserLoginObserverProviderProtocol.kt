/*
 * Declares a stream property that exposes a Boolean StateHolder to implementers.
 */
package dk.brarono.evcharging.remote.model.restricted

import app.common.StateHolder

interface EVUserLoginObserverProviderProtocol {
    val stream: StateHolder<Boolean>
}
