/*
 * Builds a popup that fills the screen width and lists strings through ListPopupWindowAdapter,
 * with the list height capped at five rows. Tapping a row closes the popup and passes the row
 * position to the registered onPopListener. Every dismissal also calls the listener's dismiss
 * callback. Any key event on the list, or a touch reaching the content view, closes it, and
 * changeSeleteItem moves the highlight while the popup stays open.
 */
package com.dranemex.module.safebox.mvp.ui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.dranemex.module.safebox.R;

import java.util.List;

public class ListPopwindow extends PopupWindow {
  /**
   * Optional; each callback checks it for null, so the popup works without one.
   */
  private onPopListener mListener;
  private ListPopupWindowAdapter mListPopupWindowAdapter;

  private void initViewAndData(Activity context, List<String> list, String seleteName) {
    View view = LayoutInflater.from(context).inflate(R.layout.safebox_popup_window_ranking_classify, null);
    ListView listView = view.findViewById(R.id.lv_ranking_classify);
    // Returns true for every key, so all key presses on the list close the popup and none reach
    // the list itself.
    listView.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {

        ListPopwindow.this.dismiss();
        return true;
      }
    });
    DisplayMetrics dm = new DisplayMetrics();
    context.getWindowManager().getDefaultDisplay().getMetrics(dm);
    int screenWidth = context.getWindowManager().getDefaultDisplay().getWidth();
    float screenDensity = dm.density;
    // Rows are taken as 48 dp each. Example: at density 3.0 a row is 144 px, so 8 items give 5 ×
    // 144 = 720 px and 3 items give 432 px.
    float itemHeight = screenDensity * 48;
    int allItemHeight;
    if (list.size() > 5) {
      allItemHeight = (int) itemHeight * 5;
    } else {
      allItemHeight = (int) itemHeight * list.size();
    }
    this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    this.setContentView(view);
    listView.setBackgroundColor(Color.WHITE);
    // The cast requires the ListView's parent in the inflated layout to be a LinearLayout,
    // otherwise it throws ClassCastException.
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
    layoutParams.height = allItemHeight;
    layoutParams.width = screenWidth;
    listView.setLayoutParams(layoutParams);
    mListPopupWindowAdapter = new ListPopupWindowAdapter(context, list, seleteName);
    listView.setAdapter(mListPopupWindowAdapter);

    listView.setPressed(true);
    this.setFocusable(true);
    this.setTouchable(true);
    this.setOutsideTouchable(true);
    this.setBackgroundDrawable(new BitmapDrawable());
    // A row tap closes the popup and then reports the tapped position; the dismiss callback comes
    // from the dismiss listener set below.
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListPopwindow.this.dismiss();
        if (mListener != null) {
          mListener.onItemClickListener(position);
        }
      }
    });
    this.setOnDismissListener(new OnDismissListener() {
      @Override
      public void onDismiss() {
        if (mListener != null) {
          mListener.onPopupWindowDismissListener();
        }
      }
    });
    // Touches that reach the content view itself rather than a list row close the popup, after
    // focus is turned off.
    this.getContentView().setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        setFocusable(false);
        dismiss();
        return true;
      }
    });
  }

  public void changeSeleteItem(String seleteName) {
    if (mListPopupWindowAdapter != null) {
      mListPopupWindowAdapter.changeSeleteName(seleteName);
      mListPopupWindowAdapter.notifyDataSetChanged();
    }
  }

  public void setOnPopupWindowClickListener(onPopListener listener) {
    this.mListener = listener;
  }

  public ListPopwindow(Activity context, List<String> list, String seleteName) {
    super(context);
    initViewAndData(context, list, seleteName);
  }

  public ListPopwindow(Activity context, Fragment fragment, List<String> list, String seleteName, View rootView) {
    super(context);
    initViewAndData(context, list, seleteName);
    if (fragment != null && fragment.isAdded()) {
      ListPopwindow.this.dismiss();
    }
  }

  public interface onPopListener {
    void onItemClickListener(int pos);

    void onPopupWindowDismissListener();
  }
}
