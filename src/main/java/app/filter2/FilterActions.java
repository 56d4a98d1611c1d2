/*
 * Turns a view model and a kind code into a no-argument callback for the filter sheet's buttons.
 * Each invoke makes a single BrameZaViewModel call chosen by kind and returns Unit.
 */
package app.filter2;


import dk.brarono.evcharging.remote.filter_button.FilterButtonView;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ev.filter.ui.BrameZaViewModel;

// Click actions of the EV filter
public final class FilterActions implements Function0 {

    public final BrameZaViewModel viewModel;
    /**
     * Read on every invoke: 0 shows the sheet, 1 and 3 both hide it, 2 saves, 4 resets, and any
     * other value tracks a visit.
     */
    public final int kind;

    public FilterActions(BrameZaViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Touches FilterButtonView so its class is initialized
                int stability = FilterButtonView.$stable;
                this.viewModel.setVisible(true);
                return Unit.INSTANCE;
            }
            case 1: {
                this.viewModel.setVisible(false);
                return Unit.INSTANCE;
            }
            case 2: {
                BrameZaViewModel filterViewModel = this.viewModel;
                // getClass() throws NullPointerException when the view model is null, so a null
                // reference fails here before the save call.
                filterViewModel.getClass();
                // Hiding does not wait for the request: onSaveButtonClick only launches it and
                // then closes the sheet.
                filterViewModel.onSaveButtonClick();
                return Unit.INSTANCE;
            }
            case 3: {
                this.viewModel.setVisible(false);
                return Unit.INSTANCE;
            }
            case 4: {
                BrameZaViewModel filterViewModel = this.viewModel;
                filterViewModel.getClass();
                filterViewModel.onResetButtonClick();
                return Unit.INSTANCE;
            }
            // Reached for any kind outside 0 to 4, negatives included; kind 5, for example,
            // records a visit and leaves visibility unchanged.
            default: {
                BrameZaViewModel filterViewModel = this.viewModel;
                filterViewModel.trackVisit();
                return Unit.INSTANCE;
            }
        }
    }
}
