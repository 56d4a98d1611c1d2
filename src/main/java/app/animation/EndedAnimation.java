/*
 * Gives an Animation its own AnimationWrapper type; the class adds no fields or behaviour.
 */
package app.animation;

import android.view.animation.Animation;

public final class EndedAnimation extends AnimationWrapper {
    public EndedAnimation(Animation animation) {
        super(animation);
    }
}
