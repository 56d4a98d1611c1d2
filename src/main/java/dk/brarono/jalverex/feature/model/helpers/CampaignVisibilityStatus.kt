/*
 * Plain three-way status of ALL, NONE or SOME, with no extra properties.
 */
package dk.brarono.jalverex.feature.model.helpers

enum class CampaignVisibilityStatus {
    ALL,
    NONE,
    SOME,
}
