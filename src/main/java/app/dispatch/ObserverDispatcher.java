/*
 * A single lifecycle observer class in which the kind code, fixed at construction, picks which of
 * fifteen handlers receives each changed value. Kinds 0 to 13 cast the target to e7.b_2 and pass
 * it with the value to a static fragment or activity method.
 */
package app.dispatch;

import androidx.lifecycle.Observer;
import androidx.lifecycle.j_2;

import io.talbevo.sdk.background.check.BackgroundCheckActivity;
import io.talbevo.sdk.face.tech5.ui.FacialRecognitionFragment;
import io.talbevo.sdk.lookup.view.LookupFormFragment;
import io.talbevo.sdk.lookup.view.LookupOTPFragment;
import io.talbevo.sdk.scanner.view.CameraFragment;
import io.talbevo.sdk.scanner.view.OutputFragment;

public final class ObserverDispatcher implements Observer {
	public final int kind;
	public final Object target;

	/**
	 * Unlike every other constructor in this package, this one takes the kind before the target
	 * rather than after it.
	 */
	public ObserverDispatcher(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onChanged(Object value) {
		switch (this.kind) {
			case 0: {
				CameraFragment.a((e7.b_2)this.target, value);
				break;
			}
			case 1: {
				OutputFragment.a((e7.b_2)this.target, value);
				break;
			}
			case 2: {
				OutputFragment.b((e7.b_2)this.target, value);
				break;
			}
			case 3: {
				BackgroundCheckActivity.a((e7.b_2)this.target, value);
				break;
			}
			case 4: {
				FacialRecognitionFragment.a((e7.b_2)this.target, value);
				break;
			}
			case 5: {
				FacialRecognitionFragment.b((e7.b_2)this.target, value);
				break;
			}
			case 6: {
				FacialRecognitionFragment.c((e7.b_2)this.target, value);
				break;
			}
			case 7: {
				FacialRecognitionFragment.d((e7.b_2)this.target, value);
				break;
			}
			case 8: {
				FacialRecognitionFragment.e((e7.b_2)this.target, value);
				break;
			}
			case 9: {
				LookupFormFragment.a((e7.b_2)this.target, value);
				break;
			}
			case 10: {
				LookupFormFragment.b((e7.b_2)this.target, value);
				break;
			}
			case 11: {
				LookupOTPFragment.a((e7.b_2)this.target, value);
				break;
			}
			case 12: {
				LookupOTPFragment.b((e7.b_2)this.target, value);
				break;
			}
			case 13: {
				LookupOTPFragment.c((e7.b_2)this.target, value);
				break;
			}
			// Any kind other than 0 to 13 casts the target to j_2 instead, so the same field holds
			// a different type depending on kind; a mismatch throws ClassCastException on the
			// first change.
			default: {
				((j_2)this.target).l(value);
			}
		}
	}
}
