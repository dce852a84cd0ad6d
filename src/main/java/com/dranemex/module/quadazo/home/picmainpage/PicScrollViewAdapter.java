/*
 * Supplies a practically endless list of identical items, each a Lottie view that plays
 * pic_main_top_bg.json and starts it again when it ends. All the work happens when a ViewHolder is
 * created; binding sets nothing, so a recycled holder keeps its running animation.
 */
package com.dranemex.module.quadazo.home.picmainpage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dranemex.module.quadazo.R;

import com.garmedex.armscomponent.commonres.anim.LottieAnimHelper;

public class PicScrollViewAdapter extends RecyclerView.Adapter<PicScrollViewAdapter.ViewHolder> {

    private Context context;
    /**
     * Overwritten by every new ViewHolder, so it refers to the animation view of the most recently
     * created holder.
     */
    private LottieAnimationView lottieView;
    public PicScrollViewAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public PicScrollViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.restore_fragment_pic_main_scroll_itemview, parent, false);
        PicScrollViewAdapter.ViewHolder holder = new PicScrollViewAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(PicScrollViewAdapter.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE items lets the list scroll a very long way; every position looks the
        // same because binding changes nothing.
        return Integer.MAX_VALUE;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The item layout must contain a LottieAnimationView with id pic_scan_anim, or the
            // cast or the listener call below fails.
            final LottieAnimationView holderView = (LottieAnimationView) itemView.findViewById(R.id.pic_scan_anim);
            lottieView = holderView;

            holderView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }


                @Override
                public void onAnimationEnd(Animator animation) {
                    // Replaying the same asset on end makes the animation loop; the cast requires
                    // the item view's context to be an Activity, which comes from the parent
                    // passed to onCreateViewHolder.
                    LottieAnimHelper.play((Activity) itemView.getContext(), holderView, "pic_main_top_bg.json");
                    super.onAnimationEnd(animation);
                }
            });

            LottieAnimHelper.play((Activity) itemView.getContext(), lottieView, "pic_main_top_bg.json");
        }
    }
}
