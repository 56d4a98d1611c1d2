package networking

import com.google.android.gms.internal.mlkit_vision_barcode.z0_2
import com.google.gson.Gson
import okhttp3.OkHttpClient
import sdk.app.AppEnvironment

/**
 * What the Shape Plus services' Retrofit clients are built from, each made on first use: the HTTP
 * client's builder, the environment the application registered at start-up (z0_2.a().environment,
 * set in CustomApplication.onCreate before any service is first used), and the JSON converter.
 */
val lazyOkHttpClientBuilder: Lazy<OkHttpClient.Builder> = lazy { OkHttpClient.Builder() }

val lazyEnvironment: Lazy<AppEnvironment> = lazy {
    checkNotNull(z0_2.a().environment) { "The Shape Plus environment is set by the application at start-up" }
}

val lazyGson: Lazy<Gson> = lazy { Gson() }
