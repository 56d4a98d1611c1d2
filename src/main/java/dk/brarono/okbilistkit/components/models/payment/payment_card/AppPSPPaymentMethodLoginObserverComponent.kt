package dk.brarono.okbilistkit.components.models.payment.payment_card

import app.common.ObserverKey
import coroutines.AppCoroutineScopeProvider
import coroutines.AppCoroutineScopeProviderImpl
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.okdevicekit.model.user.UserLoginAction
import dk.brarono.okdevicekit.model.user.UserLoginObserverComponentInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * Pulls the PSP payment methods when a user logs in and clears their cache when the user logs out.
 */
class AppPSPPaymentMethodLoginObserverComponent
    /**
     * Nothing is observed until configure() is called.
     */
    constructor(
        private val pspPaymentMethodComp: PSPPaymentMethodsComponentProtocol,
        private val userLoginObserverComponentInterface:
            UserLoginObserverComponentInterface,
        private val appCoroutineScopeProvider: AppCoroutineScopeProvider
    ) {

        // The cast runs during construction, so passing any other AppCoroutineScopeProvider
        // implementation throws a ClassCastException here.
        private val coroutineScope: CoroutineScope =
            (appCoroutineScopeProvider as AppCoroutineScopeProviderImpl).scope

        // Configuration

        fun configure() {

            // Each login action launches its own IO coroutine, so a logout's clearCache can run
            // before an earlier login's pull has finished.
            userLoginObserverComponentInterface
                .observeUserLoginAction(
                    ok
                )
                .onNotification(
                    dispatcher = ComponentKit.createBackgroundExecutor().asCoroutineDispatcher(),
                    consumer = { loginAction ->
                        coroutineScope.launch(Dispatchers.IO) {
                            when (loginAction) {
                                UserLoginAction.login -> {
                                    // When a user logs in the data needs to be pulled
                                    pspPaymentMethodComp.pullPaymentMethods()
                                }
                                UserLoginAction.logout -> {
                                    // When a user logs out the cache needs to be cleared
                                    pspPaymentMethodComp.clearCache()
                                }
                            }
                        }
                    },
                )
        }

        // Observer registration passed to observeUserLoginAction
        val ok = ObserverKey()
    }
