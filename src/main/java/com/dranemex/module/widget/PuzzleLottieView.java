/*
 * Shows a two-page swipeable intro of Lottie animations, with two indicator views and a dismiss
 * button. initView inflates the layout into this view and links the page-change callback to the
 * indicators. It then gives the two-item list to the adapter, whose convert picks each page's
 * animation by adapter position rather than by the item's string. Tapping the dismiss control
 * stores true under FIRST_PUZZLE in preferences and hides the whole view.
 */
package com.dranemex.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.module.erase.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PuzzleLottieView extends RelativeLayout {

  /**
   * Preference key that is set to true when the intro is dismissed.
   */
  public static final String FIRST_PUZZLE = "FIRST_PUZZLE";
  /**
   * The item strings are never read; only the list's length of two matters, because it sets the
   * page count.
   */
  private final List<String> size = Arrays.asList("1", "2");

  private void initView(Context context, AttributeSet attrs) {
    View view = LayoutInflater.from(context).inflate(R.layout.puzzle_lottie_layout, this, true);

    PrefsUtil.getInstance().getBoolean(FIRST_PUZZLE, false);

    View viewOne = view.findViewById(R.id.view_one);
    View viewTwo = view.findViewById(R.id.view_two);
    // Page 0 is shown first, so its indicator starts selected before any page callback fires.
    viewOne.setSelected(true);
    viewTwo.setSelected(false);
    view.findViewById(R.id.know).setOnClickListener(v -> {
      PrefsUtil.getInstance().putBoolean(FIRST_PUZZLE, true);
      this.setVisibility(GONE);
    });
    ViewPager2 viewPager2 = view.findViewById(R.id.viewpager2);
    viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Each indicator is selected only on its own page, so a position beyond 1 would leave both
        // unselected.
        viewOne.setSelected(position == 0);
        viewTwo.setSelected(position == 1);
      }
    });
    // Each page inflates the item layout that holds the animation_view used in convert.
    BaseQuickAdapter<String, BaseViewHolder> adapter = new PagerAdapter(R.layout.item_lottie_layout);
    viewPager2.setAdapter(adapter);
    adapter.setNewInstance(size);
  }

  public PuzzleLottieView(Context context) {
    super(context);
  }

  public PuzzleLottieView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs);
  }

  public PuzzleLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs);
  }

  public static class PagerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PagerAdapter(int layoutResId) {
      super(layoutResId);
    }

    @Override protected void convert(@NotNull BaseViewHolder baseViewHolder, String s) {

      LottieAnimationView animationView = baseViewHolder.getView(R.id.animation_view);

      // Position 0 gets the size animation and any other position gets the location one, each
      // paired with its own image-asset folder.
      if (baseViewHolder.getAdapterPosition() == 0) {
        animationView.setImageAssetsFolder("puzzles/");
        animationView.setAnimation("puzzle_size.json");
      } else {
        animationView.setImageAssetsFolder("puzzleslocation/");
        animationView.setAnimation("puzzle_location.json");
      }


    }
  }
}
