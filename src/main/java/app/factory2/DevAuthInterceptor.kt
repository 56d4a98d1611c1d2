package app.factory2

import com.google.gson.Gson
import dagger.Lazy

/**
 * Adds authentication headers to requests, signed by the HMAC provider it is given.
 */
class DevAuthInterceptor(
    private val hmacProvider: Lazy<*>,
    private val gson: Gson
)
