/*
 * Works on CustomProgressBar directly through its package-visible animator, handler and
 * selectedDot fields. steps calls startAnimation, then runs the animator by hand seven times and
 * records the highlighted dot after each run, so the sequence does not depend on looper timing.
 * The second test attaches and detaches the bar to see whether its handler still holds the
 * animator callback. Every test ends by tearing Parse down.
 */
package com.valvinor.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.parse.ParseTestAccess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The progress dots' highlight bounces between the two ends, and stays put with a single dot.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressDotsTest {

    /**
     * selectedDot is read after each of the seven direct runs, giving the sequence asserted below;
     * seven runs are enough to see one full bounce on three dots.
     */
    private static List<Integer> steps(int dots) {
        CustomProgressBar bar = new CustomProgressBar(RuntimeEnvironment.getApplication());
        bar.setDotsCount(dots);
        bar.startAnimation();
        List<Integer> highlighted = new ArrayList<Integer>();
        for (int i = 0; i < 7; i++) {
            bar.animator.run();
            highlighted.add(bar.selectedDot);
        }
        return highlighted;
    }

    /** The app that Robolectric starts for this test initialises Parse, once per process. */
    @After
    public void stopParse() {
        ParseTestAccess.destroy();
    }

    @Test
    public void highlightBouncesAndASingleDotStays() {
        // With three dots, the direction flips at each end, so 2 is followed by 1 and 0 by 1. With
        // one dot, both ends are index 0, so the highlight never moves.
        assertEquals(Arrays.asList(0, 1, 2, 1, 0, 1, 2), steps(3));
        assertEquals(Arrays.asList(0, 0, 0, 0, 0, 0, 0), steps(1));
    }

    @Test
    public void animationStopsWhenTheViewLeavesItsScreenAndGoesOnWhenBack() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        CustomProgressBar bar = new CustomProgressBar(screen.get());
        FrameLayout content = new FrameLayout(screen.get());
        screen.get().setContentView(content);
        content.addView(bar);
        // Detaching must remove the pending animator callback and reattaching must post it again;
        // destroying the screen detaches the whole view tree, so the callback must go once more.
        content.removeView(bar);
        assertFalse(bar.handler.hasCallbacks(bar.animator));
        content.addView(bar);
        assertTrue(bar.handler.hasCallbacks(bar.animator));
        screen.pause().stop().destroy();
        assertFalse(bar.handler.hasCallbacks(bar.animator));
    }
}
