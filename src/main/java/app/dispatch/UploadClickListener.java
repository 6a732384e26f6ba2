/*
 * Click listener that calls one of four static upload fragment handlers with the fragment and the
 * clicked view, chosen by the kind set at construction.
 */
package app.dispatch;

import android.view.View;

import io.talbevo.sdk.scanner.view.UploadFragment;

public final class UploadClickListener implements View.OnClickListener {
	public final int kind;
	public final UploadFragment fragment;

	public UploadClickListener(UploadFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// Kind 3 and any value outside 0 to 2 take the default handler.
		switch (this.kind) {
			case 0: {
				UploadFragment.a(this.fragment, v);
				break;
			}
			case 1: {
				UploadFragment.b(this.fragment, v);
				break;
			}
			case 2: {
				UploadFragment.c(this.fragment, v);
				break;
			}
			default: {
				UploadFragment.d(this.fragment, v);
			}
		}
	}
}
