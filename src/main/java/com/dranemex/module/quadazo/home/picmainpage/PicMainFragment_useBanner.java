/*
 * Builds an alternative photo-recovery home screen around an auto-playing carousel.
 * initViewObservable calls initBanner, which configures the BannerViewPager, links it to a
 * separate indicator view and hands it the view model's items through create. Tapping any page
 * logs that entry and opens the scan activity with pic_scan_mode set to 1. The page-scroll
 * callbacks are passed on one to one to the indicator so it follows the pager. onResume restyles
 * the status bar with the theme background colour.
 */
package com.dranemex.module.quadazo.home.picmainpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.model.FileEntry;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranemex.basemvvmlibrary.BaseFragment;
import com.dranemex.module.quadazo.R;
import com.dranemex.module.quadazo.QuadaZoConfig;
import com.dranemex.module.quadazo.databinding.RestoreFragmentPicMainUseBannerBinding;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;

import app.log.Logger2;
import holder.BannerHolder;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import router.RouterManager;

@Route(path = "/restore/PicMainFragment")
public class PicMainFragment_useBanner extends BaseFragment<RestoreFragmentPicMainUseBannerBinding, PicMainViewModel> {

    // 配置轮播图及其指示器，并加载数据
    private void initBanner() {
        ((RestoreFragmentPicMainUseBannerBinding) binding).bannerViewPager
                .setIndicatorStyle(2)
                .setScrollDuration(600)
                .setIndicatorSlideMode(0)
                .setIndicatorGravity(3)
                .setInterval(3000)
                .setAutoPlay(true)
                .setIndicatorVisibility(0)
                .setIndicatorSliderGap(getResources().getDimensionPixelSize(R.dimen.public_mar_or_padding_3dp))
                .setRoundCorner(getResources().getDimensionPixelOffset(R.dimen.public_mar_or_padding_15dp))
                .setPageStyle(8)
                .setPageMargin(DisplayUtil.dp2px(getContext(), 10.0f))
                .setCanLoop(true)
                .setIndicatorView(((RestoreFragmentPicMainUseBannerBinding) binding).indicatorView)
                .setIndicatorSliderColor(getResources().getColor(R.color.public_white), getResources().getColor(R.color.public_color_06CB7E))
                .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                    @Override
                    public void onPageClick(int i) {
                        // Index i refers to the list given to create, and each element is cast to
                        // FileEntry, so items must hold only FileEntry objects or a tap throws
                        // ClassCastException.
                        FileEntry content = (FileEntry) ((RestoreFragmentPicMainUseBannerBinding) binding).bannerViewPager.getList().get(i);
                        Logger2.tag(Logger.acan).log("position:" + ((RestoreFragmentPicMainUseBannerBinding) binding).bannerViewPager.getCurrentItem() + " content " + content.getName());
                        // The tapped entry is used only for the log line; every page opens the
                        // same activity with the same mode value of 1.
                        RouterManager.getInstance().build("/restore/QuadaZoRefactorActivity").withInt("pic_scan_mode", 1).navigation(getActivity());
                    }
                })
                .registerOnPageChangeCallback(new OnPageChangeListenerAdapter() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                        super.onPageScrollStateChanged(state);
                        ((RestoreFragmentPicMainUseBannerBinding) binding).indicatorView.onPageScrollStateChanged(state);
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                        ((RestoreFragmentPicMainUseBannerBinding) binding).indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }

                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        ((RestoreFragmentPicMainUseBannerBinding) binding).indicatorView.onPageSelected(position);
                    }
                })
                .setHolderCreator(() -> new BannerHolder())
                .create(((PicMainViewModel) viewModel).items);
    }

    @Override
    public void onResume() {
        // Dark status-bar text at the 0.2 setting is set together with the theme colour, and
        // fitsSystemWindows keeps the content below the status bar.
        ImmersionBar.with(getActivity())
                .fitsSystemWindows(true)
                .statusBarColor(R.color.restore_theme_bg_color)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.restore_fragment_pic_main_use_banner;
    }

    @Override
    public int initVariableId() {
        return QuadaZoConfig.viewModelId;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViewObservable() {
        // The carousel is built here rather than in initData, so binding and viewModel must
        // already be set when this hook runs.
        initBanner();
    }

    public void initListener() {
    }
}
