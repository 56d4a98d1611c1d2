/*
 * Predefined view id sets: CONTENT and LOADING each hold one resource id, returned through
 * ViewIdSet.getViewIds.
 */
package dialogs;

import dk.brarono.okbilistkit.R;

public final class DialogViewIds extends ViewIdSet {
    public static final DialogViewIds CONTENT = new DialogViewIds(new int[]{R.id.dialog_content});
    public static final DialogViewIds LOADING = new DialogViewIds(new int[]{R.id.dialog_loading});

    public DialogViewIds(int[] viewIds) {
        super(viewIds);
    }
}
