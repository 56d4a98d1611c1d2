package app.animation2;

/**
 * A source of frames that a frame animation view plays. AnimationListLoader reads its frames and
 * one-shot flag from an animation-list resource; players read them from that subclass.
 */
public abstract class AnimationSource {
}
