package errorrepo

import app.network.errors.RetrofitCallAdapter
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import java.util.Collections

/**
 * Holds the request error handlers of the services whose error handling may be switched; the
 * factories add each such handler when they build its service.
 */
class RetrofitCallAdapterImpl : RetrofitCallAdapter {
    val errorHandlers: MutableList<NetworkErrorHandler2> = Collections.synchronizedList(ArrayList())
}
