package app.navigation;

import androidx.compose.runtime.Composer;
import androidx.navigation3.runtime.NavEntry;
import androidx.navigation3.scene.DialogScene;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Compose content for a DialogScene. Kind 0 runs the scene's content (its dialog), passing the
 * changed bits through; every other kind runs the dialog's body, the scene's entry.
 */
public final class DialogSceneComposable implements Function2 {

    public final DialogScene scene;
    public final int kind;

    public DialogSceneComposable(DialogScene scene, int kind) {
        this.kind = kind;
        this.scene = scene;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return this.scene.getContent().invoke((Composer) composer, (Integer) changed);
            default:
                List entries = this.scene.getEntries();
                ((NavEntry) entries.get(entries.size() - 1)).Content((Composer) composer, 0);
                return Unit.INSTANCE;
        }
    }
}
