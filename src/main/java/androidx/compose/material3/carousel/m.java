package androidx.compose.material3.carousel;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class m implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final List b;

    public m(List list, int kind) {
        this.a = kind;
        this.b = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Function0 yields Object, so the int is boxed to Integer on return. Both kinds are the
        // states' Savers reading the saved item count (the list's third entry) back.
        int count;
        switch (this.a) {
            case 0:
                count = (Integer) this.b.get(2);
                break;
            // Any kind but 0 counts through CarouselState instead of CarouselPagerState.
            default:
                count = (Integer) this.b.get(2);
                break;
        }
        return count;
    }
}
