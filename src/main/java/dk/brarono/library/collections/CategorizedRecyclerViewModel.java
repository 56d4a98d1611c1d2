/*
 * Adds a category id to recycler item models, used to group rows under sticky headers.
 */
package dk.brarono.library.collections;

public abstract class CategorizedRecyclerViewModel extends RecyclerViewModel {
    public abstract long getCategoryId();
}
