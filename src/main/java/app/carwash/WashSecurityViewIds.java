package app.carwash;

import dk.ok.android.obrono.R;

/**
 * View ids of the wash security states.
 */
public final class WashSecurityViewIds extends ViewIdHolder {

    public WashSecurityViewIds(int [] ids) {
        super(ids);
    }

    // A unique id for each view
    public static final WashSecurityViewIds washSecurityContent = new WashSecurityViewIds(
            new int[] {R.id.wash_security_text_content});

    /**
     * Each state wraps exactly one view id. All three instances are created once, when the class
     * loads, and shared.
     */
    public static final WashSecurityViewIds washSecurityError =
            new WashSecurityViewIds(new int[] {R.id.wash_security_text_error});

    public static final WashSecurityViewIds loading =
            new WashSecurityViewIds(new int[] {R.id.view_loading});

}
