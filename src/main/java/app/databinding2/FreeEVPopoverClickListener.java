/*
 * Sends a click to a popover view model by a fixed clickType: 0 calls onClicked, and any other
 * value calls onStopClicked. viewModel must be assigned before any click, since onClick calls it
 * directly.
 */
package app.databinding2;

import android.view.View;

import shape.dk.okbil.pages.find.free_ev_charging.FreeEVPopoverViewModel;

public final class FreeEVPopoverClickListener implements android.view.View.OnClickListener{
    public FreeEVPopoverViewModel viewModel;
    public final int clickType;

    public FreeEVPopoverClickListener(int clickType) {
    this.clickType = clickType;
    }

    @Override
    public void onClick(View view) {
        switch(clickType) {
            case 0: {
                viewModel.onClicked(view);
                break;
            }
            default: {
                viewModel.onStopClicked(view);
                break;
            }
        }
    }
}
