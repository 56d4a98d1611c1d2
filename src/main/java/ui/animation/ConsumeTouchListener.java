package ui.animation;

import android.view.MotionEvent;
import android.view.View;

// Consumes every touch event so it does not reach views underneath.
public final class ConsumeTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Returning true claims every event, so the whole gesture ends here.
        return true;
    }
}
