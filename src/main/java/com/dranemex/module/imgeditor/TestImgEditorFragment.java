/*
 * A test screen that embeds a multi-image picker inside its own layout and shows a toast when
 * picking completes.
 */
package com.dranemex.module.imgeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseLazyLoadFragment;
import com.jess.arms.di.component.AppComponent;
import com.dranemex.imagepicker.ImagePicker;
import com.dranemex.imagepicker.activity.multi.MultiImagePickerFragment;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.MimeType;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener;
import com.dranemex.module.imgeditor.style.WeChatPresenter;

import java.util.ArrayList;

/**
 * Registered under "/imgeditor/TestImgEditorFragment" so ARouter can build it by path.
 */
@Route(path = "/imgeditor/TestImgEditorFragment")
public class TestImgEditorFragment extends BaseLazyLoadFragment {
    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * Builds a picker that allows up to 9 images in 4 columns, starts with original-size output
     * enabled, and completes at once on a single pick. It is placed into R.id.fl_editor, which
     * must come from the layout inflated in initView.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        MultiImagePickerFragment fragment = ImagePicker.withMulti(new WeChatPresenter())
                .setMaxCount(9)
                .setColumnCount(4)
                .setSinglePickAutoComplete(true)
                .mimeTypes(MimeType.ofImage())
                .setSelectMode(1)
                .showCamera(false)
                .setPreview(true)
                .setForPdf(false)
                .setOriginal(true)
                .setVideoSinglePick(true)
                .setPreviewVideo(true)
                .setCrop(false)
                .setDefaultOriginal(false)
                .setMaxVideoDuration(120000L)
                .setMinVideoDuration(5000L)
                .showFolders(true)
                .setSelectedList(null)
                .setExcludedList(null)
                .pickWithFragment(new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // On completion it only shows a toast, so the picked items do not leave
                        // this fragment.
                        Toast.makeText(getActivity(),"pickWithFragment",Toast.LENGTH_SHORT).show();
                    }
                });

        // The child fragment manager ties the picker to this fragment's lifecycle. A plain
        // commit() throws IllegalStateException if it runs after the state has been saved.
        FragmentTransaction mFm = getChildFragmentManager().beginTransaction();
        mFm.replace(R.id.fl_editor,fragment);
        mFm.commit();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.imgeditor_test_fragment,container,false);
    }
}
