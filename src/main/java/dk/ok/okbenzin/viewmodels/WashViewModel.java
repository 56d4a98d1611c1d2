/*
 * Shows one wash in R.layout.item_wash, with the wash ID as its name and the open and close hours
 * joined with " - ", and passes a tap on the row to the listener with that wash.
 */
package dk.ok.okbenzin.viewmodels;

import android.view.View;
import android.widget.TextView;

import dk.ok.okbenzin.R;
import dk.ok.okbenzin.entities.Wash;
import dk.brarono.library.collections.RecyclerViewModel;

/**
 * One wash row of a list: shows the wash in R.layout.item_wash and reports a tap on the
 * row to the listener.
 */
public class WashViewModel extends RecyclerViewModel {

    public interface OnWashClickedListener {
        void washClicked(Wash wash);
    }

    private final OnWashClickedListener _listener;
    private final Wash _wash;

    /**
     * The listener must not be null, since the click handler calls it with no check.
     */
    public WashViewModel(OnWashClickedListener listener, Wash wash) {
        _listener = listener;
        _wash = wash;
    }

    public Wash getWash() {
        return _wash;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_wash;
    }

    @Override
    public void bind(View viewToBindTo) {
        ((TextView) viewToBindTo.findViewById(R.id.name)).setText(String.valueOf(_wash.getWashId()));
        ((TextView) viewToBindTo.findViewById(R.id.hours)).setText(_wash.getOpenHours() + " - " + _wash.getCloseHours());
        // The listener is set again on every bind, so a recycled row reports the wash it was last
        // bound to.
        viewToBindTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _listener.washClicked(_wash);
            }
        });
    }
}
