/*
 * Builds a UserCommunicationService by asking the given RetrofitFactory for a Retrofit instance on
 * baseUrl with the shared json setting. The nested Provider exposes the same qualified service to
 * consumers without them needing those arguments.
 */
package dk.brarono.okbilistkit.components.models.messages.di

import api.RetrofitFactory
import dk.brarono.okbilistkit.network.UserCommunicationService
import dk.brarono.okbilistkit.network.json

class UserCommunicationServiceModule {

    @UserCommunicationServiceV1
    fun getUserCommunicationService(
            baseUrl: String,
            defaultRetrofitCreatorInterface: RetrofitFactory
    ): UserCommunicationService =
            defaultRetrofitCreatorInterface.createRetrofit(
                    baseUrl,
                    json
            ).create(UserCommunicationService::class.java)

    interface Provider {
        @UserCommunicationServiceV1
        fun getUserCommunicationService(): UserCommunicationService
    }
}
