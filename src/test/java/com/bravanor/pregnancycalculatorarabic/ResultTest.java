/*
 * Robolectric tests of the Result activity, which gets the start date as a yyyy-MM-dd text extra
 * and shows derived dates, day counts, a stage title and tables. Most tests pick a date some days
 * before today, so the expected values follow from that offset. start is shared with
 * EuConsentTest.
 */
package com.bravanor.pregnancycalculatorarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.time.zone.ZoneOffsetTransition;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    /**
     * setup runs the activity through create, start and resume, so its views are filled when the
     * test reads them.
     */
    static Result start(LocalDate input) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Result.class)
                .putExtra("result_final", input.toString());
        return Robolectric.buildActivity(Result.class, intent).setup().get();
    }

    private static String text(Result result, int id) {
        return ((TextView) result.findViewById(id)).getText().toString();
    }

    @Test
    public void showsDatesDayCountsAndStageOfTheInput() {
        LocalDate input = LocalDate.now().minusDays(100);
        Result result = start(input);

        // Input+14 and input+280 are the two dates shown. With the input 100 days ago, the counts
        // are 100-14=86, 100 days since the input, and 280-100=180 days left.
        assertEquals(input.plusDays(14).toString(), text(result, R.id.result_infos_1));
        assertEquals(input.plusDays(280).toString(), text(result, R.id.result_infos_2));
        assertEquals("86", text(result, R.id.result_infos_3));
        assertEquals("100", text(result, R.id.result_infos_4));
        assertEquals("180", text(result, R.id.result_infos_5));
        assertEquals(result.getString(R.string.result_title2), text(result, R.id.result_title));
        assertEquals(result.getString(R.string.result_desc2), text(result, R.id.result_desc));
    }

    @Test
    public void stageFollowsTheBandOfTheDaysSinceTheInput() {
        // Pairs of days-ago and expected title. The switch from stage 1 to stage 2 lies between 84
        // and 85, and both 190 and 280 show stage 3.
        int[][] bands = {{84, R.string.result_title1}, {85, R.string.result_title2},
                {190, R.string.result_title3}, {280, R.string.result_title3}};
        for (int[] band : bands) {
            Result result = start(LocalDate.now().minusDays(band[0]));
            assertEquals(result.getString(band[1]), text(result, R.id.result_title));
        }
    }

    @Test
    public void dayCountsHoldAcrossASpringForward() {
        // Of these zones, the one whose latest shift put the clocks forward: the span from the day
        // before it to today is an hour short of whole days.
        for (String zone : new String[] {"Europe/Berlin", "Australia/Sydney"}) {
            ZoneOffsetTransition shift = ZoneId.of(zone).getRules().previousTransition(Instant.now());
            if (shift.isGap()) {
                // Set before start, so Result's dates use this zone; LocalDate.now below reads it
                // too.
                TimeZone.setDefault(TimeZone.getTimeZone(zone));
                // The day before the gap's day, so the span to today crosses the lost hour.
                LocalDate input = shift.getDateTimeBefore().toLocalDate().minusDays(1);
                // Counts calendar days, so the short hour does not affect it. Counting whole
                // 24-hour spans would give one less: ten days holding 239 hours give 9.
                long days = ChronoUnit.DAYS.between(input, LocalDate.now());
                assertEquals(String.valueOf(days), text(start(input), R.id.result_infos_4));
            }
        }
        // Null puts back the JVM's own default zone for later tests.
        TimeZone.setDefault(null);
    }

    @Test
    public void pastTheDueDateTheTitleChangesAndTheTablesAreGone() {
        // 281 days is one past the 280-day due date.
        Result result = start(LocalDate.now().minusDays(281));

        assertNotEquals(result.getString(R.string.title_result), text(result, R.id.title_result));
        int[] tables = {R.id.tableofresult1, R.id.tableofresult2, R.id.tableofresult3,
                R.id.tableofresult4, R.id.tableofresult5, R.id.tabledesc};
        for (int table : tables) {
            assertEquals(View.GONE, result.findViewById(table).getVisibility());
        }
    }

    @Test
    public void upClosesResult() {
        Result result = start(LocalDate.now());

        // android.R.id.home is the action bar's up item.
        shadowOf(result).clickMenuItem(android.R.id.home);

        assertTrue(result.isFinishing());
    }
}
