package com.dranemex.module.calculator;

import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.module.calculator.mvp.ui.activity.CalVerifyActivity;
import com.dranemex.module.calculator.mvp.ui.widgets.VerifyEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import router2.RouteServiceProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CalculatorCodeTest {

    private static String storedCode() {
        RouteServiceProvider service = (RouteServiceProvider) ARouter.getInstance()
                .build("/calculator/service/SecretInfoService").navigation();
        return service.getRouteService().getPassword();
    }

    @Test
    public void codeEnteredAndConfirmedIsWhatTheSecretServiceHandsOut() {
        assertEquals("", storedCode());
        CalVerifyActivity activity = Robolectric.buildActivity(CalVerifyActivity.class).setup().get();
        VerifyEditText edit = activity.findViewById(R.id.cal_verify_edt);
        edit.setText("1234");
        assertEquals("", edit.getText().toString());
        edit.setText("1234");
        assertEquals("1234", storedCode());
        assertTrue(activity.isFinishing());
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
