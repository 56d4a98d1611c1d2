package androidx.compose.foundation.text.input.internal.selection

import kotlin.jvm.internal.Ref

/**
 * No-argument callback shared by several call sites; [a] selects which one runs.
 */
class c_2 : Function0<Any> {
    /**
     * Chooses which TextFieldSelectionState function runs. 0, 1 and 2 each pick one, and any other
     * value runs j.
     */
    val a: Int
    val b: Ref.LongRef
    val c: TextFieldSelectionState
    val d: Ref.LongRef

    constructor(
        startRef: Ref.LongRef,
        selectionState: TextFieldSelectionState,
        endRef: Ref.LongRef,
        caseIndex: Int
    ) {
        this.a = caseIndex
        this.b = startRef
        this.c = selectionState
        this.d = endRef
    }

    /**
     * Takes endRef before selectionState. The fields end up exactly as with the first constructor,
     * so both orders give the same behaviour.
     */
    constructor(
        startRef: Ref.LongRef,
        endRef: Ref.LongRef,
        selectionState: TextFieldSelectionState,
        caseIndex: Int
    ) {
        this.a = caseIndex
        this.b = startRef
        this.d = endRef
        this.c = selectionState
    }

    override fun invoke(): Any {
        when(this.a) {
          0 ->
              return TextFieldSelectionState.f(this.b, this.c, this.d)

          1 ->
              return TextFieldSelectionState.e(this.b, this.c, this.d)

          2 ->
              return TextFieldSelectionState.h(this.b, this.c, this.d)

          else ->
              return TextFieldSelectionState.j(this.b, this.c, this.d)
        }
    }
}
