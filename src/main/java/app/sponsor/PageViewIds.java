/*
 * Two shared ViewIdsHolder instances, each holding one view id: CONTENT_VIEWS the content view and
 * LOADING_VIEWS the loading view, taken from two R classes.
 */
package app.sponsor;

import dk.brarono.cachekit.R;

public final class PageViewIds extends ViewIdsHolder  {
    public static final PageViewIds LOADING_VIEWS;

    public static final PageViewIds CONTENT_VIEWS;

    static {
        CONTENT_VIEWS = new PageViewIds(new int[]{R.id.content});
        LOADING_VIEWS = new PageViewIds(new int[]{dk.brarono.okbilistkit.R.id.loading});
    }

    public PageViewIds(int[] viewIds) {
        super(viewIds);
    }
}
