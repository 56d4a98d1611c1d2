/*
 * Declares a Retrofit service with two GET calls: one fetches the info on available app sheets,
 * filtered by what the client says it supports, and one fetches a single sheet for a period.
 */
package app.consumption3

import dk.brarono.consumption_overview_domain.BrareRixAppSheet
import dk.brarono.consumption_overview_domain.BrareRixAppSheetsInfo
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface BrareRixApi {

    /**
     * Retrofit sends each list as its query key repeated once per element, so an empty list adds
     * nothing for that key.
     */
    @GET("GetAppSheetsInfo")
    fun getAppSheetsInfo(
        @Query("supportedAppSheetTypes") supportedAppSheetTypes: List<String>,
        @Query("supportedColorSchemes") supportedColorSchemes: List<String>,
        @Query("supportedElementTypes") supportedElementTypes: List<String>,
        @Query("supportedAppCommands") supportedAppCommands: List<String>,
        @Query("supportedVisualizationTypes") supportedVisualizationTypes: List<String>
    ): Call<BrareRixAppSheetsInfo>

    /**
     * The identifier fills the path segment, and each entry of the period map becomes its own
     * query parameter next to the variant and the support lists.
     */
    @GET("GetAppSheet/{sheetIdentification}")
    fun getAppSheet(
        @Path("sheetIdentification") sheetIdentification: String,
        @QueryMap period: Map<String, String>,
        @Query("sheetVariant") sheetVariant: String,
        @Query("supportedAppCommands") supportedAppCommands: List<String>,
        @Query("supportedVisualizationTypes") supportedVisualizationTypes: List<String>,
        @Query("supportedElementTypes") supportedElementTypes: List<String>
    ): Call<BrareRixAppSheet>
}
