package com.dranemex.module.safebox.mvp.constract;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.jess.arms.mvp.d_2;

public interface SafeBoxMainContract {
    interface View extends d_2 {
        Activity getActivity();

        /**
         * type is 1 for the time popup and 2 for the size popup. position is the list index and
         * selete is the chosen label.
         */
        void popWindowConfirm(int type, int position, String selete);

        void popWindowDismiss(int type);

        /**
         * true after a confirmed deletion, false after a cancel.
         */
        void deleteDialogFreshUI(boolean isOk);

        /**
         * true when no data remains after recovery.
         */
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

    interface Model extends com.jess.arms.mvp.a_2 {
        @Override
        void onDestroy();
    }
}
