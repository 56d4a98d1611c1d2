/*
 * Captures every argument of one IntervalPicker call, including the list, item content, callbacks,
 * sizing, spacing, alignment, padding and three masks, so the picker can be run again as a
 * Function2 taking a Composer and an Integer. invoke forwards the stored values in their original
 * order, with the current Composer inserted before the masks. The fields never change after
 * construction, and nothing is derived from them here.
 */
package evcharging.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ItemsContent implements Function2 {
    public final ArrayList items;
    public final Function3 itemContent;
    public final Modifier modifier;
    public final Function1 onPageSelected;
    public final Function2 header;
    public final MinimumRatio sizing;
    public final int flags;
    public final int mode;
    public final int selectedIndex;
    public final float spacing;
    public final Function0 selectedPageProvider;
    public final Function1 onItemLaidOut;
    public final Alignment alignment;
    public final PaddingValues contentPadding;
    public final boolean reverse;
    public final boolean enabled;
    /**
     * baseMask and changedMask are rewritten on each invoke; thresholdIndex is forwarded as
     * stored, in the last argument position.
     */
    public final int baseMask;
    public final int changedMask;
    public final int thresholdIndex;

    public ItemsContent(
            ArrayList items,
            Function3 content,
            Modifier modifier,
            Function1 onPageSelected,
            Function2 header,
            MinimumRatio sizing,
            int flags,
            int mode,
            int selectedIndex,
            float spacing,
            Function0 selectedPageProvider,
            Function1 onItemLaidOut,
            Alignment alignment,
            PaddingValues contentPadding,
            boolean reverse,
            boolean enabled,
            int baseMask,
            int changedMask,
            int thresholdIndex
    ) {
        this.items = items;
        this.itemContent = content;
        this.modifier = modifier;
        this.onPageSelected = onPageSelected;
        this.header = header;
        this.sizing = sizing;
        this.flags = flags;
        this.mode = mode;
        this.selectedIndex = selectedIndex;
        this.spacing = spacing;
        this.selectedPageProvider = selectedPageProvider;
        this.onItemLaidOut = onItemLaidOut;
        this.alignment = alignment;
        this.contentPadding = contentPadding;
        this.reverse = reverse;
        this.enabled = enabled;
        this.baseMask = baseMask;
        this.changedMask = changedMask;
        this.thresholdIndex = thresholdIndex;
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        // The Integer argument is only cast and its value is not read; the stored masks drive the
        // call instead.
        Composer composer = (Composer) param1;
        ((Integer) param2).getClass();

        // Bit 0 is ORed into baseMask only, which asks Compose to run the call rather than skip
        // it; for example, baseMask 0x10 becomes 0x11 before updateChangedFlags. changedMask is
        // passed through without that bit.
        int updatedBase = RecomposeScopeImplKt.updateChangedFlags(this.baseMask | 1);
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedMask);

        // Arguments must follow IntervalPicker's parameter list exactly. flags, mode and
        // selectedIndex are all ints, and reverse and enabled are both booleans, so a swap among
        // them would still compile.
        IntervalPickerKt.IntervalPicker(
                this.items,
                this.itemContent,
                this.modifier,
                this.onPageSelected,
                this.header,
                this.sizing,
                this.flags,
                this.mode,
                this.selectedIndex,
                this.spacing,
                this.selectedPageProvider,
                this.onItemLaidOut,
                this.alignment,
                this.contentPadding,
                this.reverse,
                this.enabled,
                composer,
                updatedBase,
                updatedChanged,
                this.thresholdIndex
        );
        return Unit.INSTANCE;
    }
}
