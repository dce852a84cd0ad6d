/*
 * Makes a numeric password field of fixed length that hands its whole text to every registered
 * listener once it holds CODE_LENGTH characters. The constructor sets the input type and a length
 * filter and installs a text watcher. The watcher checks the length after each change, so the
 * event fires each time the field fills again after a clear.
 */
package com.dranemex.module.calculator.mvp.ui.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Digit entry for the calculator code: once CODE_LENGTH digits are typed, every listener gets the
 * whole entry.
 */
public class VerifyEditText extends AppCompatEditText {

    public static final int CODE_LENGTH = 4;

    private final List<InputCompleteListener> listeners = new ArrayList<>();

    public VerifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter caps input at CODE_LENGTH, so the length check below is only ever met
        // exactly, never passed.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == CODE_LENGTH) {
                    String text = s.toString();
                    // Iterating over a copy lets a listener register further listeners during
                    // dispatch without a ConcurrentModificationException.
                    for (InputCompleteListener listener : new ArrayList<>(listeners)) {
                        listener.complete(text);
                    }
                }
            }
        });
    }

    public void addInputCompleteListener(InputCompleteListener listener) {
        listeners.add(listener);
    }

    public void clearContent() {
        // Empty text has length 0, so clearing never counts as a completion, even when called from
        // inside a listener.
        setText("");
    }

    public interface InputCompleteListener {
        void complete(String text);
    }
}
