/*
 * Camera animation callback that, on both cancel and finish, fetches the owner's current map and
 * stops its animation, doing nothing while the owner has no map.
 */
package dk.brarono.smartdirectionskit.ui.views;

import com.google.android.gms.maps.GoogleMap;

public final class DismissCallback implements GoogleMap.CancelableCallback {

    public final JalvoRioMapViewModel owner;

    public DismissCallback(JalvoRioMapViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        final GoogleMap map = owner.getMap();
        if (map != null) map.stopAnimation();
    }

    @Override
    public void onFinish() {
        final GoogleMap map = owner.getMap();
        if (map != null) map.stopAnimation();
    }
}
