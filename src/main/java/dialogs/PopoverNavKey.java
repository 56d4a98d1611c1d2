/*
 * Abstract base that implements the Navigation 3 NavKey interface and adds no members.
 */
package dialogs;

import androidx.navigation3.runtime.NavKey;

public abstract class PopoverNavKey implements NavKey {
}
