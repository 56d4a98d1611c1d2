package sequences

import androidx.room.c_2
import com.google.android.gms.internal.mlkit_vision_barcode.o1_2
import app.coroutines.ActionInvoker

abstract class SequenceBuilders : o1_2() {
    companion object {
        /**
         * constrainOnce makes a second iteration throw, because the wrapped iterator can be walked
         * only once.
         */
        @JvmStatic
        fun asSequence(iterator: Iterator<Any?>): Sequence<Any?> = Sequence { iterator }.constrainOnce()

        @JvmStatic
        fun flatten(sequence: Sequence<Any?>): Sequence<Any?> {
            // The library's flatten unwraps a TransformingSequence itself, so flattening reads its
            // parts directly instead of stacking another wrapper; each element is walked by its
            // iterator.
            @Suppress("UNCHECKED_CAST")
            return (sequence as Sequence<Sequence<Any?>>).flatten()
        }

        @JvmStatic
        fun generateSequence(
            commonFiles: Any?,
            nextFunction: (Any?) -> Any?,
        ): Sequence<Any?> {
            // A null seed gives an empty sequence, never one holding null.
            if (commonFiles == null) {
                return emptySequence()
            }
            val forStandardPlatform = ActionInvoker(commonFiles, 21)
            return GeneratorSequenceHolder(forStandardPlatform, nextFunction)
        }

        @JvmStatic
        fun generateSequenceLazy(function: () -> Any?) = GeneratorSequenceHolder(function, c_2(1, function)).constrainOnce()
    }
}
