/*
 * A frame for one frame type that always reports itself as looping.
 */
package app.animation

import dk.brarono.common.ui.designsystem.animation.AnimationFrameType

data class LoopingFrame(val type: AnimationFrameType) : AnimationFrame() {
    val isLooping = true

    /**
     * isLooping is the constant true on every instance, so two looping frames are equal exactly
     * when their types are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoopingFrame) return false
        return type == other.type && isLooping == other.isLooping
    }

    override fun hashCode(): Int = type.hashCode() * 31 + isLooping.hashCode()

    override fun toString(): String = "loopingFrame(type=$type, isLooping=$isLooping)"
}
