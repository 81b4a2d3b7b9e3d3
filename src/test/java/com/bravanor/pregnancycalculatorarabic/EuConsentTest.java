/*
 * Robolectric tests of the ad-consent flow through the stub SDK. A test picks a button on the
 * consent dialog, then reads the ad requests that the stubs logged under the "Ads" tag. The pick
 * is kept in SharedPreferences, so a later activity built in the same test starts with it. Each
 * check drains the log, so each assertion covers only what happened since the one before.
 */
package com.bravanor.pregnancycalculatorarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EuConsentTest {

    /**
     * The dialog delivers a button click and its own dismissal through Handler messages, so the
     * main looper is idled to run the pick's listener before the caller checks the log.
     */
    private static void pick(int button) {
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        form.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The ad requests that the stand-ins logged since the last call, without the initialization. */
    private static List<String> adRequests() {
        List<String> requests = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            if (!item.msg.startsWith("initialize")) {
                requests.add(item.msg);
            }
        }
        ShadowLog.clear();
        return requests;
    }

    @Test
    public void firstStartAsksThenLoadsNonPersonalizedAdsAndPlayShowsTheInterstitial() {
        Calculator calculator = Robolectric.buildActivity(Calculator.class).setup().get();
        pick(AlertDialog.BUTTON_NEGATIVE);
        // The negative button is the non-personalized option; the banner is requested before the
        // interstitial.
        assertEquals(List.of("banner non-personalized", "interstitial non-personalized"), adRequests());

        CalculatorTest.pressPlay(calculator, "5", "3", "2026");

        // The stub's show closes the ad at once, and the test expects a fresh interstitial request
        // right after it.
        assertEquals(List.of("interstitial shown", "interstitial non-personalized"), adRequests());
    }

    @Test
    public void nextStartReusesTheStoredChoiceWithoutTheForm() {
        Robolectric.buildActivity(Calculator.class).setup();
        pick(AlertDialog.BUTTON_POSITIVE);
        // Drops the first activity's requests, so only the second start's requests remain.
        adRequests();

        Robolectric.buildActivity(Calculator.class).setup();

        // Shown dialogs add up over the test, so a count of one means the second start showed no
        // form.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(List.of("banner personalized", "interstitial personalized"), adRequests());
    }

    @Test
    public void gdprOnResultReopensTheFormAndReloadsOnlyTheBanner() {
        Result result = ResultTest.start(LocalDate.now());
        pick(AlertDialog.BUTTON_NEGATIVE);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // Result asks for consent as well but requests only a banner.
        assertEquals(List.of("banner non-personalized"), adRequests());

        shadowOf(result).clickMenuItem(R.id.gdpr);
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
        pick(AlertDialog.BUTTON_POSITIVE);

        assertEquals(List.of("banner personalized"), adRequests());
    }

    @Test
    public void adFreePickLoadsNoAd() {
        Robolectric.buildActivity(Calculator.class).setup();
        pick(AlertDialog.BUTTON_NEUTRAL);

        // Ad-free is the neutral button; the stub stores it as UNKNOWN with the ad-free flag, and
        // then no ad may be requested.
        assertEquals(List.of(), adRequests());
    }
}
