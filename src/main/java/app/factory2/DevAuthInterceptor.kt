package app.factory2

import com.google.gson.Gson
import dagger.Lazy as HmacComponentProvider

/**
 * Adds authentication headers to requests, signed by the HMAC provider it is given.
 */
class DevAuthInterceptor(
    private val hmacProvider: HmacComponentProvider<*>,
    private val gson: Gson
)
