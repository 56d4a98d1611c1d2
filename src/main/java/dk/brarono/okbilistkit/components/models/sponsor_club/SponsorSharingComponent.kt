/*
 * Sets one sponsor club on the user's payment methods and settles a promise with the outcome.
 * updateSponsorClub loads the methods in a background block, picks which to update from their
 * types and the login state, then passes them to updatePaymentMethods, which sends the requests.
 * Failures go through handleError, which runs the error handler before rejecting.
 */
package dk.brarono.okbilistkit.components.models.sponsor_club

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface
import dk.brarono.okdevicekit.entities.errors.SponsorClubError
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import app.action.EventDispatcher
import app.action.SponsorAdd
import app.bindings.AppContext
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import app.logging2.Logger2
import dialogs.NavigationPresenterCreator

class SponsorSharingComponent constructor(
	val sponsorClubComponent: SponsorClubComponentInterfaceV2,
	val errorHandler: Marker,
	val userStoreComponent: UserStoreComponentInterface,
): Component(), SponsorSharingComponentProtocol {
	
	/**
	 * Returns a pending promise at once; each branch of the async block ends by settling it.
	 */
	override fun updateSponsorClub(sponsorClubId: Int, navigationPresenterCreator: NavigationPresenterCreator, userCoordinatorStatus: UserCoordinatorStatusComponentInterface): Promise<Unit, Throwable, Any?> {
		val response = Promise<Unit, Throwable, Any?>()
		
		async {
			// An error from the lookup leaves this null, so the next check rejects with an unknown
			// sponsor club error.
			val paymentMethodsWithSponsorClubs = sponsorClubComponent.paymentMethodSponsorClubs().waitForResult().valueOrNull

			if (paymentMethodsWithSponsorClubs == null) {
				Logger2.AutoStartLogger.debug("[SponsorSupportSharedPageComponent] [updateSponsorClub] failed to get paymentMethodsWithSponsorClubs")
				handleError(SponsorClubError.unknown(), response)
			} else if (paymentMethodsWithSponsorClubs.any { it.paymentMethod != SponsorClubType.device }) {
				Logger2.AutoStartLogger.debug("[SponsorSupportSharedPageComponent] [updateSponsorClub] has OK cards")
				// Reached when at least one method is not the device. A null login result counts
				// as logged out, since only an exact true passes.
				val isTheUserLoggedIn = userStoreComponent.isUserLoggedIn().waitForResult().valueOrNull == true
				if (isTheUserLoggedIn) {
					Logger2.AutoStartLogger.debug("[SponsorSupportSharedPageComponent] [updateSponsorClub] is logged in - updating all sponsor clubs")
					val allPaymentMethods = paymentMethodsWithSponsorClubs.map {
						it.paymentMethod
					}
					updatePaymentMethods(allPaymentMethods, sponsorClubId, response)
				} else {
					Logger2.AutoStartLogger.debug("[SponsorSupportSharedPageComponent] [updateSponsorClub] is not logged in - only updating sponsor clubs for OK cards")
					// Logged out, only okCard entries are kept: for example, [device, okCard,
					// okCard] becomes the two cards.
					val onlyOkCards = paymentMethodsWithSponsorClubs.filter {
						it.paymentMethod is SponsorClubType.okCard
					}

					val okCardPaymentMethods = onlyOkCards.map {
						it.paymentMethod
					}

					updatePaymentMethods(okCardPaymentMethods, sponsorClubId, response)
				}
			} else {
				Logger2.AutoStartLogger.debug("[SponsorSupportSharedPageComponent] [updateSponsorClub] don't have OK cards - asking to login")

				// Reached when every method is the device or the list is empty. Only this call's
				// error is checked; its value is ignored.
				val isLoggedIn = this@SponsorSharingComponent.sponsorClubComponent
					.canSelectSponsorClub(navigationPresenterCreator, userCoordinatorStatus)
					.waitForResult()

				if (isLoggedIn.errorOrNull == null) {
					Logger2.AutoStartLogger.debug("[SponsorSupportSharedPageComponent] [updateSponsorClub] updating all sponsor clubs")
					val allPaymentMethods = paymentMethodsWithSponsorClubs.map {
						it.paymentMethod
					}
					// With an empty list no request is sent and the promise resolves with Unit.
					updatePaymentMethods(allPaymentMethods, sponsorClubId, response)
				} else {
					// This rejection bypasses handleError, so the error handler does not run on
					// this path.
					response.returnError(SponsorClubError.unknown())
				}
			}
		}

		return response
	}

	/**
	 * Requests run one at a time, each awaited, and every method is tried even after a failure.
	 * requestFailed keeps the latest error and a later success does not clear it, so if the second
	 * of three requests fails, the update still rejects.
	 */
	private suspend fun updatePaymentMethods(paymentMethods: List<SponsorClubType>, sponsorClubId: Int, response: Promise<Unit, Throwable, Any?>) {
		var requestFailed: Throwable? = null
		paymentMethodsSafeToUpdate(paymentMethods).forEach { paymentMethod ->
			EventDispatcher.sendEvent(AnalyticsTracker.Event.sponsor(SponsorAdd.INSTANCE))
			val sponsorClubSetupRequest = sponsorClubComponent.selectPaymentMethodSponsorClub(paymentMethod, sponsorClubId)
			requestFailed = sponsorClubSetupRequest.waitForResult().errorOrNull ?: requestFailed
		}

		val error = requestFailed
		if (error != null) {
			handleError(error, response)
		} else {
			response.returnValue(Unit)
		}
	}

	/**
	 * Marks the wrapped error as unhandled and sets the setup failure message. It waits for the
	 * error handler's recovery before rejecting, so callers see the rejection only after the
	 * recovery.
	 */
	private suspend fun handleError(error: Throwable, response: Promise<Unit, Throwable, Any?>) {
		val handleableError = HandleableException(error).also {
			it.isHandled = false
			it.errorMessage = AppContext.get().getString(R.string.sponsor_support_could_not_be_set_up)
		}
		(errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(handleableError).waitForResult()

		response.returnError(handleableError)
	}
}
