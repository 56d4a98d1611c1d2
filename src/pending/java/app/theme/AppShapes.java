/*
 * Defines a fixed ladder of rounded-corner shapes, each applying one Dp radius to all four
 * corners, plus a static composition local through which composables can look the shapes up.
 * Static fields initialise in textual order when the class loads, so an alias such as cardShape
 * must be declared after the shape it copies, or it would read null.
 */
package app.theme;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.unit.Dp;
import app.providers.ProviderFactory;

public final class AppShapes {
    public static final AppShapes Instance = new AppShapes();

    /**
     * Radii for ExtraSmall through ExtraLarge run 4, 6, 8, 10 and 11 dp.
     */
    public static final RoundedCornerShape ExtraSmall = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(
            Dp.constructor_impl((float) 4)
    );
    public static final RoundedCornerShape Small = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(
            Dp.constructor_impl((float) 6)
    );
    public static final RoundedCornerShape Medium = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(
            Dp.constructor_impl((float) 8)
    );

    // Built but never stored
    static {
        RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl((float) 9));
    }

    public static final RoundedCornerShape Large = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(
            Dp.constructor_impl((float) 10)
    );
    public static final RoundedCornerShape ExtraLarge = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(
            Dp.constructor_impl((float) 11)
    );

    // Additional Common Shapes
    public static final RoundedCornerShape Round12 = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(
            Dp.constructor_impl((float) 12)
    );
    /**
     * The RoundN shapes are named by their radius in dp, so Round15 uses 15 dp on every corner.
     */
    public static final RoundedCornerShape Round15 = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(
            Dp.constructor_impl((float) 15)
    );
    public static final RoundedCornerShape Round20 = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(
            Dp.constructor_impl((float) 20)
    );
    public static final RoundedCornerShape Round28 = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(
            Dp.constructor_impl((float) 28)
    );

    /**
     * The cards' shape, as the theme gives it.
     */
    public static final RoundedCornerShape cardShape = Round12;

    /**
     * A static composition local: providing a new value recomposes everything under the provider
     * rather than only the readers, which suits values that rarely change; its default comes from
     * ProviderFactory(12).
     */
    public static final ProvidableCompositionLocal LocalShapes =
            CompositionLocalKt.staticCompositionLocalOf(new ProviderFactory(12));
}
