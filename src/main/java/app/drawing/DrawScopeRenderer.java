/*
 * Single-method contract that takes a DrawScope, Canvas, Rect and chart Bar and returns nothing;
 * implementations supply the drawing.
 */
package app.drawing;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import chart.bar.Bar;

public interface DrawScopeRenderer {
    void draw(DrawScope drawScope, Canvas canvas, Rect rect, Bar bar);
}
