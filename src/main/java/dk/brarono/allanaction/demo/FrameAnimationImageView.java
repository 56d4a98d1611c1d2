/*
 * Shows an image and steps an animation by posting frameRunnable to a Handler while the running
 * flag is set. startAnimation, and setRunning(true) when stopped, reset frameIndex to the first
 * frame and post the runnable once. setRunning(false) and detaching from the window remove any
 * pending post and clear the flag. framesSource comes from outside through setFramesDataSource.
 */
package dk.brarono.allanaction.demo;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.databinding2.DispatchRunnable;

import java.util.ArrayList;
import java.util.Iterator;

import app.animation2.AnimationSource;

public class FrameAnimationImageView extends AppCompatImageView {

    public static final int FIRST_FRAME = 0;
    public BitmapFactory.Options decodeOptions;
    public AnimationSource framesSource;
    public final DispatchRunnable frameRunnable;
    public int frameIndex;
    public final Handler animationHandler;
    public final ArrayList listeners;
    public boolean running;

    public FrameAnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A Handler built without a Looper uses the Looper of the constructing thread, so the
        // posted runnable runs on that thread.
        this.animationHandler = new Handler();
        this.frameRunnable = new DispatchRunnable(this, 27);
        this.listeners = new ArrayList();
    }

    public final void startAnimation() {
        // This guard keeps a second call from queuing another copy of the runnable while one is
        // already scheduled.
        if (this.running) {
            return;
        }
        this.frameIndex = 0;
        this.running = true;
        // Registered listeners cannot be dispatched; any entry fails with a ClassCastException.
        Iterator iterator = this.listeners.iterator();
        if (iterator.hasNext()) {
            iterator.next().getClass();
            throw new ClassCastException();
        }
        this.animationHandler.post(this.frameRunnable);
    }

    @Override
    public final void onDetachedFromWindow() {
        Iterator iterator = this.listeners.iterator();
        if (iterator.hasNext()) {
            iterator.next().getClass();
            throw new ClassCastException();
        }
        if (this.running) {
            // Dropping the pending post stops the animation from ticking after the view leaves the
            // window, and clearing the flag lets a later start post again.
            this.animationHandler.removeCallbacks(this.frameRunnable);
            this.running = false;
        }
        super.onDetachedFromWindow();
    }

    public void setFramesDataSource(AnimationSource framesSource) {
        this.framesSource = framesSource;
    }

    public void setRunning(boolean running) {
        if (!this.running && running) {
            startAnimation();
        } else if (this.running && !running && this.running) {
            this.animationHandler.removeCallbacks(this.frameRunnable);
            this.running = false;
        }
    }
}
