/*
 * Wraps one Pump for a recycler list. bind writes the pump's id as the row's text, and a tap on
 * the row passes that pump to the listener.
 */
package dk.ok.okbenzin.viewmodels;

import android.view.View;
import android.widget.TextView;

import dk.ok.okbenzin.R;
import dk.ok.okbenzin.entities.Pump;
import dk.brarono.library.collections.RecyclerViewModel;

/**
 * One pump row of a list: shows the pump in R.layout.item_pump and reports a tap on the
 * row to the listener.
 */
public class PumpViewModel extends RecyclerViewModel {

    public interface OnPumpClickedListener {
        void pumpClicked(Pump pump);
    }

    /**
     * Used only inside the click handler; a null listener fails on the first tap, not at
     * construction.
     */
    private final OnPumpClickedListener _listener;
    private final Pump _pump;

    public PumpViewModel(OnPumpClickedListener listener, Pump pump) {
        _listener = listener;
        _pump = pump;
    }

    public Pump getPump() {
        return _pump;
    }

    @Override
    public int getLayoutId() {
        // The list inflates this layout, and bind expects it to contain R.id.name.
        return R.layout.item_pump;
    }

    @Override
    public void bind(View viewToBindTo) {
        ((TextView) viewToBindTo.findViewById(R.id.name)).setText(String.valueOf(_pump.getId()));
        // Replaces any listener from an earlier bind of this view, so a reused row reports its
        // current pump.
        viewToBindTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _listener.pumpClicked(_pump);
            }
        });
    }
}
