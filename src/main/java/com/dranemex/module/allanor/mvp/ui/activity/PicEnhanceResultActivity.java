package com.dranemex.module.allanor.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranemex.module.allanor.R;
import com.dranemex.module.allanor.bean.FeatureType;
import com.dranemex.module.allanor.mvvm.ui.PicProcessDetailFragment;
import com.dranemex.module.allanor.mvvm.ui.PicResultDetailFragment;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * The repair results: three tabs, the unfinished tasks (PicProcessDetailFragment PROCESSING), the
 * completed results (PicResultDetailFragment COMPLETED) and the failed tasks
 * (PicProcessDetailFragment EXCEPTION). Choosing a tab shows a fresh page of it, which asks the
 * server again.
 */
@Route(path = "/pricepair/PicEnhanceResultActivity")
public class PicEnhanceResultActivity extends BaseActivity {
    private View[] tabs;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.pic_container_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tabs = new View[]{findViewById(R.id.pic_container_tab_processing), findViewById(R.id.pic_container_tab_completed),
                findViewById(R.id.pic_container_tab_exception)};
        for (int i = 0; i < tabs.length; i++) {
            int position = i;
            tabs[i].setOnClickListener(v -> selectTab(position));
        }
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
        Fragment page = position == 1 ? PicResultDetailFragment.newInstance(FeatureType.COMPLETED)
                : PicProcessDetailFragment.newInstance(position == 0 ? FeatureType.PROCESSING : FeatureType.EXCEPTION);
        getSupportFragmentManager().beginTransaction().replace(R.id.pic_container_frame, page).commitAllowingStateLoss();
    }
}
