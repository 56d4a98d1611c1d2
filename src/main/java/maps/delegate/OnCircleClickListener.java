/*
 * Receives the clicked Circle and is registered through setOnCircleClickListener.
 */
package maps.delegate;

import com.google.android.gms.maps.model.Circle;

public interface OnCircleClickListener {
    void onCircleClick(Circle circle);
}
