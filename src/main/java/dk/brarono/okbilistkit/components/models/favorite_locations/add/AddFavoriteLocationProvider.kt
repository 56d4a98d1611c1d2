/*
 * Drives the add-favorite-location flow through navigation. Each call asks the creator for a fresh
 * step controller, presents it with a new presenter on the main executor, and casts what is
 * presented to the navigation step interface. The add call bridges the step's own promise into one
 * it returns at once. The progress and failure calls only forward their notice to a newly
 * presented step, through the companion helpers.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add

import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise

class AddFavoriteLocationProvider(
    navigationPresenterCreator: NavigationPresenterCreator,
    private val addFavoriteLocationDetailsProvider: AddFavoriteLocationDetailsProviderCreatorInterface
) : NavigationComponent(navigationPresenterCreator), AddFavoriteLocationDetailsProviderInterface {
    override fun addFavoriteLocation(): Promise<FavoriteLocationStatusType, Throwable, Any?> {
        // This promise is returned unsettled. It is settled later from the step's promise, with
        // the value on success or the error on failure.
        val promise = Promise<FavoriteLocationStatusType, Throwable, Any?>()

        async {
            // Presents the add step on the main executor and forwards its result to the promise.
            ComponentKit.getMainExecutor().execute {
                val controller = addFavoriteLocationDetailsProvider.addFavoriteLocationController()

                val presenter = navigationPresenterCreator.createPresenter().present(controller)

                // The cast requires the presented result to implement the step interface.
                // Otherwise it throws ClassCastException inside the executor task, and no callback
                // is attached to the step.
                val addFavoriteLocationProviderNavigationStepInterface = presenter as AddFavoriteLocationProviderNavigationStepInterface

                // Both callbacks run on the component's dispatcher and copy the step's outcome
                // unchanged into the returned promise.
                addFavoriteLocationProviderNavigationStepInterface
                    .addFavoriteLocation()
                    .onValue({ result: FavoriteLocationStatusType -> promise.returnValue(result) }, dispatcher)
                    .onError({ error -> promise.returnError(error) }, dispatcher)
            }
        }

        return promise
    }

    /**
     * Returns without waiting; the notice reaches the step only once the main executor runs the
     * helper.
     */
    override fun addingFavoriteLocation() {
        async {
            ComponentKit.getMainExecutor().execute {
                invokeAddingFavoriteLocation(this)
            }
        }
    }

    /**
     * Returns at once, like addingFavoriteLocation, and defers the failure notice to the main
     * executor.
     */
    override fun failedAddingFavoriteLocation() {
        async {
            ComponentKit.getMainExecutor().execute {
                invokeFailedAddingFavoriteLocation(this)
            }
        }
    }

    /**
     * These helpers hold the main-executor bodies of the two notices. Each call presents a new
     * step controller rather than reusing one from addFavoriteLocation.
     */
    companion object {
        /**
         * The main-executor step of addingFavoriteLocation: presents the add step and tells it.
         */
        @JvmStatic
        fun invokeAddingFavoriteLocation(provider: AddFavoriteLocationProvider) {
            // Reads the provider's creator and presenter factory, so the provider instance must be
            // passed in.
            val controller = provider.addFavoriteLocationDetailsProvider.addFavoriteLocationController()
            (provider.navigationPresenterCreator.createPresenter().present(controller) as AddFavoriteLocationProviderNavigationStepInterface)
                .addingFavoriteLocation()
        }

        /**
         * The main-executor step of failedAddingFavoriteLocation, the same pattern.
         */
        @JvmStatic
        fun invokeFailedAddingFavoriteLocation(provider: AddFavoriteLocationProvider) {
            val controller = provider.addFavoriteLocationDetailsProvider.addFavoriteLocationController()
            (provider.navigationPresenterCreator.createPresenter().present(controller) as AddFavoriteLocationProviderNavigationStepInterface)
                .failedAddingFavoriteLocation()
        }
    }
}
