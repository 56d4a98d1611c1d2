/*
 * Sends payment card update and registration requests through the wrapped API and turns each reply
 * into a promise of a card or an init result, failing with AddPaymentCardError. Every public
 * method builds a request object, passes the RetroPromise from apiComponent to request, and lets
 * handleRequestError reject on a failed or empty result. Each method then reads valueOrNull again
 * and settles the promise only when a value is there. Registration is split into an initialize
 * call taking an app id and url and a finalize call taking a device id, transaction id and
 * pincode.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_card

import api.ApiComponent
import app.network.retrofit.RetroPromise
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.entities.payment_methods.payment_card.InitVisaMasterCardRegistrationRequest
import dk.brarono.okbilistkit.entities.payment_methods.payment_card.RegisterPaymentCardFinalizeRequest
import dk.brarono.okbilistkit.entities.payment_methods.payment_card.RegisterPaymentCardFinalizeResponse
import dk.brarono.okbilistkit.entities.payment_methods.payment_card.RegisterPaymentCardInitializeRequest
import dk.brarono.okbilistkit.entities.payment_methods.payment_card.RegisterPaymentCardInitializeResult
import dk.brarono.okbilistkit.entities.payment_methods.payment_card.RegisterVisaMastercardRequestDTO
import dk.brarono.okbilistkit.entities.payment_methods.payment_card.UpdatePaymentCardRequest
import dk.brarono.okbilistkit.entities.payment_methods.payment_card.UpdatePaymentCardResponse
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.oknetwork.error.APIDictionaryComponentError

class PaymentCardRequestComponent(private val apiComponent: OkWrapper) : ApiComponent(), PaymentCardRequestComponentInterface {

	override fun updateLegacyPaymentCard(paymentCard: LegacyPaymentCard): Promise<LegacyPaymentCard, AddPaymentCardError, Any?> {
		val response = Promise<LegacyPaymentCard, AddPaymentCardError, Any?>()

		async {
			val request = UpdatePaymentCardRequest(
				token = paymentCard.token,
				name = paymentCard.name
			)

			// Inside async, request hands back a Result directly, holding either the reply or an
			// APIDictionaryComponentError, so the checks below run only after the call has
			// finished.
			val requestResult = this.request<Any?>(promise = apiComponent.updatePaymentCard(request))
			response.handleRequestError(requestResult)

			// The cast assumes the reply is an UpdatePaymentCardResponse. A reply without a
			// paymentCard rejects with Unknown, while a null okResponse leaves the rejection to
			// handleRequestError.
			val okResponse = requestResult.valueOrNull as UpdatePaymentCardResponse?
			if (okResponse != null) okResponse.paymentCard?.let { response.returnValue(it) } ?: response.returnError(AddPaymentCardError.Unknown())
		}

		return response
	}

	override fun initializePaymentCardRegistration(
		appId: String,
		url: String
	): Promise<RegisterPaymentCardInitializeResult, AddPaymentCardError, Any?> {
		val response = Promise<RegisterPaymentCardInitializeResult, AddPaymentCardError, Any?>()

		async {
			val registerRequest = RegisterPaymentCardInitializeRequest(appId, url)

			val requestResult = this.request<Any?>(promise = apiComponent.registerPaymentCardInitialize(registerRequest))
			response.handleRequestError(requestResult)

			// The init result itself is the value here, so no inner field is checked.
			val okResponse = requestResult.valueOrNull as RegisterPaymentCardInitializeResult?
			if (okResponse != null) response.returnValue(okResponse)
		}
		

		return response
	}

	override fun finalizePaymentCardRegistration(
		deviceId: String,
		transactionID: String,
		pincode: String
	): Promise<LegacyPaymentCard, AddPaymentCardError, Any?> {
		val response = Promise<LegacyPaymentCard, AddPaymentCardError, Any?>()

		async {
			val registerRequest = RegisterPaymentCardFinalizeRequest(deviceId, transactionID, pincode, "")

			val requestResult = this.request<Any?>(promise = apiComponent.registerPaymentCardFinalize(registerRequest))
			response.handleRequestError(requestResult)

			// The finalize reply is unwrapped the same way as the update reply, and a missing
			// paymentCard fails with Unknown.
			val okResponse = requestResult.valueOrNull as RegisterPaymentCardFinalizeResponse?
			if (okResponse != null) okResponse.paymentCard?.let { response.returnValue(it) } ?: response.returnError(AddPaymentCardError.Unknown())
		}

		return response
	}


	/**
	 * Rejects the receiver promise when the request failed or brought no value, and does nothing
	 * otherwise. Callers keep running after it returns, so they must check valueOrNull again
	 * before returning a value.
	 */
	private fun <T, Z> Promise<Z, AddPaymentCardError, Any?>.handleRequestError(
		requestResult: Result<T, APIDictionaryComponentError>
	) {
		// Error from the request
		val error = requestResult.errorOrNull
		if (error != null) {

			// Defined api error
			val generatedError = if (error is APIDictionaryComponentError.definedApiError) {
				AddPaymentCardError.DefinedApiError(error.code)
			} else {
				// Something undefined is wrong
				AddPaymentCardError.Unknown()
			}.apply {
				// Both branches copy the handled flag and message, so a source error already
				// marked handled stays handled.
				this.setHandled(error.isHandled())
				this.errorMessage = error.errorMessage
			}

			// Return error
			return this.returnError(generatedError)
		}

		// Wait, no data?
		requestResult.valueOrNull
			?: return this.returnError(AddPaymentCardError.Unknown())

		if (requestResult.valueOrNull == null) {
			return this.returnError(AddPaymentCardError.Unknown())
		}
	}

	/**
	 * Declares the update call shape, whose updatePaymentCard signature matches the call made on
	 * apiComponent above.
	 */
	interface UpdatePaymentCard {
		fun updatePaymentCard(
			request: UpdatePaymentCardRequest
		): RetroPromise

	}

	/**
	 * Declares the registration call shapes; the initialize and finalize signatures match the
	 * apiComponent calls made above.
	 */
	interface RegisterPaymentCard {

		fun registerPaymentCardInitialize(
			registerPaymentCardRequest: RegisterPaymentCardInitializeRequest
		): RetroPromise

		fun registerPaymentCardFinalize(
			registerPaymentCardRequest: RegisterPaymentCardFinalizeRequest
		): RetroPromise

		fun registerVisaMastercard(request: RegisterVisaMastercardRequestDTO): RetroPromise

		fun initRegistrationForVisaMastercard(request: InitVisaMasterCardRegistrationRequest): RetroPromise
	}
}
