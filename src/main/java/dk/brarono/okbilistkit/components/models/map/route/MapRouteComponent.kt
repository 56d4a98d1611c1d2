/*
 * Resolves a route between two coordinates for a transport mode, first from an in-memory
 * MapRouteStore and otherwise from a Google Directions request made through Retrofit. route and
 * smartRoute each return a Promise at once and settle it later. Inside an async block they wait
 * for the store lookup, and on a miss they enqueue a request. Its callback keeps only the first
 * returned route, stores it and returns it. Companion factories build the two Retrofit services
 * lazily, and only the smart one adds an OkHttp error interceptor whose failures surface as
 * APIDictionaryComponentError.
 */
package dk.brarono.okbilistkit.components.models.map.route

import app.errors.ErrorHandlerComponent
import app.errors.Marker
import app.errors.PromiseMapper
import app.location2.GeoLocation
import app.logging.AuthInterceptorProvider
import androidx.room.coroutines.b_2
import api.ApiComponent
import api.PspRetrofitSingletons
import app.bindings.AppContext
import app.bindings.AppContext.get as scope
import com.google.android.gms.internal.mlkit_vision_barcode.ib
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.map.DirectionResults
import dk.brarono.okbilistkit.entities.map.GoogleDirectionInterface
import dk.brarono.okbilistkit.entities.map.GoogleSmartDirectionInterface
import dk.brarono.okbilistkit.entities.map.Route
import dk.brarono.okbilistkit.network.getConverterFactory
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.oknetwork.error.ErrorInterceptor
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import dk.brarono.oknetwork.error.RequestErrorParser
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException

