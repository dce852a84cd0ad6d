/*
 * View contract extending IView: shows an ImgInfo list, exposes its Context and dismisses
 * progress.
 */
package quadazo;

import android.content.Context;

import com.dranemex.module.quadazo.mvp.ui.bean.ImgInfo;

import java.util.ArrayList;

public interface QuadaZoView extends com.jess.arms.mvp.IView{
        void showImages(ArrayList<ImgInfo> list);
        Context getContext();
        void dismissProgress();
    }
