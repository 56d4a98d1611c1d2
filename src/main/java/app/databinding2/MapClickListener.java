/*
 * Routes a view click to one of six MapViewModel handlers, chosen by the action code fixed at
 * construction. Codes 0 to 4 each pick one handler, and any other code calls onFavLocationClicked.
 */
package app.databinding2;

import android.view.View;

import shape.dk.okbil.pages.find.MapViewModel;

public final class MapClickListener implements View.OnClickListener{
    /**
     * Must be set before the first click, because a null value makes onClick throw
     * NullPointerException.
     */
    public MapViewModel mapViewModel;
    public final int action;
    public MapClickListener(int action){
        this.action = action;
    }
    @Override
    public void onClick(View arg0) {
        switch(action) {
            case 0:
                this.mapViewModel.parkWithAreaCodeClicked(arg0);
                break;
            case 1:
                this.mapViewModel.onJalvoRioClicked(arg0);
                break;
            case 2:
                this.mapViewModel.onTrackUserClicked(arg0);
                break;
            case 3:
                this.mapViewModel.tryAgainClicked(arg0);
                break;
            case 4:
                this.mapViewModel.onEVDebugClicked(arg0);
                break;
            default:
                this.mapViewModel.onFavLocationClicked(arg0);
                break;
        }
    }
}
