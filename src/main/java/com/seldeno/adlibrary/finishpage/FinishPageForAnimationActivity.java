/*
 * initView supplies the layout and initData fills the texts, wires the close button and starts the
 * ad fetch for the come-from key. Ads arrive later as main-thread events tagged
 * "ad_success_notice". onAdLoaded takes the loaded item for that code from AdRequestManager and
 * puts its view into the ad area, which is then left as it is.
 */
package com.seldeno.adlibrary.finishpage;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranemex.picmaster.R;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.seldeno.adlibrary.bean.AdInfo;
import com.seldeno.adlibrary.bean.AdItem;
import com.seldeno.adlibrary.finishpage.ad.AdLibraryAdUtils;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import adrequest.AdRequestManager;

/**
 * The page that restore, delete and safe-box import end on: what was done (extra
 * "finishpage_come_from") and for how many items ("finishpage_deal_data_num"). It fetches the
 * finish-page ad of that key and shows the first one that loads; "done" or back returns to where
 * the user was.
 */
@Route(path = "/adlibrary/FinishPageForAnimationActivity")
public class FinishPageForAnimationActivity extends BaseActivity {
    private ViewGroup adContainer;

    /**
     * Empty because the page has no Dagger component, so nothing is injected into it.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_finish_page_animation;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Null when the extra is missing, and passed on as is to doneText and the ad fetch; a
        // missing count extra shows as "0".
        String comeFrom = getIntent().getStringExtra("finishpage_come_from");
        ((TextView) findViewById(R.id.finish_page_title)).setText(doneText(comeFrom));
        ((TextView) findViewById(R.id.finish_page_num)).setText(String.valueOf(getIntent().getLongExtra("finishpage_deal_data_num", 0)));
        // Assigned before the fetch starts below, because onAdLoaded reads it as soon as a load
        // event comes in.
        adContainer = findViewById(R.id.finish_page_ad_container);
        findViewById(R.id.finish_page_close).setOnClickListener(v -> finish());
        AdLibraryAdUtils.getInstance().dealFinishPageAdFetch(this, comeFrom);
    }

    private static int doneText(String comeFrom) {
        // Switching on a null String throws NullPointerException, so null is mapped to "", which
        // falls through to the default text.
        switch (comeFrom == null ? "" : comeFrom) {
            case "finishpage_comefrom_restorepic":
                return R.string.finish_page_restorepic;
            case "finishpage_comefrom_restorevideo":
                return R.string.finish_page_restorevideo;
            case "finishpage_comefrom_deletepic":
                return R.string.finish_page_deletepic;
            case "finishpage_comefrom_deletevideo":
                return R.string.finish_page_deletevideo;
            case "finishpage_comefrom_safebox_for_pic":
                return R.string.finish_page_safebox_pic;
            case "finishpage_comefrom_safebox_for_video":
                return R.string.finish_page_safebox_video;
            default:
                return R.string.finish_page_close;
        }
    }

    /** A finish-page place loaded: the first of its ads that has a view fills the empty ad area. */
    @Subscriber(mode = ThreadMode.MAIN, tag = "ad_success_notice")
    public void onAdLoaded(AdInfo adInfo) {
        // A filled container means an ad is already shown, so later loads are ignored; codes
        // without "finish" belong to other pages' places.
        if (adContainer.getChildCount() > 0 || !adInfo.getAdCode().contains("finish")) {
            return;
        }
        AdItem item = AdRequestManager.getInstance().take(adInfo.getAdCode());
        // take may return null, and getAdView is null for a self-render ad; in either case nothing
        // is added and a later event can still fill the area.
        View view = item == null ? null : item.getAdView();
        if (view != null) {
            // A view can have only one parent, and addView throws IllegalStateException for a
            // child that still has one.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            adContainer.addView(view);
        }
    }
}
