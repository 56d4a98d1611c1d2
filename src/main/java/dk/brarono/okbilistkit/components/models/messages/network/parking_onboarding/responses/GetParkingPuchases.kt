/*
 * Declares the call that sends a DeviceParkingPurchaseRequest and returns a RetroPromise for the
 * reply.
 */
package dk.brarono.okbilistkit.components.models.messages.network.parking_onboarding.responses

import app.network.retrofit.RetroPromise

interface GetParkingPuchases {
  fun hasPreviouslyParked(request: DeviceParkingPurchaseRequest): RetroPromise
}
