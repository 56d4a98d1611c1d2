/*
 * Click listener that routes a tap to one of three view model handlers, picked by the id fixed at
 * construction.
 */
package app.databinding2;

import android.view.View;

import shape.dk.okbil.pages.find.parking.popover.ParkingFullReceiptViewModel;

public final class ParkingReceiptClickListener implements View.OnClickListener {

	public ParkingFullReceiptViewModel viewModel;
	public final int clickId;

	public ParkingReceiptClickListener(final int clickId) {
		this.clickId = clickId;
	}

	/**
	 * viewModel must be assigned before a click; 0 calls onClick, 1 calls onAddNoteClicked, and
	 * any other id calls onRestartParkingPressed.
	 */
	@Override public final void onClick(final View view) {
		switch (clickId) {
			case 0:
				viewModel.onClick(view);
				break;
			case 1:
				viewModel.onAddNoteClicked(view);
				break;
			default:
				viewModel.onRestartParkingPressed(view);
				break;
		}
	}
}
