/*
 * Models the elements an app sheet can show as a closed set of serializable variants, each holding
 * its own text or image fields plus a sheetElementType value.
 */
package dk.brarono.consumption_overview_domain

import kotlinx.serialization.Serializable

@Serializable
sealed class BrareRixAppSheetElement {

    /**
     * None of the properties has a default, so decoding fails whenever any field is absent.
     */
    @Serializable
    data class BrareRixSingleLineButton(
        val actionText: String,
        val buttonText: String,
        val buttonAction: String,
        val sheetElementType: AppSheetElementType
    ) : BrareRixAppSheetElement()

    @Serializable
    data class BrareRixTextAndButtonAppSheetElement(
        val iconUrl: String,
        val label: String,
        val text: String,
        val buttonText: String,
        val buttonAction: String,
        val sheetElementType: AppSheetElementType
    ) : BrareRixAppSheetElement()

    @Serializable
    data class BrareRixTextTitledImage(
        val imageUrl: String,
        val imageCaption: String,
        val sheetElementType: AppSheetElementType
    ) : BrareRixAppSheetElement()

    @Serializable
    data class BrareRixTwoTextsAppSheetElement(
        val iconUrl: String,
        val leadingLabel: String,
        val leadingText: String,
        val trailingLabel: String,
        val trailingText: String,
        val sheetElementType: AppSheetElementType
    ) : BrareRixAppSheetElement()

}
