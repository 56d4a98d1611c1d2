/*
 * Stores the given int array as is; getViewIds returns it uncopied, so every caller shares it.
 */
package app.coroutines;

import animation.ViewIdsProvider;

public abstract class ViewIdGroupBase implements ViewIdsProvider {
	public final int[] viewIds;

	public ViewIdGroupBase(final int[] viewIds) {
		this.viewIds = viewIds;
	}

	@Override
	public final int[] getViewIds() {
		return this.viewIds;
	}
}
