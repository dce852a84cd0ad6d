/*
 * Defines how the safe-box screen and its presenter talk. View exposes the host Activity plus the
 * callbacks the presenter fires after popup choices, deletions, exports and detail-dialog closes.
 * Model adds nothing beyond IModel's onDestroy.
 */
package com.dranemex.module.safebox.mvp.constract;

import com.jess.arms.mvp.IModel;
import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.jess.arms.mvp.IView;

public interface SafeBoxMainContract {
    interface View extends IView {
        Activity getActivity();

        /**
         * type is 1 for the time popup and 2 for the size popup, and position is the chosen row.
         */
        void popWindowConfirm(int type, int position, String selete);

        void popWindowDismiss(int type);

        void deleteDialogFreshUI(boolean isOk);

        void recoverFinishFreshUI(boolean iseEmpty);

        void launchActivity(@NonNull Intent intent);

        void showMessage(@NonNull String message);

        @Override
        void showLoading();

        @Override
        void hideLoading();

        void hideLoading(int type);

        void detailDialogDismiss(int position);

        void killMyself();
    }

    interface Model extends IModel {
        @Override
        void onDestroy();
    }
}
