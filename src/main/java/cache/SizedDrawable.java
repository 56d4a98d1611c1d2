/*
 * Contract for a Canvas-drawable item reporting its dimensions, size and recycled state.
 */
package cache;

import android.graphics.Canvas;

public interface SizedDrawable {

    boolean isRecycled();

    void draw(Canvas canvas);

    int getHeight();

    long getSize();

    int getWidth();
}
