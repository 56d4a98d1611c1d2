package torsaria.HTTP

import com.google.gson.Gson
import dk.brarono.componentkit3.Promise
import java.lang.reflect.Proxy
import retrofit2.Response

/**
 * Stand-in for the transaction server (AabnStander, StartVaskehal, parking prices and time) behind
 * [APIDictionaryComponentInterface], whose real implementation is not in the build yet: every call
 * is recorded, and answered with the reply the test sets for that call (or for all calls) — a JSON
 * body parsed with Gson under the server's own keys, or the API error the real dictionary reports.
 */
class TransactionServerStandIn : APIDictionaryComponentCreatorInterface {
    val requests = mutableListOf<Any>()
    private val replies = mutableMapOf<String, () -> Promise<Any?, Throwable, Any?>>()

    /** [call] is the dictionary's method name; without it the reply answers every call. */
    fun <T> answers(json: String, type: Class<T>, call: String = ANY) {
        replies[call] = { Promise<Any?, Throwable, Any?>().apply { returnValue(Response.success(Gson().fromJson(json, type))) } }
    }

    fun fails(error: Throwable, call: String = ANY) {
        replies[call] = { Promise<Any?, Throwable, Any?>().apply { returnError(error) } }
    }

    override fun create(handleNetworkErrors: Boolean): APIDictionaryComponentInterface =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(APIDictionaryComponentInterface::class.java)) { _, method, args ->
            if (method.declaringClass == Any::class.java) return@newProxyInstance method.invoke(this, *(args ?: emptyArray()))
            args?.singleOrNull()?.let { requests += it }
            (replies[method.name] ?: replies.getValue(ANY))()
        } as APIDictionaryComponentInterface

    /** The last request as the server receives it (Gson, under its @SerializedName keys). */
    fun lastRequestJson(): String = Gson().toJson(requests.last())

    private companion object {
        const val ANY = "*"
    }
}
