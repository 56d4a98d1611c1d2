/*
 * Final subclass of AnimationWrapper that stores its Animation through the base constructor.
 */
package app.animation;

import android.view.animation.Animation;

public final class TranslateAnimation2 extends AnimationWrapper {

    public TranslateAnimation2(Animation animation) {
        super(animation);
    }
}
