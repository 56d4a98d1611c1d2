/*
 * Drives the sponsor support popover. Finishing routes an in-app link through the universal link
 * handler, and declining tells the state component the launch action was ignored. Looking up a
 * club by id reports failures to the error handler before failing its promise. Updating a club is
 * handed to the sponsor sharing component.
 */
package dk.brarono.okbilistkit.components.pages.user.sponsor

import android.net.Uri

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.StateComponentInterface
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubComponentInterfaceV2
import dk.brarono.okdevicekit.entities.SponsorClub
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorSharingComponentProtocol
import dk.brarono.okbilistkit.components.models.url_scheme.UniversalLinkHandlingComponentInterface
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface
import dk.brarono.okdevicekit.entities.errors.SponsorClubError
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface

import app.bindings.AppContext
import app.errors.Marker as ErrorHandler
import app.errors.ErrorHandlerComponent
import app.logging2.Logger2

import dialogs.NavigationPresenterCreator

class SponsorSupportPopoverPageComponent(
        val sponsorClubComponent: SponsorClubComponentInterfaceV2,
        val errorHandler: ErrorHandler,
        val stateComponent: StateComponentInterface,
        val userStoreComponent: UserStoreComponentInterface,
        val universalLinkHandlingComponent: UniversalLinkHandlingComponentInterface,
        val sponsorSharingComponent: SponsorSharingComponentProtocol

) : Component(), SponsorSupportPopoverPageComponentProtocol {

    override fun completedSponsorUpdates() {
        Logger2.verbose("[SponsorSupportSharedPageComponent] [completedSponsorUpdates]")
        // The relative string is parsed into a Uri and passed to the universal link handling
        // component rather than opened directly.
        val action = Uri.parse("goto?sponsorstoette")
        universalLinkHandlingComponent.handleUniversalLinkUrl(action)
    }


    override fun dontUpdateSponsorClub() {
        Logger2.verbose("[SponsorSupportSharedPageComponent] [dontUpdateSponsorClub]")
        // This only records the dismissal with the state component, and no sponsor club call is
        // made.
        stateComponent.ignoredAppLaunchAction()
    }

    override fun sponsorClubWithId(id: Int): Promise<SponsorClub?, Throwable, Any?> {
        val promise = Promise<SponsorClub?, Throwable, Any?>()

        async {
            // The lookup is awaited inside async so the caller receives the promise immediately,
            // and Success resolves it with a club that may be null.
            val result = sponsorClubComponent.sponsorClubWithId(id).waitForResult()
            when (result) {
                is Result.Success -> {
                    promise.returnValue(result.value)
                }
                is Result.Error -> {
                    (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(HandleableException(result.error).also {
                        // The underlying error is wrapped in a HandleableException, marked
                        // unhandled and given a localized message, then passed to
                        // recoverFromErrorReversed.
                        it.isHandled = false
                        it.errorMessage = AppContext.context.getString(R.string.sponsor_support_could_not_be_set_up)
                    })
                    // Callers get a generic SponsorClubError.unknown() instead of the original
                    // error, which only the error handler sees.
                    promise.returnError(SponsorClubError.unknown())
                }
                is Result.Cancelled -> Unit
            }
        }
        return promise
    }

    override fun updateSponsorClub(sponsorClubId: Int, navigationPresenterCreator: NavigationPresenterCreator, userCoordinatorStatus: UserCoordinatorStatusComponentInterface): Promise<Unit, Throwable, Any?> {
        return sponsorSharingComponent.updateSponsorClub(sponsorClubId, navigationPresenterCreator, userCoordinatorStatus)
    }
}
