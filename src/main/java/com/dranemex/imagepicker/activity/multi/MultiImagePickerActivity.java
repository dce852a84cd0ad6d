package com.dranemex.imagepicker.activity.multi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dranemex.imagepicker.activity.EditorBaseFragment;
import com.dranemex.imagepicker.activity.editor.MultiImageEditorFragment;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener;
import com.dranemex.imagepicker.presenter.IPickerPresenter;

import java.io.Serializable;

/**
 * The screen a builder's pick(...) opens: the media picker, or the safe box browser for an editor
 * config. A picker screen closes once it hands its items on; the browser closes on back.
 */
public class MultiImagePickerActivity extends AppCompatActivity {
    private static OnImagePickCompleteListener pendingListener;
    private EditorBaseFragment fragment;

    public static void open(Activity activity, IPickerPresenter presenter, BaseSelectConfig config, boolean editor,
                            OnImagePickCompleteListener listener) {
        pendingListener = listener;
        activity.startActivity(new Intent(activity, MultiImagePickerActivity.class)
                .putExtra("presenter", presenter).putExtra("config", config).putExtra("editor", editor));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        OnImagePickCompleteListener listener = pendingListener;
        Serializable presenter = getIntent().getSerializableExtra("presenter");
        Serializable config = getIntent().getSerializableExtra("config");
        Bundle arguments = new Bundle();
        if (getIntent().getBooleanExtra("editor", false)) {
            MultiImageEditorFragment editor = new MultiImageEditorFragment();
            arguments.putSerializable("IPickerPresenter_Editor", presenter);
            arguments.putSerializable("EditorSelectConfig_Editor", config);
            if (listener != null) {
                editor.setOnImagePickCompleteListener(listener);
            }
            fragment = editor;
        } else {
            MultiImagePickerFragment picker = new MultiImagePickerFragment();
            arguments.putSerializable(MultiImagePickerFragment.PRESENTER, presenter);
            arguments.putSerializable(MultiImagePickerFragment.CONFIG, config);
            picker.setOnImagePickCompleteListener(items -> {
                if (listener != null) {
                    listener.onImagePickComplete(items);
                }
                finish();
            });
            fragment = picker;
        }
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commitNow();
    }

    @Override
    public void onBackPressed() {
        if (fragment != null && fragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
