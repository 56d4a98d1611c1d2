/*
 * Three named modes with no extra data; declaration order fixes each ordinal.
 */
package shape.dk.location

enum class Mode {
    NORMAL, REPLAY, KEYBOARD
}
