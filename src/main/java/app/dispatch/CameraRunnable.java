/*
 * Runnable that calls one of four static camera fragment handlers, chosen by the kind fixed at
 * construction; kinds other than 0 to 2 take the default.
 */
package app.dispatch;

import io.talbevo.sdk.scanner.view.CameraFragment;

public final class CameraRunnable implements Runnable {
	public final int kind;
	public final CameraFragment fragment;

	public CameraRunnable(CameraFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0: {
				CameraFragment.a(this.fragment);
				break;
			}
			case 1: {
				CameraFragment.b(this.fragment);
				break;
			}
			case 2: {
				CameraFragment.c(this.fragment);
				break;
			}
			default: {
				CameraFragment.d(this.fragment);
			}
		}
	}
}
