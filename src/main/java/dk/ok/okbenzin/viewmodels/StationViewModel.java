package dk.ok.okbenzin.viewmodels;

import android.view.View;
import android.widget.TextView;

import dk.ok.okbenzin.utils.StringHelper;
import dk.ok.okbenzin.R;
import dk.ok.okbenzin.entities.Station;
import dk.brarono.library.collections.RecyclerViewModel;

/**
 * One station row of a list: shows the station in R.layout.item_station and reports a tap on the
 * row to the listener.
 */
public class StationViewModel extends RecyclerViewModel {

    public interface OnStationClickedListener {
        void stationClicked(Station station);
    }

    private final OnStationClickedListener _listener;
    private final Station _station;

    public StationViewModel(OnStationClickedListener listener, Station station) {
        _listener = listener;
        _station = station;
    }

    public Station getStation() {
        return _station;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_station;
    }

    @Override
    public void bind(View viewToBindTo) {
        ((TextView) viewToBindTo.findViewById(R.id.name)).setText(_station.getName());
        ((TextView) viewToBindTo.findViewById(R.id.address)).setText(_station.getAddress() + ", " + _station.getZipCity());
        TextView distance = (TextView) viewToBindTo.findViewById(R.id.distance);
        // A negative distance means no location fix yet; the row then shows none.
        distance.setText(_station.getDistance() >= 0
                ? StringHelper.getInstance().formatNumber(_station.getDistance() / 1000.0, false, true) + " km" : "");
        viewToBindTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _listener.stationClicked(_station);
            }
        });
    }
}
