/*
 * Enum naming five animation frame sets, for parking and route-loader animations.
 */
package dk.brarono.common.ui.designsystem.animation

enum class AnimationFrameType {
    PARKING_CLOCK_ANIMATION,
    PARKING_PIN_IDLE,
    PARKING_PIN_ANIMATION_LEFT,
    PARKING_PIN_ANIMATION_RIGHT,
    SMART_DIRECTIONS_ROUTE_LOADER,
}
