package app.connection

import com.google.android.gms.common.api.Api

/** The connection of one Google API client: connect() starts connecting it. */
interface ClientConnection {
    val client: Api.Client

    fun connect()
}
