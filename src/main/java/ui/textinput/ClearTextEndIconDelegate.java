/*
 * End-icon behaviour for a text field that shows a clear button only while the field or the icon
 * has focus and the text is non-empty, animating the icon in and out. setUp builds a show set,
 * which runs a 0→1 and a 0.8→1 animator together, plus a separate 1→0 fade-out. animateEndIcon
 * switches between the two, and the click and focus routers created with kind 0 call back into
 * this object. setUp must run before any animation call, because both animators are null until
 * then.
 */
package ui.textinput;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

import app.runnables.EndIconRunnable;
import ui.animation.Interpolators;
import ui.motion.MotionAttrs;

final public class ClearTextEndIconDelegate extends EndIconDelegate {
    public AnimatorSet animatorSet;
    public final ClickRouter clickListener = new ClickRouter(0, this);
    public EditText editText;

    public final int hideDuration ;
    public final TimeInterpolator hideInterpolator;
    public ValueAnimator fadeOutAnimator;
    public final FocusChangeRouter focusListener = new FocusChangeRouter(0, this);
    public final int showDuration;
    public final TimeInterpolator showInterpolator;

    public ClearTextEndIconDelegate(EndIconLayout endLayout) {
        super(endLayout);
        // Each value is resolved through MotionAttrs from the layout's context, with 100, 150 or
        // an Interpolators constant passed as the last argument.
        this.showDuration = MotionAttrs.resolveDuration(endLayout.getContext(), 2130969513, 100);
        this.hideDuration = MotionAttrs.resolveDuration(endLayout.getContext(), 2130969513, 150);
        this.showInterpolator = MotionAttrs.resolveInterpolator(endLayout.getContext(), 2130969522, Interpolators.FADE_INTERPOLATOR);
        this.hideInterpolator = MotionAttrs.resolveInterpolator(endLayout.getContext(), 2130969520, Interpolators.SCALE_INTERPOLATOR);
    }

    @Override
    public final int getIconDrawableRes() {
        return 2131231373;
    }

    @Override
    public final int getContentDescriptionRes() {
        return 2132017312;
    }

    @Override
    public final View.OnFocusChangeListener getOnIconViewFocusChangeListener() {
        return this.focusListener;
    }

    @Override
    public final View.OnClickListener getOnIconClickListener() {
        return this.clickListener;
    }

    @Override
    public final View.OnFocusChangeListener getOnEditTextFocusChangeListener() {
        return this.focusListener;
    }

    @Override
    public final void onEditTextAttached(EditText editText) {
        this.editText = editText;
        // Visibility is set directly, without animation, from the newly attached field's current
        // focus and text.
        this.textInputLayout.setEndIconVisible(shouldShowEndIcon());
    }

    @Override
    public final void onSuffixVisibilityChanged(boolean z) {
        // Runs only when suffixText is non-null, the opposite condition to onEditTextChanged; z is
        // passed straight through as the target visibility.
        if (endLayout.suffixText == null) {
            return;
        }
        animateEndIcon(z);
    }

    @Override
    public final void onEditTextChanged() {
        if (endLayout.suffixText != null) {
            return;
        }
        animateEndIcon(shouldShowEndIcon());
    }

    @Override
    public final void setUp() {
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat.setInterpolator(this.showInterpolator);
        ofFloat.setDuration(this.showDuration);
        ofFloat.addUpdateListener(new AnimatorUpdateRouter(this,0));

        ValueAnimator ofFloat2 = ValueAnimator.ofFloat(0.8f, 1.0f);
        ofFloat2.setInterpolator(this.hideInterpolator);
        ofFloat2.setDuration(this.hideDuration);

        ofFloat2.addUpdateListener(new AnimatorUpdateRouter(this,1));

        AnimatorSet animatorSet = new AnimatorSet();
        this.animatorSet = animatorSet;
        // Both animators start and stop together as one set, so cancel and isRunning in
        // animateEndIcon act on the pair.
        animatorSet.playTogether(ofFloat2, ofFloat);
        this.animatorSet.addListener(new AnimationStateRouter(this,0));

        ValueAnimator ofFloat3 = ValueAnimator.ofFloat(1.0f, 0.0f);
        ofFloat3.setInterpolator(this.showInterpolator);
        ofFloat3.setDuration(this.showDuration);

        // Uses update router kind 0, the same as the 0→1 show animator, so fading out feeds that
        // handler values running from 1 back to 0.
        ofFloat3.addUpdateListener(new AnimatorUpdateRouter(this,0));

        this.fadeOutAnimator = ofFloat3;
        ofFloat3.addListener(new AnimationStateRouter(this, 1));
    }

    @Override
    public final void tearDown() {
        View view = this.editText;
        if (view != null) {
            // Posting defers the work to the edit text's message queue instead of running it
            // inside tearDown; nothing is posted when no field was attached.
            view.post(new EndIconRunnable(5, this));
        }
    }

    public void animateEndIcon(boolean shouldShow) {
        // True when the icon already shows the requested state. In that case the matching
        // animation is started and ended at once, jumping to its final values with no visible
        // motion. Example: with the icon visible and shouldShow true, the value is true.
        boolean didVisibilityChange = this.endLayout.isEndIconVisible() == shouldShow;
        // A show request while the show set is already running is ignored, so repeated focus or
        // text events do not restart it.
        if (shouldShow && !this.animatorSet.isRunning()) {
            this.fadeOutAnimator.cancel();
            this.animatorSet.start();
            if (didVisibilityChange) {
                this.animatorSet.end();
            }
        } else if (!shouldShow) {
            // Hiding first cancels any show in progress, and showing cancels the fade-out, so the
            // two animations do not run over each other.
            this.animatorSet.cancel();
            this.fadeOutAnimator.start();
            if (didVisibilityChange) {
                this.fadeOutAnimator.end();
            }
        }
    }

    public boolean shouldShowEndIcon() {
        // All three conditions must hold: a field is attached, the field or the icon itself has
        // focus, and the text has at least one character. A focused but empty field returns false.
        return this.editText != null && (this.editText.hasFocus() || this.endIconView.hasFocus()) && this.editText.getText().length() > 0;
    }
}
