/*
 * First-time setup screen for the calculator's secret code: the user enters a code, then repeats
 * it to confirm, and a match opens the home screen. Each completed entry from VerifyEditText
 * arrives in one listener, where firstInput decides whether to store the code or check it. The
 * skip link goes to the home screen without setting anything.
 */
package com.dranemex.module.calculator.mvp.ui.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.dranemex.module.calculator.R;
import com.dranemex.module.calculator.mvp.ui.widgets.VerifyEditText;
import com.dranemex.module.calculator.mvp.ui.widgets.utils.CalVerifyUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.Utils;

import app.log.Logger2;

import com.jess.arms.di.component.AppComponent;

@Route(path = "/calculator/CalVerifyActivity")
public class CalVerifyActivity extends BaseActivity {

    private VerifyEditText verifyEdit;
    private TextView skipText, tipText;


    /**
     * True until the first complete entry; set in initData and cleared at the end of every
     * callback.
     */
    private boolean firstInput = false;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    //自定义抖动动画
    static void shakeView(TextView view) {
        // Turns the text to the warning color, which stays after the shake, then slides it 100 px
        // right, 100 px left and back within 200 ms.
        view.setTextColor(view.getResources().getColor(R.color.update_time_currency_updating));
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "translationX", 0, 100, -100, 0);
        oa.setDuration(200);
        oa.start();
    }

    /**
     * Navigates and closes this screen so that back does not return to setup.
     */
    private void startForActivity(String page_url) {
        Utils.navigation(page_url);
        finish();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        firstInput = true;
        skipText = findViewById(R.id.cal_veriry_skip_tv);
        tipText = findViewById(R.id.cal_veriry_tip_tv);
        verifyEdit = findViewById(R.id.cal_verify_edt);

        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startForActivity("/frame/FrameHomeActivity");
            }
        });


        verifyEdit.addInputCompleteListener(new VerifyEditText.InputCompleteListener() {
            @Override
            public void complete(String text) {
                Logger2.tag(Logger.acan).log("verify edited");
                if (firstInput) {
                    // The first entry is saved at once, so the confirmation compares against this
                    // stored value; the field is then cleared for the second entry.
                    CalVerifyUtil.setVerifyCode(text);
                    tipText.setText(getResources().getString(R.string.cal_input_confirm_verify_secret));
                    verifyEdit.clearContent();
                } else {
                    // A mismatch keeps the saved code and asks again, and any number of retries is
                    // allowed.
                    if (text.equals(CalVerifyUtil.getVerifyCode())) {
                        startForActivity("/frame/FrameHomeActivity");
                        CalVerifyActivity.this.finish();
                    } else {
                        tipText.setText(getResources().getString(R.string.cal_input_retry_verify_secret));
                        verifyEdit.clearContent();
                        shakeView(tipText);
                    }
                }
                firstInput = false;
            }
        });
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_F8F8FF)
                .statusBarDarkFont(true, 0.2f)
                .init();
        return R.layout.cal_verify_activity;
    }


}
