package app.filter2;

import androidx.lifecycle.ViewModelKt;

import dk.brarono.evcharging.remote.filter_button.FilterButtonView;
import dk.brarono.trackingkit.tracking.AnalyticsTracker$Screen$chargingFiltering;

import hz.i0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ev.filter.ui.BrameZaViewModel;
import ev.filter.ui.FilterRequestLambda;
import ev.filter.ui.ResetFilterLambda;

// Click actions of the EV filter
public final class FilterActions implements Function0 {

    public final BrameZaViewModel viewModel;
    public final int kind;

    public FilterActions(BrameZaViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Kinds: 0 shows, 1 and 3 hide, 2 requests then hides, 4 resets without hiding, and any
        // other value tracks the screen.
        switch (this.kind) {
            case 0: {
                // Touches FilterButtonView so its class is initialized
                int stability = FilterButtonView.stability;
                this.viewModel.setVisible(true);
                return Unit.INSTANCE;
            }
            case 1: {
                this.viewModel.setVisible(false);
                return Unit.INSTANCE;
            }
            case 2: {
                BrameZaViewModel filterViewModel = this.viewModel;
                filterViewModel.getClass();
                // Hiding does not wait for the request: the coroutine is only launched here, and
                // the sheet closes on the next line.
                i0_2.s(ViewModelKt.getViewModelScope(filterViewModel), null, null, new FilterRequestLambda(filterViewModel, null, 1), 3);
                filterViewModel.setVisible(false);
                return Unit.INSTANCE;
            }
            case 3: {
                this.viewModel.setVisible(false);
                return Unit.INSTANCE;
            }
            case 4: {
                BrameZaViewModel filterViewModel = this.viewModel;
                filterViewModel.getClass();
                // Reset leaves visibility unchanged, so the filter stays open.
                i0_2.s(ViewModelKt.getViewModelScope(filterViewModel), null, null, new ResetFilterLambda(filterViewModel, null), 3);
                return Unit.INSTANCE;
            }
            default: {
                BrameZaViewModel filterViewModel = this.viewModel;
                filterViewModel.tracker.trackScreen(AnalyticsTracker$Screen$chargingFiltering.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
}
