/*
 * Robolectric tests cover the calculator disguise end to end. A code set from home makes the
 * launcher open the calculator. Typing that code followed by "=" opens home, while ordinary sums
 * are just worked out. The tests also check deleting and changing the code, and setting it after
 * watching a reward video. Many tests enter through the real launcher and the home menu. Started
 * screens are found with nextStartedNamed and driven through AppHost. storedCode reads the saved
 * password through the routed secret-info service, so the checks see what other modules would see.
 */
package com.dranemex.module.calculator;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.module.calculator.mvp.ui.activity.CalMainActivity;
import com.dranemex.module.calculator.mvp.ui.activity.CalSecretSettingActivity;
import com.dranemex.module.calculator.mvp.ui.activity.CalVerifyActivity;
import com.dranemex.module.calculator.mvp.ui.widgets.VerifyEditText;
import com.dranemex.module.calculator.mvp.ui.widgets.utils.CalVerifyUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.mvp.ui.activity.MainEntryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import host.AppHost;
import prefs.PrefsKeys;
import router2.RouteServiceProvider;
import tabconfig.HomeTabConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CalculatorCodeTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    private static Activity launch() {
        // Marks the protocol as agreed, so the launcher goes on without a consent step.
        PrefsUtil.getInstance().putBoolean("key_agree_protocol", true);
        Activity launcher = Robolectric.buildActivity(MainEntryActivity.class).setup().get();
        // Gives the launcher 1.5 s to decide where to go next.
        AppHost.run(1500);
        return launcher;
    }

    private static String storedCode() {
        // The routed service gives the password the app has saved. An empty string means no code
        // is set.
        RouteServiceProvider service = (RouteServiceProvider) ARouter.getInstance()
                .build("/calculator/service/SecretInfoService").navigation();
        return service.getRouteService().getPassword();
    }

    private static Intent nextStartedNamed(String simpleName) {
        for (Intent next = AppHost.nextStarted(); next != null; next = AppHost.nextStarted()) {
            // Matches by the end of the class name and discards every non-matching intent taken on
            // the way. It returns null once the queue is empty.
            if (next.getComponent() != null && next.getComponent().getClassName().endsWith(simpleName)) {
                return next;
            }
        }
        return null;
    }

    /** Home, then the calculator-password item of its restore tab: the settings screen it opens. */
    private static ActivityController<CalSecretSettingActivity> settingsFromHome() throws Exception {
        ARouter.getInstance().build("/frame/FrameHomeActivity").navigation(RuntimeEnvironment.getApplication());
        AppHost.start(nextStartedNamed("FrameHomeActivity"));
        AppHost.run(500);
        // Home's first tab lists the restore menu. Item 3 opens the calculator password settings.
        RecyclerView menu = HomeTabConfig.getFragment(0).getView().findViewById(R.id.restore_pic_main_rcv);
        // measure(0, 0) is an unspecified measure, and layout then places the children, so the
        // item's view holder exists to be clicked.
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 1920);
        menu.findViewHolderForAdapterPosition(3).itemView.performClick();
        return Robolectric.buildActivity(CalSecretSettingActivity.class, nextStartedNamed("CalSecretSettingActivity")).setup();
    }

    private static Activity type(Activity screen, String... entries) {
        VerifyEditText edit = screen.findViewById(R.id.cal_verify_edt);
        for (String entry : entries) {
            // Each string is set as one complete entry. The verify field reacts to every setText
            // as a full code.
            edit.setText(entry);
        }
        return screen;
    }

    private static String press(Activity calculator, String keys) {
        ViewGroup pad = calculator.findViewById(R.id.cal_main_keys);
        for (char key : keys.toCharArray()) {
            // For each character, clicks every key whose label is exactly that character, so "×",
            // "÷" and "C" reach their keys by label.
            for (int i = 0; i < pad.getChildCount(); i++) {
                if (((TextView) pad.getChildAt(i)).getText().toString().equals(String.valueOf(key))) {
                    pad.getChildAt(i).performClick();
                }
            }
        }
        // Returns what the result view shows after the last key.
        return ((TextView) calculator.findViewById(R.id.cal_main_result_tv)).getText().toString();
    }

    private static String tip(Activity screen) {
        return ((TextView) screen.findViewById(R.id.cal_veriry_tip_tv)).getText().toString();
    }

    @Test
    public void aCodeSetFromHomeMakesTheLauncherOpenTheCalculatorWhereTheCodeAndEqualsOpenHome() throws Exception {
        launch();
        // one free unlock left, so setting the code needs no video
        PrefsUtil.getInstance().putInt(PrefsKeys.FREE_UNLOCK_COUNT, 1);
        settingsFromHome().get().findViewById(R.id.cal_setting_psw_relativeLayout).performClick();
        // The same code is entered twice, first as the new code and then to confirm it.
        Activity change = type(AppHost.start(nextStartedNamed("CalChangeVerifyAcitivty")), "2580", "2580");
        assertTrue(change.isFinishing());
        // Empties the queue, so the next launch's intent is the first one read.
        while (AppHost.nextStarted() != null) {
            // what home opened by itself
        }

        Activity launcher = launch();
        // With a code stored, the launcher closes itself and opens the calculator instead of home.
        assertTrue(launcher.isFinishing());
        Intent next = AppHost.nextStarted();
        assertEquals(CalMainActivity.class.getName(), next.getComponent().getClassName());
        Activity calculator = AppHost.start(next);
        // 12 + 30 = 42 is just worked out, and the calculator stays open.
        assertEquals("42", press(calculator, "12+30="));
        assertFalse(calculator.isFinishing());
        // Typing the stored code 2580 and then "=" closes the calculator and opens
        // FrameHomeActivity.
        press(calculator, "2580=");
        assertTrue(calculator.isFinishing());
        assertEquals("com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity", AppHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void theCalculatorBindsTimesBeforePlusAndOnlyTheTypedCodeOpensHome() {
        CalVerifyUtil.setVerifyCode("2580");
        Activity calculator = Robolectric.buildActivity(CalMainActivity.class).setup().get();
        // With × taken before +, this is 2 + (3 × 4) = 14. Left to right it would give 20.
        assertEquals("14", press(calculator, "2+3×4="));
        // C clears the previous result first, so 10 ÷ 4 gives 2.5 with no leftover value.
        assertEquals("2.5", press(calculator, "C10÷4="));
        // Division by zero shows the error text the test expects instead of a number.
        assertEquals("错误", press(calculator, "7÷0="));
        // a second operator replaces the first
        assertEquals("11", press(calculator, "9-+2="));
        // A sum whose result equals the code, 2000 + 580 = 2580, only shows 2580. Only typing the
        // code itself opens home.
        assertEquals("2580", press(calculator, "2000+580="));
        assertFalse(calculator.isFinishing());
    }

    @Test
    public void deleteAsksForTheCurrentCodeAndAWrongOneKeepsIt() throws Exception {
        launch();
        CalVerifyUtil.setVerifyCode("1234");
        settingsFromHome().get().findViewById(R.id.cal_delete_secret_btn).performClick();
        // 9999 does not match the stored code 1234.
        Activity change = type(AppHost.start(nextStartedNamed("CalChangeVerifyAcitivty")), "9999");
        // The retry tip shows, the code stays 1234, and the screen stays open for another try.
        assertEquals(change.getString(R.string.cal_input_retry_verify_secret), tip(change));
        assertEquals("1234", storedCode());
        assertFalse(change.isFinishing());
        type(change, "1234");
        assertTrue(change.isFinishing());
        // The correct code removes the stored code, leaving an empty string.
        assertEquals("", storedCode());
    }

    @Test
    public void reviseTakesTheCurrentCodeThenANewOneTwiceAndAMismatchAsksForTheNewOneAgain() throws Exception {
        CalVerifyUtil.setVerifyCode("1234");
        CalSecretSettingActivity settings = Robolectric.buildActivity(CalSecretSettingActivity.class,
                new Intent().putExtra("cal_secret_change_type", 2)).setup().get();
        settings.findViewById(R.id.cal_change_secret_btn).performClick();
        // The entries in order are the current code 1234, the new code 5678, and a confirmation
        // 5679 that does not match.
        Activity change = type(AppHost.start(nextStartedNamed("CalChangeVerifyAcitivty")), "1234", "5678", "5679");
        assertEquals(change.getString(R.string.cal_input_retry_verify_secret), tip(change));
        // The mismatch keeps the old code and asks for a new code again. It does not go back to
        // the current-code step.
        assertEquals("1234", storedCode());
        type(change, "4321");
        // After a new code of 4321, the confirm tip asks for it once more. The matching second
        // entry saves it and closes the screen.
        assertEquals(change.getString(R.string.cal_input_confirm_verify_secret), tip(change));
        type(change, "4321");
        assertTrue(change.isFinishing());
        assertEquals("4321", storedCode());
    }

    @Test
    public void theRewardVideoGrantsTheFreeUnlockAndSettingTheCodeThenProceeds() throws Exception {
        launch();
        ActivityController<CalSecretSettingActivity> settings = settingsFromHome();
        TextView label = settings.get().findViewById(R.id.cal_setting_psw_textView);
        // With no free unlocks, the setting row asks for the video.
        assertEquals("看视频免费设密码", label.getText().toString());
        settings.get().findViewById(R.id.cal_setting_psw_relativeLayout).performClick();
        Activity video = AppHost.start(nextStartedNamed("RewardOrFullVideoAdActivity"));
        // The settings screen is paused and stopped while the video is in front, then restarted
        // and resumed. The label only changes to cal_setting_password after this return.
        settings.pause().stop();
        AppHost.runUntil(video::isFinishing, 10_000);
        settings.restart().resume();
        assertEquals(settings.get().getString(R.string.cal_setting_password), label.getText().toString());

        settings.get().findViewById(R.id.cal_setting_psw_relativeLayout).performClick();
        // Setting the code now spends the unlock the video granted, taking the count to 0.
        assertEquals(0, PrefsUtil.getInstance().getInt(PrefsKeys.FREE_UNLOCK_COUNT, -1));
        type(AppHost.start(nextStartedNamed("CalChangeVerifyAcitivty")), "1357", "1357");
        assertEquals("1357", storedCode());
    }

    @Test
    public void aWrongConfirmationKeepsTheFirstCodeAndAsksAgain() {
        // Opened on its own, the verify screen takes a first code and then its confirmation.
        CalVerifyActivity activity = Robolectric.buildActivity(CalVerifyActivity.class).setup().get();
        VerifyEditText edit = activity.findViewById(R.id.cal_verify_edt);
        // The first entry, 1234, is saved at once. The wrong confirmation leaves it stored.
        edit.setText("1234");
        edit.setText("9999");
        TextView tip = activity.findViewById(R.id.cal_veriry_tip_tv);
        assertEquals(activity.getString(R.string.cal_input_retry_verify_secret), tip.getText().toString());
        assertEquals("1234", storedCode());
        // After the mismatch the field is emptied for the next attempt.
        assertEquals("", edit.getText().toString());
    }
}
