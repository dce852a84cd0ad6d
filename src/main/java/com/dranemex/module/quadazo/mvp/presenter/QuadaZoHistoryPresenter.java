/*
 * Loads the history images from the model on the calling thread and hands them to the view. When
 * nothing is found, it only closes the progress indicator.
 */
package com.dranemex.module.quadazo.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.dranemex.module.quadazo.mvp.ui.bean.ImgInfo;

import java.util.ArrayList;

import javax.inject.Inject;

import quadazo.HistoryView;
import quadazo.QuadaZoView;

@ActivityScope
public class QuadaZoHistoryPresenter extends BasePresenter<HistoryView,  QuadaZoView> {
    @Inject
    public QuadaZoHistoryPresenter(HistoryView model,  QuadaZoView rootView) {
        super(model, rootView);
    }

    /**
     * 加载历史记录
     */
    public void loadHistory() {
        ArrayList<ImgInfo> list = mModel.getAllQuadaZoHistory();
        // A null or empty result never reaches showImages, so the view gets no empty list and must
        // treat dismissProgress alone as "no history".
        if (list != null && list.size() > 0) {
            mRootView.showImages(list);
        } else {
            mRootView.dismissProgress();
        }
    }
}
