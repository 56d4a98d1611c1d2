/*
 * Provides three shared groups of view ids (content, empty favorites and loading), each holding
 * one id from a different library's R class.
 */
package app.favoritelocations;

import dk.brarono.cachekit.R;

public final class ViewIdGroups extends ViewIdsHolder {
    public static final ViewIdGroups contentIds = new ViewIdGroups(new int[]{R.id.content});
    public static final ViewIdGroups emptyFavoritesIds = new ViewIdGroups(new int[]{dk.ok.android.obrono.R.id.empty_favorite_locations});
    public static final ViewIdGroups loadingIds = new ViewIdGroups(new int[]{dk.brarono.okbilistkit.R.id.loading});

    public ViewIdGroups(int[] viewIds) {
        super(viewIds);
    }
}
