/*
 * Serializable set of element kinds an app sheet can list.
 */
package dk.brarono.consumption_overview_domain

import kotlinx.serialization.Serializable

@Serializable
enum class AppSheetElementType {
    twoTexts,
    textAndButton,
    titledImage,
    singleLineButton,
}
