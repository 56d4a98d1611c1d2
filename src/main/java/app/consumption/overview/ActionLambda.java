/*
 * Packages a deferred no-argument action as a Kotlin Function0 so composables can hold it as a
 * callback. invoke switches on kind. Kinds 0 and 1 pass the stored SheetInfo and both snapshot
 * lists to the view model's toggleItem and return Unit. Every other kind returns a new MapNode
 * built from the map updater state and the stored map, density and layout direction. ItemsLambda
 * creates kind 0 once per hidden sheet row.
 */
package app.consumption.overview;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import app.consumption.overview2.BrareRixSheetsViewModel;
import app.map3.MapNode;
import app.sheet.SheetInfo;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.compose.CameraPositionState;
import com.google.maps.android.compose.MapUpdaterState;

/**
 * Field roles depend on kind. Kinds 0 and 1 hold a view model, two lists and a SheetInfo to
 * toggle. Other kinds hold the map's MapUpdaterState, the GoogleMap, a Density and a LayoutDirection.
 */
public final class ActionLambda implements Function0 {
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Serializable item;

    /**
     * Arguments arrive as owner, first, second, item and then kind, an order unlike the field
     * declarations. If a caller mixes them up, the casts in invoke fail with ClassCastException.
     */
    public ActionLambda(Object obj, Object obj2, Object obj3, Serializable serializable, int i) {
        this.kind = i;
        this.owner = obj;
        this.first = obj2;
        this.second = obj3;
        this.item = serializable;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((BrareRixSheetsViewModel) this.owner).toggleItem((SnapshotStateList) this.first, (SnapshotStateList) this.second, (SheetInfo) this.item);
                return Unit.INSTANCE;
            case 1:
                ((BrareRixSheetsViewModel) this.owner).toggleItem((SnapshotStateList) this.first, (SnapshotStateList) this.second, (SheetInfo) this.item);
                return Unit.INSTANCE;
            default: {
                // Description, camera state and padding are read from the updater state during
                // each invoke, so each new MapNode gets the values held at that moment.
                MapUpdaterState sheetFlowState = (MapUpdaterState) this.owner;
                String contentDescription = sheetFlowState.getContentDescription();
                CameraPositionState cameraPositionState = sheetFlowState.getCameraPositionState();
                PaddingValues contentPadding = sheetFlowState.getContentPadding();
                return new MapNode((GoogleMap) this.first, cameraPositionState, contentDescription, (Density) this.second, (LayoutDirection) this.item, contentPadding);
            }
        }
    }
}
