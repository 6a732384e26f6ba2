/*
 * Runs one deferred action chosen by kind and passes it the stored int value. The action is a
 * progress-bar update on one of the reader activities, a SideSheetBehavior move, a focus-change
 * reaction for a T0.b_2's manager, or a call on a g0.b_2. Both constructors fill the same three
 * final fields, so run behaves the same whichever constructor created the instance.
 */
package app.nfc.ui;

import T0.w_2;
import T0.z_2;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import io.talbevo.sdk.BaseReaderActivity;
import io.talbevo.sdk.reader.bhr.id.view.NFCActivity;
import io.talbevo.sdk.reader.uae.id.view.EmiratesIdNfcActivity;

// Runs the action selected by kind on the target, passing value along.
public final class DispatchRunnable implements Runnable {
    /**
     * Values 0 to 13 each have their own case; any other value casts target to g0.b_2.
     */
    public final int kind;
    /**
     * Held as Object and cast in each branch to the class that branch needs, so a mismatched
     * target throws ClassCastException only when run executes.
     */
    public final Object target;
    public final int value;

    /**
     * Parameters come in the order value, kind, target, while the second constructor takes value,
     * target, kind.
     */
    public DispatchRunnable(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                NFCActivity.updateProgressBar(this.value, (NFCActivity) this.target);
                return;
            case 1:
                // If behavior.q yields null, the runnable does nothing; otherwise b is called with
                // that view, value and false.
                SideSheetBehavior behavior = (SideSheetBehavior) this.target;
                View view = (View) behavior.q.get();
                if (view != null) {
                    behavior.b(view, this.value, false);
                    return;
                }
                return;
            case 2:
                io.talbevo.sdk.reader.dza.id.view.NFCActivity.highlightProgressBar(this.value, (io.talbevo.sdk.reader.dza.id.view.NFCActivity) this.target);
                return;
            case 3:
                io.talbevo.sdk.reader.gha.id.view.NFCActivity.highlightProgressBar(this.value, (io.talbevo.sdk.reader.gha.id.view.NFCActivity) this.target);
                return;
            case 4:
                io.talbevo.sdk.reader.irq.id.view.NFCActivity.highlightProgressBar(this.value, (io.talbevo.sdk.reader.irq.id.view.NFCActivity) this.target);
                return;
            case 5:
                io.talbevo.sdk.reader.nld.dl.view.NFCActivity.setProgressValue((io.talbevo.sdk.reader.nld.dl.view.NFCActivity) this.target, this.value);
                return;
            case 6:
                io.talbevo.sdk.reader.omn.id.view.NFCActivity.updateProgressBar(this.value, (io.talbevo.sdk.reader.omn.id.view.NFCActivity) this.target);
                return;
            case 7:
                io.talbevo.sdk.reader.passport.view.NFCActivity.setProgressBarGreen((io.talbevo.sdk.reader.passport.view.NFCActivity) this.target, this.value);
                return;
            case 8:
                io.talbevo.sdk.reader.qat.id.view.NFCActivity.highlightProgressBar(this.value, (io.talbevo.sdk.reader.qat.id.view.NFCActivity) this.target);
                return;
            case 9:
                io.talbevo.sdk.reader.sau.id.view.NFCActivity.updateProgressBar(this.value, (io.talbevo.sdk.reader.sau.id.view.NFCActivity) this.target);
                return;
            case 10:
                io.talbevo.sdk.reader.sen.id.view.NFCActivity.updateProgressBar(this.value, (io.talbevo.sdk.reader.sen.id.view.NFCActivity) this.target);
                return;
            case 11:
                io.talbevo.sdk.reader.tur.id.view.NFCActivity.advanceProgress(this.value, (io.talbevo.sdk.reader.tur.id.view.NFCActivity) this.target);
                return;
            case 12:
                EmiratesIdNfcActivity.updateProgressBar(this.value, (EmiratesIdNfcActivity) this.target);
                return;
            case 13:
                // Here value is a focus-change code: -3 and -2 share one path, -1 and 1 each have
                // their own, and any other value is only logged.
                T0.c_2 focusManager = ((T0.b_2) this.target).b;
                focusManager.getClass();
                int i = this.value;
                if (i == -3 || i == -2) {
                    // -2 always takes this path, while -3 takes it only when d is set and d.a is
                    // 1. For example, -3 with a d.a of 0 just sets state 3 without telling the
                    // player.
                    if (i == -2 || (focusManager.d != null && focusManager.d.a == 1)) {
                        w_2 listener = focusManager.c;
                        if (listener != null) {
                            z_2 player = listener.a;
                            // The player gets H1(0, state, enabled), where state is 2 when w1()
                            // returns true and 1 otherwise. With no listener, only the manager's
                            // state changes, to 2.
                            boolean enabled = player.w1();
                            int state = 2;
                            if (!enabled) {
                                state = 1;
                            }
                            player.H1(0, state, enabled);
                        }
                        focusManager.c(2);
                        return;
                    }
                    focusManager.c(3);
                    return;
                } else if (i == -1) {
                    w_2 listener = focusManager.c;
                    if (listener != null) {
                        z_2 player = listener.a;
                        boolean enabled = player.w1();
                        // Applies the same 2-or-1 rule with -1 as the first argument, then calls
                        // a() on the manager whether or not a listener exists.
                        player.H1(-1, !enabled ? 1 : 2, enabled);
                    }
                    focusManager.a();
                    return;
                } else if (i != 1) {
                    A2.a_2.o(i, "Unknown focus change type: ", "AudioFocusManager");
                    return;
                } else {
                    // State 1 is set before the player is told, and H1 then gets 1, 1 and the
                    // current w1() result.
                    focusManager.c(1);
                    w_2 listener = focusManager.c;
                    if (listener != null) {
                        z_2 player = listener.a;
                        player.H1(1, 1, player.w1());
                        return;
                    }
                    return;
                }
            // Any kind outside 0 to 13, negatives included, lands here and passes value to k on
            // target cast to g0.b_2.
            default:
                ((g0.b_2) this.target).k(this.value);
                return;
        }
    }

    /**
     * Takes the target as a BaseReaderActivity, second in the parameter list, with kind last.
     */
    public DispatchRunnable(int value, BaseReaderActivity target, int kind) {
        this.kind = kind;
        this.value = value;
        this.target = target;
    }
}
