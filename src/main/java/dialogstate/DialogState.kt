package dialogstate

/**
 * A dialog's state, replaced by copies rather than mutated. Only the eighth field (whether the
 * dialog is shown) is read by its own name; the others are carried along as they are.
 */
data class DialogState(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val seventh: Any?,
    val isShown: Boolean,
    val ninth: Any?,
    val tenth: Any?,
    val eleventh: Any?
) {
    companion object {
        /**
         * The compiled form of copy(...) with default arguments: each set bit of mask (bit 0 for
         * the first field) keeps that field of state, the others take the value passed.
         */
        @JvmStatic
        fun copyWithDefaults(
            state: DialogState,
            first: Any?,
            second: Any?,
            third: Any?,
            fourth: Any?,
            fifth: Any?,
            sixth: Any?,
            seventh: Any?,
            isShown: Boolean,
            ninth: Any?,
            tenth: Any?,
            eleventh: Any?,
            mask: Int
        ): DialogState = DialogState(
            if (mask and 0x1 != 0) state.first else first,
            if (mask and 0x2 != 0) state.second else second,
            if (mask and 0x4 != 0) state.third else third,
            if (mask and 0x8 != 0) state.fourth else fourth,
            if (mask and 0x10 != 0) state.fifth else fifth,
            if (mask and 0x20 != 0) state.sixth else sixth,
            if (mask and 0x40 != 0) state.seventh else seventh,
            if (mask and 0x80 != 0) state.isShown else isShown,
            if (mask and 0x100 != 0) state.ninth else ninth,
            if (mask and 0x200 != 0) state.tenth else tenth,
            if (mask and 0x400 != 0) state.eleventh else eleventh
        )
    }
}
