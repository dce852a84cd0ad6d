/*
 * Horizontal two-entry tool picker, PAINT_REPAIR then LASSO_REPAIR, that keeps one entry selected
 * and reports the chosen name through OnEditorBottomTabListener. initView inflates the layout, and
 * initData builds the list, the adapter and the click handler. A one-shot global layout listener
 * then clicks the first entry, so a tool is selected by default. Selection through checkPosition
 * goes through the same click handler as a tap.
 */
package com.dranemex.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.dranemex.module.erase.R;
import com.dranemex.module.widget.adapter.EditorBottomTabAdapter;
import com.dranemex.module.widget.entity.FunctionEntity;

import java.util.ArrayList;

public class EditorBottomTab extends RelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    public final static String PAINT_REPAIR = "画笔擦除";
    public final static String LASSO_REPAIR = "套索删除";
    private RecyclerView recyclerView;
    private ArrayList<FunctionEntity> functionList;
    private EditorBottomTabAdapter adapter;
    /**
     * Index of the selected entry; -1 until the first click.
     */
    private int currentIndex=-1;
    private OnEditorBottomTabListener listener;

    public EditorBottomTab(Context context) {
        super(context);
        initView(context);

    }


    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.auto_beauty_botttom_tab_layout, this, true);
        recyclerView = view.findViewById(R.id.recycler);
        initData();
    }

    /**
     * Clicks the bound item view, so selection follows the tap path. It does nothing when the
     * index is out of range or its view is not bound yet, as before the first layout.
     */
    public void checkPosition(int select) {
        if (adapter != null && adapter.getData().size() > select) {
            View viewByPosition = adapter.getViewByPosition(select, R.id.ll);
            if (viewByPosition != null) viewByPosition.performClick();
        }
    }

    public void initData() {
        functionList = new ArrayList<>();
        adapter = new EditorBottomTabAdapter(getContext(), R.layout.item_editor_bottom_tab_item_layout);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter);

        functionList.add(new FunctionEntity().setName(PAINT_REPAIR)
                .setRes(R.drawable.lose_editor_paint_selector)
                .setColorRes(R.color.editor_bottom_selector_color));
        functionList.add(new FunctionEntity().setName(LASSO_REPAIR)
                .setRes(R.drawable.lose_editor_lasso_selector)
                .setColorRes(R.color.editor_bottom_selector_color));
        adapter.setNewInstance(functionList);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            int itemCount = adapter.getData().size();
            if (position > itemCount) return;
            // Clicking the already selected entry does nothing, so the listener hears only
            // changes. From -1, a tap on 1 selects LASSO_REPAIR; a later tap on 0 clears entry 1
            // and selects entry 0.
            if (currentIndex != position) {
                FunctionEntity functionEntity = adapter.getData().get(position);
                functionEntity.setSelected(true);
                if (currentIndex != -1 && adapter.getData().size() > currentIndex)
                    adapter.getData().get(currentIndex).setSelected(false);
                currentIndex = position;
                // Refreshes all rows so that both the new and the old entry redraw their selected
                // state.
                adapter.notifyDataSetChanged();
                if (listener != null) listener.checkSome(functionEntity.getName());
            }
        });
        // Defers the default selection until the item views are laid out and bound.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the default click happens once, not on every later layout.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        checkPosition(0);
    }

    public EditorBottomTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EditorBottomTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setOnEditorBottomTabListener(OnEditorBottomTabListener listener) {
        this.listener = listener;
    }

    /**
     * checkSome receives the entry name, PAINT_REPAIR or LASSO_REPAIR.
     */
    public interface OnEditorBottomTabListener {
        void checkSome(String some);
    }
}
