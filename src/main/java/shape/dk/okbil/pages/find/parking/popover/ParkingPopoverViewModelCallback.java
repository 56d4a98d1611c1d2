/*
 * Routes a data-binding object to the matching bind function of ParkingPopoverViewModel, always
 * passing the captured DaldaTraItem as context. The variant decides both the expected binding
 * class and the target: 0 area selection, 1 list item, 2 progress provider, 3 receipt note, 4
 * initial product and 5 service-area message. Variant 6 goes to vehicle cards, 7 to product
 * selection and any other value to the date-time picker. Every branch returns Unit.
 */
package shape.dk.okbil.pages.find.parking.popover;

import app.databinding2.ParkingProductSelectionBindingBase;
import app.databinding2.ParkingProgressProviderBinding;
import app.databinding2.ParkingAreaBindingBase;
import app.databinding2.ParkingPopoverBinding;
import app.databinding2.DateTimePickerBinding2;
import app.databinding2.ServiceAreaMessageBinding;

import app.databinding3.ViewStateBinding;
import app.databinding3.AbstractListBinding;

import app.databinding4.ItemBindingBase;

import dialogs.DaldaTraItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ParkingPopoverViewModelCallback implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int variant;
    /**
     * Shared by all nine branches and never cast here, so each bind function receives it with its
     * declared type.
     */
    public final DaldaTraItem $context;

    public ParkingPopoverViewModelCallback(DaldaTraItem daldaTraItem, int i) {
        this.variant = i;
        this.$context = daldaTraItem;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast to the class the variant expects. An instance built with variant 3
        // but given a ParkingPopoverBinding throws ClassCastException before any bind call runs.
        switch (this.variant) {
            case 0:
                ParkingAreaBindingBase binding = (ParkingAreaBindingBase) obj;
                ParkingPopoverViewModel.bindAreaSelection(this.$context, binding);
                return Unit.INSTANCE;
            case 1:
                ItemBindingBase binding2 = (ItemBindingBase) obj;
                ParkingPopoverViewModel.bindItem(this.$context, binding2);
                return Unit.INSTANCE;
            case 2:
                ParkingProgressProviderBinding binding3 = (ParkingProgressProviderBinding) obj;
                ParkingPopoverViewModel.bindProgressProvider(this.$context, binding3);
                return Unit.INSTANCE;
            case 3:
                ViewStateBinding binding4 = (ViewStateBinding) obj;
                ParkingPopoverViewModel.bindReceiptNote(this.$context, binding4);
                return Unit.INSTANCE;
            case 4:
                ParkingPopoverBinding binding5 = (ParkingPopoverBinding) obj;
                ParkingPopoverViewModel.bindInitialProduct(this.$context, binding5);
                return Unit.INSTANCE;
            case 5:
                ServiceAreaMessageBinding binding6 = (ServiceAreaMessageBinding) obj;
                ParkingPopoverViewModel.bindServiceAreaMessage(this.$context, binding6);
                return Unit.INSTANCE;
            case 6:
                AbstractListBinding binding7 = (AbstractListBinding) obj;
                ParkingPopoverViewModel.bindVehicleCards(this.$context, binding7);
                return Unit.INSTANCE;
            case 7:
                ParkingProductSelectionBindingBase binding8 = (ParkingProductSelectionBindingBase) obj;
                ParkingPopoverViewModel.bindProductSelection(this.$context, binding8);
                return Unit.INSTANCE;
            // Values 8 and above, and negatives, all fall through to the date-time picker binding.
            default:
                DateTimePickerBinding2 binding9 = (DateTimePickerBinding2) obj;
                ParkingPopoverViewModel.bindDateTimePicker(this.$context, binding9);
                return Unit.INSTANCE;
        }
    }
}
