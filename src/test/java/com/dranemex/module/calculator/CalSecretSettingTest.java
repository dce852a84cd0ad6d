/*
 * Robolectric tests of the calculator password settings screen, which is opened directly with a
 * change-type extra. Before each test the saved switch config turns on both the membership and the
 * video-unlock switches. The tests then vary the stored free-unlock count and the stored code.
 * Type 1 tests setting a code: a non-member with no free unlocks is sent to the reward video, and
 * one free unlock is spent instead of the video. Type 2 tests managing an existing code: delete
 * and change appear only once a code is stored.
 */
package com.dranemex.module.calculator;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dranemex.module.calculator.mvp.ui.activity.CalSecretSettingActivity;
import com.dranemex.module.calculator.mvp.ui.widgets.utils.CalVerifyUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prefs.PrefsKeys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalSecretSettingTest {

    @Before
    public void switchConfigFetched() {
        // what the launcher stores from the server's switch config: both gates of this screen on
        PrefsUtil.getInstance().putString("key_switch_info", "{\"code\":\"200\",\"data\":["
                + "{\"switchName\":\"isOpenVip\",\"switchState\":1},"
                + "{\"switchName\":\"isOpen_SetPassword_Unlock_VideoAd\",\"switchState\":1}]}");
    }

    /**
     * Builds the activity through its whole start-up, with cal_secret_change_type set to the given
     * value.
     */
    private static CalSecretSettingActivity open(int changeType) {
        Intent intent = new Intent().putExtra("cal_secret_change_type", changeType);
        return Robolectric.buildActivity(CalSecretSettingActivity.class, intent).setup().get();
    }

    @Test
    public void settingACodeAsksANonMemberWithNoFreeUnlocksForTheRewardVideoFirst() {
        CalSecretSettingActivity activity = open(1);
        TextView label = activity.findViewById(R.id.cal_setting_psw_textView);
        // The label text the test expects when the reward video is required.
        assertEquals("看视频免费设密码", label.getText().toString());
        activity.findViewById(R.id.cal_setting_psw_relativeLayout).performClick();
        // The video was started, not shown inline. The test reads it as the activity's next
        // started intent.
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.garmedex.frame.app.ad.reward.RewardOrFullVideoAdActivity", video.getComponent().getClassName());
        assertEquals("calsetting_novip_show_ad_code", video.getStringExtra("key_for_full_code"));
        // The settings screen stays open behind the video, and the free-unlock count is still 0.
        assertFalse(activity.isFinishing());
        assertEquals(0, PrefsUtil.getInstance().getInt(PrefsKeys.FREE_UNLOCK_COUNT, 0));
    }

    @Test
    public void aFreeUnlockIsSpentInsteadOfTheVideo() {
        // One free unlock is stored before the screen opens, so the label shows
        // cal_setting_password instead of the video prompt.
        PrefsUtil.getInstance().putInt(PrefsKeys.FREE_UNLOCK_COUNT, 1);
        CalSecretSettingActivity activity = open(1);
        assertEquals(activity.getString(R.string.cal_setting_password),
                ((TextView) activity.findViewById(R.id.cal_setting_psw_textView)).getText().toString());
        activity.findViewById(R.id.cal_setting_psw_relativeLayout).performClick();
        // The click takes the count from 1 to 0 and closes the screen, with no video started.
        assertEquals(0, PrefsUtil.getInstance().getInt(PrefsKeys.FREE_UNLOCK_COUNT, -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteAndChangeShowOnlyOnceACodeIsStored() {
        CalSecretSettingActivity activity = open(2);
        // With no code stored, the delete button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.cal_delete_secret_btn).getVisibility());
        CalVerifyUtil.setVerifyCode("1234");
        // The screen is opened again because it reads the stored code when it opens. The activity
        // already shown is not updated.
        activity = open(2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cal_delete_secret_btn).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cal_change_secret_btn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cal_setting_psw_relativeLayout).getVisibility());
    }
}
