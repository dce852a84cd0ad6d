package com.dranemex.module.calculator.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.dranemex.module.calculator.R;
import com.dranemex.module.calculator.mvp.ui.widgets.utils.CalVerifyUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.Utils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;

import com.jess.arms.di.component.AppComponent;

/**
 * The calculator the launcher opens once a code is stored. It calculates as a calculator does;
 * the stored code followed by "=" opens the home screen.
 */
@Route(path = "/calculator/CalMainActivity")
public class CalMainActivity extends BaseActivity {

    private static final String OPERATORS = "+-×÷";

    private TextView resultText;
    /**
     * Set after "=" so that the next digit starts a new entry, while an operator goes on from the
     * result.
     */
    private boolean showsResult = false;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        resultText = findViewById(R.id.cal_main_result_tv);
        ViewGroup keys = findViewById(R.id.cal_main_keys);
        for (int i = 0; i < keys.getChildCount(); i++) {
            keys.getChildAt(i).setOnClickListener(this::onKeyClick);
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_F8F8FF)
                .statusBarDarkFont(true, 0.2f)
                .init();
        return R.layout.cal_main_activity;
    }

    private void onKeyClick(View view) {
        String key = ((TextView) view).getText().toString();
        String entry = resultText.getText().toString();
        if ("C".equals(key)) {
            entry = "";
        } else if ("=".equals(key)) {
            String code = CalVerifyUtil.getVerifyCode();
            if (!TextUtils.isEmpty(code) && code.equals(entry)) {
                Utils.navigation("/frame/FrameHomeActivity");
                finish();
                return;
            }
            entry = calculate(entry);
            showsResult = true;
            resultText.setText(entry);
            return;
        } else if (OPERATORS.contains(key)) {
            if (entry.isEmpty() || !Character.isDigit(entry.charAt(entry.length() - 1))) {
                // A second operator in a row replaces the first; an entry without a number takes
                // none.
                if (entry.length() <= 1 || OPERATORS.indexOf(entry.charAt(entry.length() - 1)) < 0) {
                    return;
                }
                entry = entry.substring(0, entry.length() - 1);
            }
            entry += key;
        } else {
            entry = showsResult ? key : entry + key;
        }
        showsResult = false;
        resultText.setText(entry);
    }

    /**
     * × and ÷ bind before + and -; a division by zero shows "错误".
     */
    private static String calculate(String entry) {
        List<BigDecimal> numbers = new ArrayList<>();
        List<Character> operators = new ArrayList<>();
        int start = 0;
        for (int i = 1; i <= entry.length(); i++) {
            if (i == entry.length() || OPERATORS.indexOf(entry.charAt(i)) >= 0) {
                if (start == i) {
                    break;
                }
                numbers.add(new BigDecimal(entry.substring(start, i)));
                if (i < entry.length()) {
                    operators.add(entry.charAt(i));
                }
                start = i + 1;
            }
        }
        if (numbers.isEmpty()) {
            return entry;
        }
        try {
            List<BigDecimal> terms = new ArrayList<>();
            terms.add(numbers.get(0));
            for (int i = 1; i < numbers.size(); i++) {
                char operator = operators.get(i - 1);
                BigDecimal number = numbers.get(i);
                int last = terms.size() - 1;
                if (operator == '×') {
                    terms.set(last, terms.get(last).multiply(number));
                } else if (operator == '÷') {
                    terms.set(last, terms.get(last).divide(number, MathContext.DECIMAL64));
                } else {
                    terms.add(operator == '-' ? number.negate() : number);
                }
            }
            BigDecimal sum = BigDecimal.ZERO;
            for (BigDecimal term : terms) {
                sum = sum.add(term);
            }
            return sum.stripTrailingZeros().toPlainString();
        } catch (ArithmeticException e) {
            return "错误";
        }
    }
}
