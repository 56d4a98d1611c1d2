/*
 * Holds a route's waypoints together with map-ready forms of them: calculateBounds builds a box
 * enclosing every waypoint, and calculatePolylineOptions builds a line through them in order. Both
 * read getPoints() and cache their result, so they must be called again after the points change.
 */
package com.directions.route;

import android.content.Context;

import com.directions.api.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;

public class DrawableRoute extends Route {

	/**
	 * Null until calculateBounds runs.
	 */
	private LatLngBounds _bounds;
	
	private PolylineOptions _polylines;
	
	private List<LatLng> _latLngs;
	
	public DrawableRoute(){ 
		
	}
	
	public LatLngBounds getBounds(){
		return _bounds;
	}
	
	public PolylineOptions getPolylineOptions(){
		return _polylines;
	}
	
	public void calculateBounds(){
		// LatLngBounds.Builder.build throws IllegalStateException when nothing was included, so a
		// route with no points fails here.
		LatLngBounds.Builder builder = LatLngBounds.builder();
		
		for (Waypoint point : getPoints()){
			builder.include(point.getLatLng());
		}
		
		_bounds = builder.build();
	}
	
	public void calculatePolylineOptions(Context context){
		// A new PolylineOptions on each call, so repeated calls do not append the points twice.
		_polylines = new PolylineOptions();
		_polylines.color(context.getResources().getColor(R.color.blue_light));
		_polylines.width(5);
		
		for (Waypoint point : getPoints()){
			_polylines.add(new LatLng(point.getLatitude(), point.getLongitude()));
		}
	}

	public void setLatLngs(List<LatLng> latLngs) {
		this._latLngs = latLngs;
	}

	public List<LatLng> getLatLngs() {
		return _latLngs;
	}
}
