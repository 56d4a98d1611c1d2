/*
 * Stores the arguments of one access-group card call and replays them on a given Composer, so the
 * card can be redrawn with the same inputs. Invoking it hands the eleven values on in their stored
 * order with both change masks refreshed, and returns Unit.
 */
package access_groups;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.bindingadapters.AccessType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {

    public final String title;

    public final String subtitle;

    public final int count;

    public final List items;

    public final AccessType accessType;

    public final boolean enabled;

    /**
     * Boxed, so it can be null; it is forwarded as is, leaving the card to handle the missing
     * value.
     */
    public final Boolean selected;

    public final Function0 onClick;

    public final Function0 onEditClick;

    public final Function0 onDeleteClick;

    public final Modifier modifier;

    /**
     * Both masks are positional for the card's eleven parameters, so adding or moving a parameter
     * means updating the constructor, the fields and the call below together.
     */
    public final int changed;

    public final int changed1;

    public ScreenContentLambda(String title, String subtitle, int count, List items, AccessType accessType, boolean enabled, Boolean selected, Function0 onClick, Function0 onEditClick, Function0 onDeleteClick, Modifier modifier, int changed, int changed1) {
        this.title = title;
        this.subtitle = subtitle;
        this.count = count;
        this.items = items;
        this.accessType = accessType;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
        this.onEditClick = onEditClick;
        this.onDeleteClick = onDeleteClick;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // As with the screen content wrapper, only the first mask gets bit 0 set before both are
        // normalised.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        AccessGroupCardKt.AccessGroupCard(this.title, this.subtitle, this.count, this.items, this.accessType, this.enabled, this.selected, this.onClick, this.onEditClick, this.onDeleteClick, this.modifier, composer, updateChangedFlags, updateChangedFlags1);
        return Unit.INSTANCE;
    }
}
