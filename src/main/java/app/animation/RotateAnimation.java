/*
 * Final subclass of AnimationWrapper that passes its Animation straight to the base.
 */
package app.animation;

import android.view.animation.Animation;

public final class RotateAnimation extends AnimationWrapper {

    public RotateAnimation(Animation animation) {
        super(animation);
    }
}
