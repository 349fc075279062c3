/*
 * A single Robolectric test builds the seek bar in code, steps it forward with a right arrow key,
 * then back with an accessibility scroll, checking the progress after each step.
 */
package com.talvonor.lib.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.test.core.app.ApplicationProvider;

import com.talvonor.lib.view.seekbar.IndicatorSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The seek bar's key and accessibility steps move it one tick over its range, and accessibility is offered both ways. */
@RunWith(RobolectricTestRunner.class)
public class IndicatorSeekBarTest {

    @Test
    public void keyAndAccessibilityStepsMoveOneTick() {
        IndicatorSeekBar seekBar = new IndicatorSeekBar(ApplicationProvider.getApplicationContext());
        seekBar.setMin(10000);
        seekBar.setMax(60000);
        seekBar.setProgress(10000);
        // The range 10000 to 60000 with 6 ticks has 5 intervals of 10000, so one step from 10000
        // lands on 20000.
        seekBar.setTickCount(6);

        seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(20000, seekBar.getProgress());

        // Scrolling back from 20000 returns to the minimum, and the node must still offer scroll
        // forward from there.
        seekBar.performAccessibilityAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD, null);
        assertEquals(10000, seekBar.getProgress());
        assertTrue(seekBar.createAccessibilityNodeInfo().getActionList().contains(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD));
    }
}
