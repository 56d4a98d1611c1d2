/*
 * An empty ViewModel with no state or methods.
 */
package app.onboarding

import androidx.lifecycle.ViewModel

internal class FilterViewModel: ViewModel() {

}
