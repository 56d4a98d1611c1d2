package dk.brarono.shapeplus.killswitch.data.remote

import app.bindings.AppContext
import dk.brarono.shapeplus.killswitch.data.entities.KillMessageEntity
import io.reactivex.Single
import networking.lazyEnvironment
import networking.lazyGson
import networking.lazyOkHttpClientBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit service is built once, on first use, so the client, environment, Gson and the URL
 * provider's kill switch host are only read when the first request is made.
 */
class KillSwitchApi  {
    private val service: KillSwitchService by lazy {
        val okhttpBuilder: OkHttpClient = lazyOkHttpClientBuilder.value.build()

        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(AppContext.getInstance().urlProvider.getKillSwitchBaseUrl(lazyEnvironment.value.environmentName))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(lazyGson.value))

        retrofitBuilder.client(okhttpBuilder).build().create(KillSwitchService::class.java)
    }

    /**
     * Arguments are passed straight through as query parameters, in the same order.
     */
    fun getKillSwitchStatus(platform: String, bundleIdentifier: String, versionNumber: String): Single<KillMessageEntity>  {
      return  service.getStatus(
                platform,
                bundleIdentifier,
                versionNumber
            )
    }
}
