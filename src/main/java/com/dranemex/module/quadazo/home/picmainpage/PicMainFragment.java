/*
 * Shows the photo-recovery home screen, a button whose label depends on a switch service and
 * which, when tapped, plays a shrink animation and then hands off to the view model. onViewCreated
 * fixes the setup order: router injection runs before updateButtonText reads generalSwitchService,
 * and the button is found before its text and listener are set. onResume restyles the status bar
 * every time the screen comes back to the foreground.
 */
package com.dranemex.module.quadazo.home.picmainpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranemex.basemvvmlibrary.BaseFragment;
import com.dranemex.module.quadazo.QuadaZoConfig;
import com.dranemex.module.quadazo.R;
import com.dranemex.module.quadazo.databinding.RestoreFragmentPicMainBinding;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;
import router.RouterManager;

@Route(path = "/restore/PicMainFragment")
public class PicMainFragment extends BaseFragment<RestoreFragmentPicMainBinding, PicMainViewModel> {
    /**
     * Stays null until onViewCreated calls inject, and stays null after that if the router assigns
     * no instance.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    private Button scrollButton;
    /**
     * Written only by updateButtonText and holds the result of the last switch check.
     */
    private boolean switchEnabled;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.restore_fragment_pic_main;
    }

    @Override
    public void onResume() {
        ImmersionBar.with(getActivity())
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_B6B8FF)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before updateButtonText, or the service field is still null and the fallback
        // label is always shown.
        RouterManager.getInstance().inject(this);
        scrollButton = view.findViewById(R.id.mScrollRecyclerViewButton);

        initParam();
        initViewModel();
        initData();
        updateButtonText();

        // 设置按钮点击事件
        scrollButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shrinks the button to 90% width and height around its centre; because fillAfter
                // is set, the button stays at 90% after each tap, and nothing here scales it back.
                ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(200); // 缩放时间
                scaleAnimation.setFillAfter(true); // 保持动画结束后的状态
                scrollButton.startAnimation(scaleAnimation);

                viewModel.onPhotoRecoveryClick();
            }
        });
    }

    private void updateButtonText() {
        // 检查开关状态并更新按钮文字
        switchEnabled = generalSwitchService != null && generalSwitchService.isShow_PhotoRecovery_Switch();
        if (switchEnabled) {
            scrollButton.setText(getResources().getString(R.string.restore_pic_serch_title));
        } else {
            scrollButton.setText("一键恢复照片");
        }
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
        // Hands the hosting activity to the view model through its activity field.
        viewModel.activity.set(getActivity());
    }

    public void initListener() {
    }


}
