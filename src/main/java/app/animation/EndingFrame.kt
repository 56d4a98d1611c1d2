/*
 * A frame marking where an animation ends, for one frame type; its hash and text describe it as
 * never looping.
 */
package app.animation

import dk.brarono.common.ui.designsystem.animation.AnimationFrameType

data class EndingFrame(val type: AnimationFrameType) : AnimationFrame() {
    override fun hashCode(): Int = type.hashCode() * 31 + false.hashCode()

    override fun toString(): String = "endingFrame(type=$type, isLooping=false)"
}
