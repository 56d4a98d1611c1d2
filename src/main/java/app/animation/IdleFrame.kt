/*
 * A frame for an animation at rest, for one frame type, printed as idleFrame.
 */
package app.animation

import dk.brarono.common.ui.designsystem.animation.AnimationFrameType

data class IdleFrame(val type: AnimationFrameType) : AnimationFrame() {
    override fun toString(): String = "idleFrame(type=$type)"
}
