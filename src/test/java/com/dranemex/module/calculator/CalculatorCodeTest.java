package com.dranemex.module.calculator;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.module.calculator.mvp.ui.activity.CalVerifyActivity;
import com.dranemex.module.calculator.mvp.ui.widgets.VerifyEditText;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.mvp.ui.activity.MainEntryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;
import router2.RouteServiceProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CalculatorCodeTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    private static Activity launch() {
        PrefsUtil.getInstance().putBoolean("key_agree_protocol", true);
        Activity launcher = Robolectric.buildActivity(MainEntryActivity.class).setup().get();
        AppHost.run(1500);
        return launcher;
    }

    private static String storedCode() {
        RouteServiceProvider service = (RouteServiceProvider) ARouter.getInstance()
                .build("/calculator/service/SecretInfoService").navigation();
        return service.getRouteService().getPassword();
    }

    @Test
    public void theLauncherLeavesTheUsualStartOnceACodeIsStored() {
        Activity launcher = launch();
        assertNotNull(AppHost.nextStarted());
        CalVerifyActivity activity = Robolectric.buildActivity(CalVerifyActivity.class).setup().get();
        VerifyEditText edit = activity.findViewById(R.id.cal_verify_edt);
        edit.setText("2580");
        assertEquals("", edit.getText().toString());
        edit.setText("2580");
        assertTrue(activity.isFinishing());
        while (AppHost.nextStarted() != null) {
            // the home screen the confirmation opened
        }
        launcher = launch();
        // the calculator screen it opens instead is not in the tree: its route is lost
        assertNull(AppHost.nextStarted());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void aWrongConfirmationKeepsTheFirstCodeAndAsksAgain() {
        CalVerifyActivity activity = Robolectric.buildActivity(CalVerifyActivity.class).setup().get();
        VerifyEditText edit = activity.findViewById(R.id.cal_verify_edt);
        edit.setText("1234");
        edit.setText("9999");
        TextView tip = activity.findViewById(R.id.cal_veriry_tip_tv);
        assertEquals(activity.getString(R.string.cal_input_retry_verify_secret), tip.getText().toString());
        assertEquals("1234", storedCode());
        assertEquals("", edit.getText().toString());
    }
}
