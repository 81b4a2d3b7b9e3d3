/*
 * Robolectric tests of the Calculator activity. Each test builds a fresh activity, types a day,
 * month and year, and clicks play. It then checks whether Result was started with the date extra,
 * or whether only the error view was shown.
 */
package com.bravanor.pregnancycalculatorarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    /**
     * Fills all three fields before the click, so the text is in place when play's click is
     * handled; EuConsentTest also calls this to reach the interstitial.
     */
    static void pressPlay(Calculator calculator, String day, String month, String year) {
        ((TextView) calculator.findViewById(R.id.editView_days)).setText(day);
        ((TextView) calculator.findViewById(R.id.editView_months)).setText(month);
        ((TextView) calculator.findViewById(R.id.editView_years)).setText(year);
        calculator.findViewById(R.id.play).performClick();
    }

    @Test
    public void validDateOpensResultWithTheDateAsTyped() {
        Calculator calculator = Robolectric.buildActivity(Calculator.class).setup().get();
        pressPlay(calculator, "5", "03", "2026");

        Intent started = shadowOf(calculator).getNextStartedActivity();
        assertEquals(Result.class.getName(), started.getComponent().getClassName());
        // The extra joins the parts as typed, year-month-day: month "03" keeps its zero and day
        // "5" stays unpadded, giving "2026-03-5".
        assertEquals("2026-03-5", started.getStringExtra("result_final"));
        assertEquals(View.GONE, calculator.findViewById(R.id.errormessage).getVisibility());
    }

    @Test
    public void emptyFieldOrMonthOutOfRangeOnlyShowsTheError() {
        // Two bad inputs: an empty day and month 13. Each gets its own activity, so neither run
        // sees the other's error view or started intent.
        for (String[] input : new String[][] {{"", "3", "2026"}, {"5", "13", "2026"}}) {
            Calculator calculator = Robolectric.buildActivity(Calculator.class).setup().get();
            pressPlay(calculator, input[0], input[1], input[2]);

            // Null means play started no activity.
            assertNull(shadowOf(calculator).getNextStartedActivity());
            assertEquals(View.VISIBLE, calculator.findViewById(R.id.errormessage).getVisibility());
        }
    }
}
