/*
 * One Runnable class covers several posted actions. The kind given to the constructor picks the
 * branch, and target is cast to the type that branch expects, so a target of the wrong type throws
 * ClassCastException when the task runs. Kind 3 keeps posting new drains through the queue's
 * executor until the queue is empty; every other kind does its one action and returns.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.view.View;

/**
 * kind selects the action: 3 drains a TaskQueue, 12 reports a view's first frame, 13 runs one
 * shimmer sweep, 16 puts a shaken row back, 21 dismisses a dialog, any other kind re-enables a
 * button.
 */
public final class DelayedTask implements Runnable {

    public final int kind;
    public final Object target;

    public DelayedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int n = this.kind;
        Object obj = this.target;
        switch (n) {
            case 3: {
                // Runs at most one queued task at a time, in queue order; the next drain is
                // submitted only after the current task has finished.
                TaskQueue taskQueue = (TaskQueue) obj;
                // If another drain is already running, this one exits at once; the running drain
                // resubmits if tasks remain.
                if (!taskQueue.started.compareAndSet(false, true)) {
                    return;
                }
                try {
                    Runnable task = (Runnable) taskQueue.queue.poll();
                    if (task != null) {
                        // A task that throws still reaches the finally block, so the flag is
                        // cleared and the rest of the queue is still drained.
                        task.run();
                    }
                } finally {
                    // The flag is cleared before the emptiness check, so a drain submitted from
                    // here on is not turned away.
                    taskQueue.started.set(false);
                    if (!taskQueue.queue.isEmpty()) {
                        // Each drain runs one task and posts the next; for example, three queued
                        // tasks take three separate drains on the executor.
                        taskQueue.executor.execute(new DelayedTask(3, taskQueue));
                    }
                }
                return;
            }
            case 12: {
                // A view with no first-frame callback set is skipped.
                ValueSupplier onFirstFrame = ((VideoTextureView) obj).getFirstFrame();
                if (onFirstFrame != null) {
                    onFirstFrame.getValue();
                }
                return;
            }
            case 13: {
                ShimmerView shimmer = (ShimmerView) obj;
                // Cancelling the previous sweep stops two animators from writing progress at once.
                // Its end listener sets progress to -1 before the new sweep starts.
                if (shimmer.animator != null) {
                    shimmer.animator.cancel();
                }
                ValueAnimator sweep = ValueAnimator.ofFloat(0.0f, 1.0f);
                // One sweep lasts one second, with progress going from 0 to 1.
                sweep.setDuration(1000L);
                sweep.addUpdateListener(animation -> {
                    // Each frame stores the fraction and redraws, so the drawing follows the
                    // animation.
                    shimmer.progress = (Float) animation.getAnimatedValue();
                    shimmer.invalidate();
                });
                sweep.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Progress -1 draws nothing.
                        shimmer.progress = -1.0f;
                        shimmer.invalidate();
                    }
                });
                // Kept so that the next run can cancel this sweep.
                shimmer.animator = sweep;
                sweep.start();
                return;
            }
            // Setting the horizontal offset to 0 returns the view to its laid-out position.
            case 16:
                ((View) obj).setTranslationX(0.0f);
                return;
            case 21:
                ((Dialog) obj).dismiss();
                return;
            // Every kind not listed casts target to a View, so any other target throws.
            default:
                ((View) obj).setEnabled(true);
        }
    }
}
