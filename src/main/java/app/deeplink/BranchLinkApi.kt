/*
 * Retrofit interface for Branch's link lookup: a GET on /v1/url, sending the link already encoded
 * and the Branch key as query parameters.
 */
package app.deeplink

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import shape.dk.okbil.components.deep_links.LinkProperties

interface BranchLinkApi {

    /**
     * Resolves a Branch link.
     */
    @GET("/v1/url")

    fun resolveLink(
        @Query(value = "url", encoded = true) url: String,
        @Query("branch_key") branchKey: String,
    )
            : Call<LinkProperties>
}
