package databinding.layouts;

import androidx.compose.runtime.Composer;

/**
 * Content drawn through a Compose Composer.
 */
public interface ComposableContent {
    void Compose(Composer composer, int i);
}
