/*
 * Nests a two-value Mode enum, normal or navigation, inside an otherwise empty class.
 */
package dk.brarono.feature.common.point_of_interest_card.components

class PointOfInterestCardModeComponent {

    enum class Mode {
        normal,
        navigation
    }
}
