package app.receipts3;

import app.receipts2.ReceiptEntry;
import dialogs.DialogFactory;
import dialogs.DialogRegister;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import dk.brarono.feature.common.receipts.filter.domain.ReceiptFilterType;
import dk.brarono.okbilistkit.entities.receipt.OtherReceipt;
import dk.brarono.okdevicekit.model.receipts.ReceiptProtocol;

/**
 * A receipt row for any other station purchase; it falls under no filter type.
 */
public final class OtherReceiptItem implements ReceiptEntry {
    public final OtherReceipt receipt;
    /** Told the receipt id and the new note when a note is added from the receipt card. */
    public final Function2<Long, String, Unit> onUpdate;
    public final DialogFactory dialogFactory;
    public final DialogRegister dialogRegister;

    public OtherReceiptItem(OtherReceipt receipt, Function2<Long, String, Unit> onUpdate, DialogFactory dialogFactory,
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
        return null;
    }

    @Override
    public final ReceiptEntry withNote(String newNote) {
        // The receipt is copied with the new note; the row's other members are kept.
        return new OtherReceiptItem(receipt.withNote(newNote), onUpdate, dialogFactory, dialogRegister);
    }
}
