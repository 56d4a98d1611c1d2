/*
 * Abstract AndroidAutoSettingsViewModel subclass whose subclasses implement handle for a
 * ChartCanvasDraw.
 */
package app.request.base;

import viewmodel.AndroidAutoSettingsViewModel;

import chart.ChartCanvasDraw;

public abstract class ImageRequestHandler extends AndroidAutoSettingsViewModel {

    public abstract void handle(ChartCanvasDraw canvas);
}
