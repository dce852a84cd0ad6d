/*
 * Wraps an IndicatorSeekBar and a name label in one inflated layout. Styled attributes set its
 * colours, thumb, maximum and label visibility. User drags are sent to OnNewSeeBarTabListener:
 * realProgressChanged while seeking and onProgressChanged when the finger lifts. The one-argument
 * constructor skips initView, which leaves view, tvName and seekBar null; every setter therefore
 * checks for null first.
 */
package com.dranemex.module.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranemex.module.erase.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

public class NewSeekBarTab extends RelativeLayout {

    private View view;

    private TextView tvName;

    private IndicatorSeekBar seekBar;
    private int maxValue;

    private OnNewSeeBarTabListener listener;


    public void setOnNewSeeBarTabListener(OnNewSeeBarTabListener listener) {
        this.listener = listener;
    }

    /**
     * Stays false until the first non-zero user progress arrives, and is never set back, so only
     * that first event is withheld from realProgressChanged.
     */
    boolean isFirst;
    public NewSeekBarTab(Context context) {
        super(context);
    }

    public NewSeekBarTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public NewSeekBarTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @SuppressLint({"ClickableViewAccessibility", "UseCompatLoadingForDrawables"})
    private void initView(Context context, AttributeSet attrs) {

        TypedArray mtypedArry = context.obtainStyledAttributes(attrs, R.styleable.NewSeekBarTabStyleable);
        // With attachToRoot true, inflate returns this layout itself, so view refers to the whole
        // tab.
        view = LayoutInflater.from(context).inflate(R.layout.new_seekbar_tab_layout, this, true);
        seekBar = view.findViewById(R.id.value_progress);
        int progressTrackColor = mtypedArry.getColor(R.styleable.NewSeekBarTabStyleable_seek_bar_isb_track_progress_color, context.getResources().getColor(R.color.public_white));
        int backgroundTrackColor = mtypedArry.getColor(R.styleable.NewSeekBarTabStyleable_seek_isb_track_background_color, context.getResources().getColor(R.color.color_bfbfbf));
        int picture = mtypedArry.getResourceId(R.styleable.NewSeekBarTabStyleable_seek_track_picture, R.drawable.selector_thumb_ripple_drawable);
        int stockDefaultColor = mtypedArry.getColor(R.styleable.NewSeekBarTabStyleable_seek_track_paint_color, context.getResources().getColor(R.color.color_dbdbdb));
        // Defaults to 100 when the attribute is absent, and is applied to the bar through
        // setSeekBarMax below.
        maxValue = mtypedArry.getInteger(R.styleable.NewSeekBarTabStyleable_seek_max_value, 100);

        seekBar.setProgressTrackColor(progressTrackColor);
        seekBar.setBackgroundTrackColor(backgroundTrackColor);
        seekBar.setThumbDrawable(context.getResources().getDrawable(picture));
        seekBar.setStockColor(stockDefaultColor);

        tvName = view.findViewById(R.id.tv_name);

        boolean aBoolean = mtypedArry.getBoolean(R.styleable.NewSeekBarTabStyleable_tv_name_visible, true);

        tvName.setVisibility(aBoolean ? VISIBLE : GONE);


        setSeekBarMax(maxValue);

        seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Only user-driven changes are reported; calls to setSeekBarProgress do not reach
                // the listener.
                if (listener != null&&seekParams.fromUser) {
                    Logger.exi(Logger.ljl, "NewSeekBarTab-onSeeking-49-", seekParams.progress);

                    // A live value of 0 is reported as 1, so realProgressChanged never receives 0;
                    // onStopTrackingTouch still passes the raw value.
                    if (seekParams.progress == 0) {
                        listener.realProgressChanged(1);
                    }  else {//实时值变化
                        // Example: the first drag sends 3, then 4. Progress 3 is withheld and sets
                        // isFirst, and 4 is reported.
                        if (isFirst){
                            listener.realProgressChanged(seekParams.progress);
                        }
                        isFirst=true;
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

                //最终值变化
                if (listener != null) {
                    listener.onProgressChanged(seekBar.getProgress());
                }

            }
        });
        // Recycled only after every attribute has been read; reading the TypedArray after recycle
        // is not allowed.
        mtypedArry.recycle();
    }


    /**
     * Disables both the label and the bar so they look and act the same.
     */
    public void enableSeek(boolean enable){
        if (tvName!=null){
            tvName.setEnabled(enable);
        }
        if (seekBar!=null){
            seekBar.setEnabled(enable);
        }
    }

    private boolean useColor;
    private String name;

    public void setUseColours(boolean useColor, String name){
        this.useColor=useColor;
        this.name=name;
    }

    public void setSeekBarMax(int max) {
        if (seekBar!=null){
            seekBar.setMax(max);
        }
    }

    public void setSeekBarProgress(int progress) {
        if (seekBar!=null){
            seekBar.setProgress(progress);
        }
    }

    public void setSeekVisible(boolean visible) {
        // Because view is the tab itself, this hides or shows the whole control, not just the bar.
        if (view!=null){
            view.setVisibility(visible?VISIBLE:GONE);
        }
    }

    public void setTvName(String name) {
        if (tvName!=null){
            tvName.setText(name);
        }
    }


    public void setTvNameVisible(boolean visible) {
        if (tvName!=null){
            tvName.setVisibility(visible?VISIBLE:GONE);
        }
    }




    /**
     * realProgressChanged carries live values during a drag. onProgressChanged carries the final
     * value when the touch ends.
     */
    public interface OnNewSeeBarTabListener {
        void realProgressChanged(int currentProgress);

        void onProgressChanged(int currentProgress);
    }
}
