/*
 * Runs a small state machine on each four-digit entry that VerifyEditText reports. currentChecked
 * records whether the stored code has been matched or is not needed, and newCode holds a first
 * entry until it is repeated. Each complete callback either moves that state on and clears the
 * field for the next entry, or writes the result through CalVerifyUtil and finishes the screen.
 */
package com.dranemex.module.calculator.mvp.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.dranemex.module.calculator.R;
import com.dranemex.module.calculator.mvp.ui.widgets.VerifyEditText;
import com.dranemex.module.calculator.mvp.ui.widgets.utils.CalVerifyUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import com.jess.arms.di.component.AppComponent;

/**
 * Runs the flow CalSecretSettingActivity forwards in cal_secret_change_type: 1 deletes the code,
 * 2 revises it and 3 sets it. Delete and revise ask for the current code first; revise and set
 * take a new code and its confirmation before storing it.
 */
@Route(path = "/calculator/CalChangeVerifyAcitivty")
public class CalChangeVerifyAcitivty extends BaseActivity {

    private VerifyEditText verifyEdit;
    private TextView tipText;
    private int changeType;
    /**
     * The code waiting for its confirmation, or null while the current or the new code is asked.
     */
    private String newCode;
    /**
     * True once the stored code has matched. It also starts true for type 3, because setting a
     * code needs no check.
     */
    private boolean currentChecked;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // If the extra is missing, the type falls back to 3, so the screen asks straight away for
        // a new code.
        changeType = getIntent().getIntExtra("cal_secret_change_type", 3);
        tipText = findViewById(R.id.cal_veriry_tip_tv);
        verifyEdit = findViewById(R.id.cal_verify_edt);
        currentChecked = changeType == 3;
        tipText.setText(currentChecked ? R.string.cal_input_new_verify_secret : R.string.cal_input_old_verify_secret);

        verifyEdit.addInputCompleteListener(new VerifyEditText.InputCompleteListener() {
            @Override
            public void complete(String text) {
                // Each entry is judged by the stage reached: stored code not yet checked, then the
                // first new entry, then its repeat.
                if (!currentChecked) {
                    // The stored code is read again from preferences on every try.
                    if (!text.equals(CalVerifyUtil.getVerifyCode())) {
                        tipText.setText(getResources().getString(R.string.cal_input_retry_verify_secret));
                        // The field is cleared here, before the return, so the same stage takes
                        // the next try. setText("") fires the watcher with length 0, so it reports
                        // no new completion.
                        verifyEdit.clearContent();
                        CalVerifyActivity.shakeView(tipText);
                        return;
                    }
                    if (changeType == 1) {
                        // Deletion writes an empty string in place of the code and closes without
                        // asking for a new entry.
                        CalVerifyUtil.setVerifyCode("");
                        finish();
                        return;
                    }
                    // From here a revise goes on like a set, and the next entry becomes newCode.
                    currentChecked = true;
                    tipText.setText(getResources().getString(R.string.cal_input_new_verify_secret));
                } else if (newCode == null) {
                    newCode = text;
                    tipText.setText(getResources().getString(R.string.cal_input_confirm_verify_secret));
                } else if (newCode.equals(text)) {
                    CalVerifyUtil.setVerifyCode(text);
                    finish();
                    return;
                } else {
                    // A mismatch asks for the new code again.
                    newCode = null;
                    tipText.setText(getResources().getString(R.string.cal_input_retry_verify_secret));
                    CalVerifyActivity.shakeView(tipText);
                }
                // Reached after every change of stage that keeps the screen open, so the next four
                // digits start from an empty field.
                verifyEdit.clearContent();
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
        return R.layout.cal_verify_change_activity;
    }
}
