package torsaria.HTTP

import com.google.gson.Gson
import dk.brarono.componentkit3.Promise
import java.lang.reflect.Proxy
import retrofit2.Response

/**
 * Stand-in for the transaction server (AabnStander, StartVaskehal, parking prices) behind
 * [APIDictionaryComponentInterface], whose real implementation is not in the build yet: every call
 * is recorded, and answered with the reply the test sets — a JSON body parsed with Gson under the
 * server's own keys, or the API error the real dictionary would report.
 */
class TransactionServerStandIn : APIDictionaryComponentCreatorInterface {
    val requests = mutableListOf<Any>()
    private var reply: () -> Promise<Any?, Throwable, Any?> = { Promise<Any?, Throwable, Any?>().apply { returnError(IllegalStateException("no reply set")) } }

    fun <T> answers(json: String, type: Class<T>) {
        reply = { Promise<Any?, Throwable, Any?>().apply { returnValue(Response.success(Gson().fromJson(json, type))) } }
    }

    fun fails(error: Throwable) {
        reply = { Promise<Any?, Throwable, Any?>().apply { returnError(error) } }
    }

    override fun create(handleNetworkErrors: Boolean): APIDictionaryComponentInterface =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(APIDictionaryComponentInterface::class.java)) { _, method, args ->
            if (method.declaringClass == Any::class.java) return@newProxyInstance method.invoke(this, *(args ?: emptyArray()))
            requests += args!!.single()
            reply()
        } as APIDictionaryComponentInterface

    /** The last request as the server receives it (Gson, under its @SerializedName keys). */
    fun lastRequestJson(): String = Gson().toJson(requests.last())
}
