/*
 * Turns thirty stateless single-argument functions into one Function1 class. Its only state is the
 * body index, and invoke passes its argument straight to the static function that index selects
 * and returns the result. Indices 0 to 21 go to SaversKt, 22 to 24 to Savers_androidKt, 25 to 27
 * to font resolution helpers and 28 to TextFieldValue. Every other index goes to the
 * ShadowViewInfo_androidKt body.
 */
package androidx.compose.ui.text;

import androidx.compose.ui.text.font.FontFamilyResolverImpl;
import androidx.compose.ui.text.font.FontListFontFamilyTypefaceAdapter;
import androidx.compose.ui.text.font.TypefaceRequest;
import androidx.compose.ui.text.font.TypefaceResult;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.tooling.ShadowViewInfo_androidKt;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

// Runs one of several saver and font lambda bodies, chosen by switchIndex.
public final class SaverDispatchFunction1 implements Function1 {
    public final int switchIndex;

    public SaverDispatchFunction1(int i) {
        this.switchIndex = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Most bodies receive the argument uncast as an Object; only indices 25, 26, 27 and the
        // default cast it here, so only for those does a mismatched argument throw
        // ClassCastException in this method.
        switch (this.switchIndex) {
            case 0:
                return SaversKt.y(obj);
            case 1:
                return SaversKt.F(obj);
            case 2:
                return SaversKt.v(obj);
            case 3:
                return SaversKt.o(obj);
            case 4:
                return SaversKt.m(obj);
            case 5:
                return SaversKt.N(obj);
            case 6:
                return SaversKt.d(obj);
            case 7:
                return SaversKt.M(obj);
            case 8:
                return SaversKt.i(obj);
            case 9:
                return SaversKt.I(obj);
            case 10:
                return SaversKt.K(obj);
            case 11:
                return SaversKt.C(obj);
            case 12:
                return SaversKt.h(obj);
            case 13:
                return SaversKt.r(obj);
            case 14:
                return SaversKt.x(obj);
            case 15:
                return SaversKt.t(obj);
            case 16:
                return SaversKt.s(obj);
            case 17:
                return SaversKt.R(obj);
            case 18:
                return SaversKt.z(obj);
            case 19:
                return SaversKt.H(obj);
            case 20:
                return SaversKt.f(obj);
            case 21:
                return SaversKt.q(obj);
            case 22:
                return Savers_androidKt.e(obj);
            case 23:
                return Savers_androidKt.c(obj);
            case 24:
                return Savers_androidKt.a(obj);
            case 25:
                // Indices 25 and 26 both require a TypefaceResult.Immutable, and 27 requires a
                // TypefaceRequest; null passes these casts unchanged.
                return FontFamilyResolverImpl.c((TypefaceResult.Immutable) obj);
            case 26:
                return FontFamilyResolverImpl.b((TypefaceResult.Immutable) obj);
            case 27:
                return FontListFontFamilyTypefaceAdapter.a((TypefaceRequest) obj);
            case 28:
                return TextFieldValue.b(obj);
            default:
                return ShadowViewInfo_androidKt.c((Pair) obj);
        }
    }
}
