/*
 * Gives typed access to the views of gallery_action_bar_layout through a data-binding object that
 * declares no variables. The constructor takes each view already found by the concrete binding and
 * keeps it in a final field. The two static factories produce an instance either by inflating the
 * layout or by binding a view that already holds it.
 */
package com.dranemex.module.erase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.erase.R;

/**
 * The views of the gallery action bar (gallery_action_bar_layout); it has no variables.
 */
public abstract class GalleryActionBarLayoutBinding extends ViewDataBinding {
    /**
     * Each view field is set once by the constructor and never changes afterwards.
     */
    @NonNull
    public final RelativeLayout centerBg;
    @NonNull
    public final ImageView checkbox;
    @NonNull
    public final ImageView ivCenter;
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final ImageView ivNewRight;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView name;
    @NonNull
    public final LinearLayout rlRight;
    @NonNull
    public final TextView save;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvNewRight;
    @NonNull
    public final TextView tvRight;

    /**
     * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding. The views
     * arrive in the same order as the fields are declared and are stored as they are.
     */
    protected GalleryActionBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout centerBg, ImageView checkbox, ImageView ivCenter, ImageView ivLeft, ImageView ivNewRight,
            ImageView ivRight, RelativeLayout rootLayout, TextView name, LinearLayout rlRight, TextView save,
            TextView tvContent, TextView tvNewRight, TextView tvRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.centerBg = centerBg;
        this.checkbox = checkbox;
        this.ivCenter = ivCenter;
        this.ivLeft = ivLeft;
        this.ivNewRight = ivNewRight;
        this.ivRight = ivRight;
        this.rootLayout = rootLayout;
        this.name = name;
        this.rlRight = rlRight;
        this.save = save;
        this.tvContent = tvContent;
        this.tvNewRight = tvNewRight;
        this.tvRight = tvRight;
    }

    /**
     * Inflates through DataBindingUtil, so the matching concrete binding is created along with the
     * views. With attachToRoot false, a non-null root only supplies layout parameters.
     */
    @NonNull
    public static GalleryActionBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.gallery_action_bar_layout, root, attachToRoot);
    }

    /**
     * Used for a view whose content was inflated from gallery_action_bar_layout. The result is
     * assigned to this type, so a view from another layout cannot be bound here.
     */
    public static GalleryActionBarLayoutBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
