/*
 * Brand badge naming an organization, with an optional logo link that the marker clears.
 */
package app.compose.map

data class RestrictedBrandBadge(
    val organizationName: String,
    val logoLink: String?,
) : BrandBadge()
