package app.receipts3;

import app.receipts2.ReceiptEntry;
import app.receipts2.ParkingReceiptPresenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import dk.brarono.feature.common.receipts.filter.domain.ReceiptFilterType;
import dk.brarono.okbilistkit.entities.receipt.ParkingReceipt;
import dk.brarono.okdevicekit.model.receipts.ReceiptProtocol;

/**
 * A parking receipt row in the receipt list; a click presents the parking receipt.
 */
public final class ParkingReceiptItem implements ReceiptEntry {
    public final ParkingReceipt receipt;
    /** Told the receipt id and the new note when a note is added from the receipt card. */
    public final Function2<Long, String, Unit> onUpdate;
    public final ParkingReceiptPresenter parkingService;

    public ParkingReceiptItem(ParkingReceipt receipt, Function2<Long, String, Unit> onUpdate,
            ParkingReceiptPresenter parkingService) {
        this.receipt = receipt;
        this.onUpdate = onUpdate;
        this.parkingService = parkingService;
    }

    @Override
    public final long id() {
        return receipt.getId();
    }

    @Override
    public final ReceiptProtocol getProtocol() {
        return receipt;
    }

    @Override
    public final ReceiptFilterType getFilterType() {
        return ReceiptFilterType.PARKING;
    }

    @Override
    public final ReceiptEntry withNote(String newNote) {
        // The receipt is copied with the new note; the row's other members are kept.
        return new ParkingReceiptItem(receipt.withNote(newNote), onUpdate, parkingService);
    }
}
