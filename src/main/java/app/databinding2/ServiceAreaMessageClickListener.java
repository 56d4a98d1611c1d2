/*
 * Sends a click to a service-area message view model: clickType 0 calls onReplacePinButtonPressed,
 * and any other value calls onConfirmButtonPressed. viewModel must be assigned before the first
 * click, since onClick dereferences it.
 */
package app.databinding2;

import android.view.View;

import shape.dk.okbil.pages.find.parking.area.ServiceAreaMessageViewModel;

public final class ServiceAreaMessageClickListener implements android.view.View.OnClickListener{
    public ServiceAreaMessageViewModel viewModel;
    public final int clickType;

    public ServiceAreaMessageClickListener(int clickType) {
    this.clickType = clickType;
    }

    @Override
    public void onClick(View view) {
        switch(clickType) {
            case 0: {
                viewModel.onReplacePinButtonPressed(view);
                break;
            }
            default: {
                viewModel.onConfirmButtonPressed(view);
                break;
            }
        }
    }
}
