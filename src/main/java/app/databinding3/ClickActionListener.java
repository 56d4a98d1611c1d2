/*
 * Sends a click to the station item view model held in value. Kinds 0 and 1 both ask its host to
 * look up the item's station, and any other kind asks its listener to delete that station. value
 * must be assigned before a click, because it is read without a null check.
 */
package app.databinding3;

import android.view.View;

import app.station2.StationItemViewModel;

public final class ClickActionListener implements View.OnClickListener {
    public StationItemViewModel value;
    public final int kind;

    public ClickActionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                StationItemViewModel value = this.value;
                value.host.lookupStation(value.station);
                return;
            }
            case 1: {
                StationItemViewModel value = this.value;
                value.host.lookupStation(value.station);
                return;
            }
            default: {
                StationItemViewModel value = this.value;
                value.listener.delete(value.station);
                return;
            }
        }
    }
}
