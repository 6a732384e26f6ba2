/*
 * Routes a view click to one of six static camera fragment handlers, chosen by the kind code fixed
 * at construction.
 */
package app.dispatch;

import android.view.View;

import io.talbevo.sdk.scanner.view.CameraFragment;

public final class CameraClickListener implements View.OnClickListener {
	public final int kind;
	public final CameraFragment fragment;

	public CameraClickListener(CameraFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// Kinds 0 to 4 each have their own handler, and any other value, negative or above 4,
		// falls through to the default handler.
		switch (this.kind) {
			case 0: {
				CameraFragment.e(this.fragment, v);
				break;
			}
			case 1: {
				CameraFragment.f(this.fragment, v);
				break;
			}
			case 2: {
				CameraFragment.b(this.fragment, v);
				break;
			}
			case 3: {
				CameraFragment.c(this.fragment, v);
				break;
			}
			case 4: {
				CameraFragment.a(this.fragment, v);
				break;
			}
			default: {
				CameraFragment.d(this.fragment, v);
			}
		}
	}
}
