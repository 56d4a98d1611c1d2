package app.navigation;

import androidx.compose.runtime.Composer;
import androidx.navigation3.scene.DialogScene;

import kotlin.jvm.functions.Function2;

/**
 * Compose content for a DialogScene. Kind 0 calls a, and every other kind calls b, passing the
 * changed bits through.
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
                return DialogScene.a(this.scene, (Composer) composer, ((Integer) changed).intValue());
            default:
                return DialogScene.b(this.scene, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
