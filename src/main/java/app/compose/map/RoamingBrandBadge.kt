/*
 * Brand badge with an operator code and two optional logo links, both cleared by the marker.
 */
package app.compose.map

data class RoamingBrandBadge(
    val operatorCode: String,
    val logoUrl: String?,
    val compactLogoLink: String?,
) : BrandBadge()
