package app.animation

/**
 * One step of a frame-driven animation (a parking pin or the parking clock): the idle, beginning,
 * looping or ending frame of an [dk.brarono.common.ui.designsystem.animation.AnimationFrameType].
 */
sealed class AnimationFrame
