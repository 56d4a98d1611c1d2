/*
 * Builds network objects from one RetrofitProvider: two OkWrapper instances and a user consent
 * component. Each factory creates an OKServiceInterface from a different Retrofit instance on that
 * provider, so the qualifier annotation on a factory decides which setup backs its wrapper. The
 * abstract retrofitFactory binding maps RetrofitFactoryImpl to RetrofitProvider, which every
 * factory here takes as input.
 */
package dk.brarono.okbilistkit.network.di

import api.RetrofitProvider
import app.logging.AuthInterceptorProvider
import dk.brarono.okbilistkit.components.models.user.UserConsentRequestComponent
import dk.brarono.okbilistkit.components.models.user.UserConsentRequestComponentImpl
import dk.brarono.okbilistkit.network.OKServiceInterface
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.okbilistkit.network.RetrofitFactoryImpl
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.RequestErrorParser
import app.errors.Marker
import kotlinx.coroutines.CoroutineDispatcher

interface NetworkModule {

    companion object {

        /**
         * Wraps the service built from retrofitForPsp; the PspPaymentOkWrapper qualifier tells it
         * apart from the other OkWrapper.
         */
        @PspPaymentOkWrapper
        fun okWrapperForPsp(
            retrofitFactory: RetrofitProvider,
        ): OkWrapper {
            val oksi = retrofitFactory.retrofitForPsp.create(OKServiceInterface::class.java)

            return OkWrapper(
                oksi
            )
        }

        /**
         * Same shape as okWrapperForPsp, but backed by defaultKotlinxServiceRetrofitForPsp, and
         * requested through LegacyPaymentOkWrapper.
         */
        @LegacyPaymentOkWrapper
        fun defaultOkWrapper(
            retrofitFactory: RetrofitProvider,
        ): OkWrapper {
            val oksi =
                retrofitFactory.defaultKotlinxServiceRetrofitForPsp
                    .create(OKServiceInterface::class.java)

            return OkWrapper(
                oksi
            )
        }

        /**
         * Uses a third Retrofit instance and passes the handlers and dispatcher on by position, so
         * any reordering here must match UserConsentRequestComponentImpl's constructor.
         */
        fun providesUserConsentRequestComponent(
            retrofitFactory: RetrofitProvider,
            apiErrorHandler: NetworkErrorHandler,
            errorHandler: Marker,
            firebaseCrashlyticsLogger: AuthInterceptorProvider,
            dispatcher: CoroutineDispatcher,
            requestErrorParser: RequestErrorParser,
        ): UserConsentRequestComponent {
            return UserConsentRequestComponentImpl(
                retrofitFactory.retrofitCameraParkingUserConsentAndOkService
                    .create(OKServiceInterface::class.java),
                apiErrorHandler,
                errorHandler,
                firebaseCrashlyticsLogger,
                dispatcher,
                requestErrorParser,
            )
        }
    }

    fun retrofitFactory(retrofitFactoryImpl: RetrofitFactoryImpl): RetrofitProvider
}
