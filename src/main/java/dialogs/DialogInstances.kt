package dialogs

// The ids that OKDaldaTraCreator sorts popovers by: one shared instance each, compared by identity.

/** The popover that extends a running parking. */
class ExtendDialog private constructor() : DialogId {
    companion object {
        @JvmField
        val instance: DialogId = ExtendDialog()
    }
}

/** The popover with one receipt's details. */
class ReceiptDetailsDialog private constructor() : DialogId {
    companion object {
        @JvmField
        val instance: DialogId = ReceiptDetailsDialog()
    }
}

/** A popover with no id of its own: the shared default id. */
class DefaultDialog private constructor() {
    companion object {
        @JvmField
        val instance: DialogId = DialogId.DEFAULT
    }
}

/** The parking popover. */
class ParkingDialog private constructor() : DialogId {
    companion object {
        @JvmField
        val instance: DialogId = ParkingDialog()
    }
}

/** The popover that restarts a transaction. */
class RestartDialog private constructor() : DialogId {
    companion object {
        @JvmField
        val instance: DialogId = RestartDialog()
    }
}

/** The receipt popover. */
class ReceiptDialog private constructor() : DialogId {
    companion object {
        @JvmField
        val instance: DialogId = ReceiptDialog()
    }
}

/** The popover where a time is chosen (a parking's end). */
class ChooseTimeDialog private constructor() : DialogId {
    companion object {
        @JvmField
        val instance: DialogId = ChooseTimeDialog()
    }
}

/** The payment popover of a transaction. */
class PaymentDialog private constructor() : DialogId {
    companion object {
        @JvmField
        val instance: DialogId = PaymentDialog()
    }
}
