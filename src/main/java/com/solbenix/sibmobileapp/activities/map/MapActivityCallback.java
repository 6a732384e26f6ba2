/*
 * Adapts a Y3.c_2 callback into a call on MapActivity: k passes its g_2 argument, together with
 * the captured activity, to MapActivity.handleLocationSettingsResult.
 */
package com.solbenix.sibmobileapp.activities.map;

import Y3.g_2;

public final class MapActivityCallback implements Y3.c_2 {
	public final MapActivity activity;
	
	public MapActivityCallback(MapActivity mapActivity) {
		this.activity = mapActivity;
	}
	
	@Override
	public void k(g_2 locationSettingsResponse) {
		MapActivity.handleLocationSettingsResult(activity, locationSettingsResponse);
	}
}
