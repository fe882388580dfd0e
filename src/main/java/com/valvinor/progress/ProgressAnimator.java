/*
 * Moves the selected dot one step back and forth across the row, redraws, and reposts itself 300
 * ms later. It runs until the handler's callbacks are removed.
 */
package com.valvinor.progress;

/**
 * Advances the animated progress dots on a fixed delay.
 */
class ProgressAnimator implements Runnable {
    final CustomProgressBar progressBar;

    ProgressAnimator(CustomProgressBar customProgressBar) {
        progressBar = customProgressBar;
    }

    @Override
    public void run() {
        progressBar.selectedDot += progressBar.direction;
        if (progressBar.selectedDot < 0) {
            progressBar.selectedDot = 1;
            progressBar.direction = 1;
        } else if (progressBar.selectedDot > progressBar.dotsCount - 1) {
            // With 3 dots, stepping past index 2 turns back to 1 with direction -1. With fewer
            // than 2 dots, it restarts at 0.
            if (progressBar.dotsCount - 2 >= 0) {
                progressBar.selectedDot = progressBar.dotsCount - 2;
                progressBar.direction = -1;
            } else {
                progressBar.selectedDot = 0;
                progressBar.direction = 1;
            }
        }

        progressBar.invalidate();
        progressBar.handler.postDelayed(progressBar.animator, 300);
    }
}
