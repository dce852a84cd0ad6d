/*
 * Builds the twelve selectable launcher icons and keeps exactly one of them marked as selected
 * while the user taps through the list. setupIconList first fills the injected iconList through
 * loadIconList. It then installs a click listener on the injected adapter. That listener rewrites
 * the selection flags in iconList, tells the view which position was chosen and asks the adapter
 * to redraw. The first selection comes from the alias saved under "current_alias_key" in
 * PrefsUtil. Titles are read through mRootView's activity, so the view must be attached before
 * setupIconList runs.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.model.bean.ChangeIconBean;
import com.garmedex.frame.app.mvp.ui.adapter.ChangeIconAdapter;

import java.util.List;

import javax.inject.Inject;

import contract.ChangeIconView;
import contract.IChangeIconModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.jess.arms.integration.AppManager;

@ActivityScope
public class ChangeIconPresenter extends BasePresenter<IChangeIconModel, ChangeIconView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    AppManager commonHelper;
    @Inject
    Application application;
    @Inject
    ChangeIconAdapter adapter;
    @Inject
    List<ChangeIconBean> iconList;


/**
 * Appends one bean per index 0 to 11, each with its own drawable, title and dot-prefixed alias. It
 * never clears iconList, so a second call leaves 24 entries.
 */
private void loadIconList() {
    // TextUtils.isEmpty below treats both null and "" as no saved alias, and that case falls back
    // to selecting position 0.
    String saveAlias = PrefsUtil.getInstance().getString("current_alias_key");
    // The bound of 12 matches the branches below, one for each index from 0 to 11, so every bean
    // gets a drawable, title and alias.
    for (int i = 0; i < 12; i++) {
        ChangeIconBean iconBean = new ChangeIconBean();
        iconBean.setPosition(i);
        if (i == 0) {
            iconBean.setDrawable(R.drawable.app_logo);
            iconBean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_app_name));
            iconBean.setAlias(".defaultAlias");
        } else if (i == 1) {
            iconBean.setDrawable(R.drawable.frame_calculator_icon);
            iconBean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_calculator));
            iconBean.setAlias(".calculatorAlias");
        } else if (i == 2) {
            iconBean.setDrawable(R.drawable.frame_notepad_icon);
            iconBean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_notepad));
            iconBean.setAlias(".notepadAlias");
        } else if (i == 3) {
            iconBean.setDrawable(R.drawable.frame_compass_icon);
            iconBean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_compass));
            iconBean.setAlias(".compassAlias");
        } else if (i == 4) {
            iconBean.setDrawable(R.drawable.frame_weather_icon);
            iconBean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_weather));
            iconBean.setAlias(".weatherAlias");
        } else if (i == 5) {
            iconBean.setDrawable(R.drawable.frame_calendar_icon);
            iconBean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_calendar));
            iconBean.setAlias(".calendarAlias");
        } else if (i == 6) {
            iconBean.setDrawable(R.drawable.frame_pdfreading_icon);
            iconBean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_PDFreading));
            iconBean.setAlias(".PDFreadingAlias");
        } else if (i == 7) {
            iconBean.setDrawable(R.drawable.frame_headlines_icon);
            iconBean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_headlines));
            iconBean.setAlias(".headlinesAlias");
        } else if (i == 8) {
            iconBean.setDrawable(R.drawable.frame_map_icon);
            iconBean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_map));
            iconBean.setAlias(".mapAlias");
        } else if (i == 9) {
            iconBean.setDrawable(R.drawable.frame_video_icon);
            iconBean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_video));
            iconBean.setAlias(".videoAlias");
        } else if (i == 10) {
            iconBean.setDrawable(R.drawable.frame_robot_icon);
            iconBean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_robot));
            iconBean.setAlias(".robotAlias");
        }  else if (i == 11) {
            iconBean.setDrawable(R.drawable.frame_music_icon);
            iconBean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_music));
            iconBean.setAlias(".musicAlias");
        }



        // The saved alias is selected; without one the default icon is
        if (!TextUtils.isEmpty(saveAlias)) {
            // Example: a saved ".notepadAlias" matches only i == 2, so only the notepad entry
            // starts selected. A saved alias that matches none of the twelve leaves every entry
            // unselected.
            if (iconBean.getAlias().equals(saveAlias)) {
                iconBean.setSelected(true);
            }
        } else {
            if (iconBean.getPosition() == 0) {
                iconBean.setSelected(true);
            }
        }
        // Position and list index are equal because beans are added in loop order. The click
        // handler relies on this when it indexes iconList by adapter position.
        iconList.add(iconBean);
    }
}

    /**
     * Must run after the view is attached. It loads the list before the listener is set, so a
     * click never sees a partly filled list.
     */
    public void setupIconList() {
        loadIconList();
        adapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(@NonNull View view, int viewType, @NonNull Object data, int position) {
                // Tapping position 3 sets index 3 to selected and clears all others. A position at
                // or past the list size leaves every flag unchanged, but the view is still told
                // the position and the adapter still redraws.
                if (iconList != null && iconList.size() > position) {
                    for (int i = 0; i < iconList.size(); i++) {
                        if (i == position) {
                            iconList.get(i).setSelected(true);
                        } else {
                            iconList.get(i).setSelected(false);
                        }
                    }
                }
                ((ChangeIconView)mRootView).setSelectedIcon(position);
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Dagger supplies the model and view here; the annotated fields are injected after
     * construction.
     */
    @Inject
    public ChangeIconPresenter(IChangeIconModel model, ChangeIconView rootView) {
        super(model, rootView);
    }


}
