package sequences

import androidx.room.c_2
import com.google.android.gms.internal.mlkit_vision_barcode.o1_2
import app.coroutines.ActionInvoker
import app.tooltip.TransitionLambda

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
            val function = TransitionLambda(5)
            // A TransformingSequence is unwrapped so flattening reads its parts directly instead
            // of stacking another wrapper.
            return if (sequence is TransformingSequence<*, *>) {
                val transducerSequence = sequence as TransformingSequence<Any?, Any?>
                FlatteningSequence(transducerSequence.a, transducerSequence.b, function)
            } else {
                FlatteningSequence(sequence, TransitionLambda(6), function)
            }
        }

        @JvmStatic
        fun generateSequence(
            commonFiles: Any?,
            nextFunction: (Any?) -> Any?,
        ): Sequence<Any?> {
            // A null seed gives an empty sequence, never one holding null.
            if (commonFiles == null) {
                return EmptySequence
            }
            val forStandardPlatform = ActionInvoker(commonFiles, 21)
            return GeneratorSequenceHolder(forStandardPlatform, nextFunction)
        }

        @JvmStatic
        fun generateSequenceLazy(function: () -> Any?) = GeneratorSequenceHolder(function, c_2(1, function)).constrainOnce()
    }
}
