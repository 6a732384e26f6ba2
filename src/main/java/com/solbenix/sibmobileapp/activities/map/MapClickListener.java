/*
 * Routes map screen clicks to MapActivity's static handlers: action 0 navigates to the main
 * screen, and every other code runs the current-location handler.
 */
package com.solbenix.sibmobileapp.activities.map;

import android.view.View;

public final class MapClickListener implements View.OnClickListener {
	public final int action;
	public final MapActivity activity;
	
	public MapClickListener(MapActivity mapActivity, int action) {
		this.action = action;
		this.activity = mapActivity;
	}
	
	@Override
	public final void onClick(View view) {
		switch (action) {
			case 0:
				MapActivity.navigateToMain(activity, view);
				return;
			default:
				MapActivity.runCurrentLocationClick(activity, view);
				return;
		}
	}
}
