/*
 * Abstract binding for an EV charging map marker layout: it holds the marker item and a label
 * string, and a subclass implements both setters.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem;

public abstract class EvChargingMarkerBinding extends ViewDataBinding {

	public EVMarkerItem marker;

	public String label;

	public abstract void setLabel(String label);

	public abstract void setMarker(EVMarkerItem marker);

	public EvChargingMarkerBinding(
			Object _bindingComponent,
			View _root,
			int _localFieldCount
	) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
