/*
 * Sixteen fixed int values in one public array, built once at class load; callers share it.
 */
package app.databinding;

public abstract class StyleableAttributes {
	public static final int[] styleableIds;

	static {
		styleableIds = new int[]{
				2130969166, 2130969279, 2130969877, 2130969878, 2130969879, 2130969880,
				2130969881, 2130969882, 2130969883, 2130969884, 2130970069, 2130970072,
				2130970073, 2130970074, 2130970078, 2130970080
		};
	}
}
