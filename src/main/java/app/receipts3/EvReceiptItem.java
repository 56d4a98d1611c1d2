package app.receipts3;

import app.receipts2.ReceiptEntry;
import dialogs.DialogFactory;
import dialogs.DialogRegister;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import dk.brarono.feature.common.receipts.filter.domain.ReceiptFilterType;
import dk.brarono.okbilistkit.entities.receipt.EVChargingReceipt;
import dk.brarono.okdevicekit.model.receipts.ReceiptProtocol;

/**
 * A public EV charging receipt row in the receipt list; a click opens its details card.
 */
public final class EvReceiptItem implements ReceiptEntry {
    public final EVChargingReceipt receipt;
    /** Told the receipt id and the new note when a note is added from the receipt card. */
    public final Function2<Long, String, Unit> onUpdate;
    public final DialogFactory dialogFactory;
    public final DialogRegister dialogRegister;

    public EvReceiptItem(EVChargingReceipt receipt, Function2<Long, String, Unit> onUpdate, DialogFactory dialogFactory,
            DialogRegister dialogRegister) {
        this.receipt = receipt;
        this.onUpdate = onUpdate;
        this.dialogFactory = dialogFactory;
        this.dialogRegister = dialogRegister;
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
        return ReceiptFilterType.EV;
    }

    @Override
    public final ReceiptEntry withNote(String newNote) {
        // The receipt is copied with the new note; the row's other members are kept.
        return new EvReceiptItem(receipt.withNote(newNote), onUpdate, dialogFactory, dialogRegister);
    }
}