class MapRouteComponent(
    private val errorHandler: Marker,
    private val errorMessageMapper: PromiseMapper,
    private val firebaseCrashlyticsLogger: AuthInterceptorProvider,
    private val requestErrorParser: RequestErrorParser
) : ApiComponent(),
        MapRouteComponentInterface {

    /**
     * Both Retrofit services use the URL provider's Maps web services base URL
     * (https://maps.googleapis.com/ in production), and Retrofit requires a base URL to end with a
     * slash.
     */
    private val baseUrl: String
        get() = AppContext.getInstance().urlProvider.googleMapsBaseUrl

    private val routeStore = MapRouteStore()

    /**
     * Used as the promise error when a response parses but holds no usable route; routeUnavailable
     * is its only type.
     */
    class MapRouteError(val mapRouteErrorType: MapRouteErrorType) : IOException() {
        enum class MapRouteErrorType {
            routeUnavailable
        }
    }

    /**
     * Built on first use, so the base URL and converter are read then, not when the component is
     * constructed.
     */
    private val routeDirectionService: GoogleDirectionInterface by lazy {
        createRouteDirectionService(this)
    }

    private val smartRouteDirectionService: GoogleSmartDirectionInterface by lazy {
        createSmartRouteDirectionService(this)
    }

    /**
     * Settles the returned promise with a cached route when one matches, otherwise from a
     * Directions response; the promise is handed back before either happens.
     */
    override fun route(from: GeoLocation, to: GeoLocation, transportType: MapRouteTransportType): Promise<Route, Throwable, Any?> {
        val p = Promise<Route, Throwable, Any?>()

        async {
            // Only a non-null value counts as a hit; any other outcome of the lookup falls through
            // to the network request.
            val result = routeStore.route(from, to, transportType).waitForResult()
            val storedRoute = result.valueOrNull
            if (storedRoute != null) {
                p.returnValue(storedRoute)
                return@async
            }


            val googleDirApiKey = ib.b

            // Coordinates are sent as "lat,lng" strings, so latitude 55.67 and longitude 12.56
            // become "55.67,12.56"; the mode is its rawValue, such as "driving".
            routeDirectionService.getJson(
                    "${from.latitude},${from.longitude}",
                    "${to.latitude},${to.longitude}",
                    transportType.rawValue,
                    googleDirApiKey
            ).enqueue(object : Callback<DirectionResults> {
                // Runs on the background executor set in the factory. Only routes[0] is used, and
                // a first route with no legs counts as unavailable just like an empty list.
                override fun onResponse(call: Call<DirectionResults>, response: Response<DirectionResults>) {
                    val body = response.body()
                    if (body != null) {
                        val routes = body.routes
                        if (routes != null) {
                            if (routes.isNotEmpty()) {
                                val route = routes[0]
                                if (route.legs.isNotEmpty()) {
                                    // Stored under the requested points and mode, not the
                                    // coordinates in the response.
                                    routeStore.storeRoute(route, from, to, transportType)
                                    p.returnValue(route)
                                } else {
                                    p.returnError(MapRouteError(MapRouteError.MapRouteErrorType.routeUnavailable))
                                }
                            } else {
                                p.returnError(MapRouteError(MapRouteError.MapRouteErrorType.routeUnavailable))
                            }

                            // Leaves once the promise is settled, so the call below runs only for
                            // a missing body or a null routes list.
                            return
                        }
                    }

                    b_2.t(p)
                }

                override fun onFailure(call: Call<DirectionResults>, t: Throwable) {
                    b_2.t(p)
                }
            })
        }

        return p
    }

    /**
     * Same flow as route, but through the intercepted service with an extra fixed "ferries"
     * argument. It reads and writes the same routeStore, so a cached route from either method can
     * answer the other for nearby points and the same mode.
     */
    override fun smartRoute(from: GeoLocation, to: GeoLocation, transportType: MapRouteTransportType): Promise<Route, Throwable, Any?> {
        val p = Promise<Route, Throwable, Any?>()

        async {
            val result = routeStore.route(from, to, transportType).waitForResult()
            val storedRoute = result.valueOrNull
            if (storedRoute != null) {
                p.returnValue(storedRoute)
                return@async
            }

            val googleDirApiKey = ib.b

            smartRouteDirectionService.getJson(
                    "${from.latitude},${from.longitude}",
                    "${to.latitude},${to.longitude}",
                    transportType.rawValue,
                    "ferries",
                    googleDirApiKey
            ).enqueue(object : Callback<DirectionResults> {
                override fun onResponse(call: Call<DirectionResults>, response: Response<DirectionResults>) {
                    val body = response.body()
                    if (body != null) {
                        val routes = body.routes
                        if (routes != null) {
                            if (routes.isNotEmpty()) {
                                val route = routes[0]
                                if (route.legs.isNotEmpty()) {
                                    routeStore.storeRoute(route, from, to, transportType)
                                    p.returnValue(route)
                                } else {
                                    p.returnError(MapRouteError(MapRouteError.MapRouteErrorType.routeUnavailable))
                                }
                            } else {
                                p.returnError(MapRouteError(MapRouteError.MapRouteErrorType.routeUnavailable))
                            }

                            return
                        }
                    }

                    // Here a missing body or routes list is reported as routeUnavailable.
                    p.returnError(MapRouteError(MapRouteError.MapRouteErrorType.routeUnavailable))
                }

                // An APIDictionaryComponentError gets its user message mapped synchronously,
                // blocking this callback thread until the mapper finishes, and is flagged as
                // handled. Any other failure becomes a generic unknownError.
                override fun onFailure(call: Call<DirectionResults>, t: Throwable) {
                    if (t is APIDictionaryComponentError) {
                        t.errorMessage = errorMessageMapper.toPromise(t).blockForResult().valueOrNull!!.message
                        t.isHandled = true
                        p.returnError(t)
                    } else {
                        p.returnError(APIDictionaryComponentError.unknownError())
                    }
                }
            })
        }

        return p
    }

    companion object {

        @JvmStatic
        fun createRouteDirectionService(component: MapRouteComponent): GoogleDirectionInterface {
            // No custom client is set, so requests go through Retrofit's default OkHttp client
            // without the error interceptor. Callbacks run on a ComponentKit background executor
            // instead of Retrofit's default callback executor.
            val retrofit = Retrofit.Builder()
                    .baseUrl(component.baseUrl)
                    .addConverterFactory(getConverterFactory(PspRetrofitSingletons.fallback))
                    .callbackExecutor(ComponentKit.createBackgroundExecutor())
                    .build()

            return retrofit.create(GoogleDirectionInterface::class.java)
        }

        @JvmStatic
        fun createSmartRouteDirectionService(component: MapRouteComponent): GoogleSmartDirectionInterface {
            // errorHandler must also be an ErrorHandlerComponent, or this cast throws when the
            // smart service is first used.
            val clientBuilder = OkHttpClient.Builder()
                    .addInterceptor(ErrorInterceptor(
                            NetworkErrorHandler(
                                    component.errorHandler,
                                    true,
                                    component.requestErrorParser
                            ),
                            NetworkErrorHandler2(
                                    component.errorHandler as ErrorHandlerComponent,
                                    true,
                                    component.firebaseCrashlyticsLogger,
                                    component.requestErrorParser
                            ),
                            scope()
                    ))

            val retrofit = Retrofit.Builder()
                    .baseUrl(component.baseUrl)
                    .addConverterFactory(getConverterFactory(PspRetrofitSingletons.fallback))
                    .client(clientBuilder.build())
                    .callbackExecutor(ComponentKit.createBackgroundExecutor())
                    .build()

            return retrofit.create(GoogleSmartDirectionInterface::class.java)
        }
    }
}
