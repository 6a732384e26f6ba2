/*
 * start schedules a one-shot java.util.Timer task for the remaining time. pause works out how many
 * whole seconds ran since the last start and cancels the task. resume then goes through start,
 * which subtracts those seconds and schedules a new task. When the task fires, it sets
 * remainingSeconds to zero, cancels its timer and invokes the callback on the timer's thread.
 * pause requires an earlier start, because it reads startTime.
 */
package io.talbevo.sdk;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Countdown timer (durations in seconds) that can be paused and resumed; invokes the callback when it runs out.
 */
public final class PausableTimer {

    public final long initialDuration;

    public final Function0<Unit> callback;

    public long remainingSeconds;

    public long elapsedSeconds;

    public boolean paused;

    public Timer timer;

    public Date startTime;

    private long carryMillis;

    public PausableTimer(long initialDuration, Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.initialDuration = initialDuration;
        this.callback = callback;
        this.remainingSeconds = initialDuration;
    }

    public final void pause() {
        if (this.paused) {
            return;
        }
        long now = new Date().getTime();
        Date date = this.startTime;
        // Throws if pause is called before start has set startTime.
        Intrinsics.checkNotNull(date);
        // Elapsed time is counted in whole seconds; the leftover milliseconds are carried into the
        // next pause and taken off the next scheduled delay.
        long elapsedMillis = now - date.getTime() + this.carryMillis;
        this.elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(elapsedMillis);
        // Worked example: 2,700 ms since start gives elapsedSeconds 2 and a carry of 700. With 10
        // seconds at the start, the resume leaves 8 seconds and schedules the task after 8,000 -
        // 700 = 7,300 ms.
        this.carryMillis = elapsedMillis % 1000;
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
        this.paused = true;
    }

    public final void resume() {
        // Does nothing unless the timer is paused and time remains.
        if (this.remainingSeconds != 0 && this.paused) {
            this.paused = false;
            start();
        }
    }

    public final void start() {
        long seconds;
        Date startDateDate = this.startTime;
        if (startDateDate != null) {
            // A set startTime means this is a resume, so the seconds counted by the last pause are
            // subtracted first.
            this.remainingSeconds -= this.elapsedSeconds;
            startDateDate = new Date();
            this.startTime = startDateDate;
            seconds = this.remainingSeconds;
        } else {
            this.startTime = new Date();
            seconds = this.initialDuration;
        }
        long delayMillis = seconds * 1000 - this.carryMillis;
        // A zero or negative delay returns without scheduling anything, so the callback does not
        // run in that case.
        if (delayMillis <= 0) {
            return;
        }
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
        Timer newTimer = new Timer();
        this.timer = newTimer;
        newTimer.schedule(new TimerTask() {
            @Override
            public final void run() {
                PausableTimer.this.remainingSeconds = 0L;
                PausableTimer.this.stopTimer();
                PausableTimer.this.callback.invoke();
            }
        }, delayMillis);
    }

    public final void stopTimer() {
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
    }
}
