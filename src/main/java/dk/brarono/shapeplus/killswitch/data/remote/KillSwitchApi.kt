package dk.brarono.shapeplus.killswitch.data.remote

import dk.brarono.shapeplus.killswitch.data.entities.KillMessageEntity
import io.reactivex.Single as x
import networking.lazyEnvironment
import networking.lazyGson
import networking.lazyOkHttpClientBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit service is built once, on first use, so the client, environment and Gson are only
 * read when the first request is made.
 */
class KillSwitchApi  {
    private val service: KillSwitchService by lazy {
        val okhttpBuilder: OkHttpClient = lazyOkHttpClientBuilder.value.build()

        val retrofitBuilder = Retrofit.Builder()
            .baseUrl( "https://${lazyEnvironment.value.environmentName}-killswitch.plus.brarono.dk")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(lazyGson.value))

        retrofitBuilder.client(okhttpBuilder).build().create(KillSwitchService::class.java)
    }

    /**
     * Arguments are passed straight through as query parameters, in the same order.
     */
    fun getKillSwitchStatus(platform: String, bundleIdentifier: String, versionNumber: String): x<KillMessageEntity>  {
      return  service.getStatus(
                platform,
                bundleIdentifier,
                versionNumber
            )
    }
}
