/*
 * One dialog click listener shared by several screens and libraries. The action code given at
 * construction picks which static handler receives the dialog and the button index, and the
 * listener keeps no activity reference.
 */
package com.solbenix.sibmobileapp.activities.map;

import android.content.DialogInterface;

import com.solbenix.sibmobileapp.activities.notification.NotificationActivity;
import com.solbenix.sibmobileapp.utils.HelperFunctions;

import io.talbevo.sdk.background.check.BackgroundCheckActivity;
import io.talbevo.sdk.face.tech5.ui.FacialRecognitionFragment$a;

public final class MapDialogClickListener implements DialogInterface.OnClickListener {
	public final int action;
	
	public MapDialogClickListener(int action) {
		this.action = action;
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		// Codes 0 to 4 go to TrackGPS, NotificationActivity, HelperFunctions and the two
		// BackgroundCheckActivity handlers; any other code, for example 5, goes to
		// FacialRecognitionFragment$a.a.
		switch (action) {
			case 0:
				TrackGPS.cancelDialog(dialogInterface, which);
				return;
			case 1:
				NotificationActivity.dismissDialog(dialogInterface, which);
				return;
			case 2:
				HelperFunctions.Companion.dismissResponseDialog(dialogInterface, which);
				return;
			case 3:
				BackgroundCheckActivity.a(dialogInterface, which);
				return;
			case 4:
				BackgroundCheckActivity.b(dialogInterface, which);
				return;
			default:
				FacialRecognitionFragment$a.a(dialogInterface, which);
				return;
		}
	}
}
