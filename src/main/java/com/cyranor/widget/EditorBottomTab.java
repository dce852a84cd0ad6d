/*
 * Horizontal tab row with two repair modes, paint erase and lasso delete, shown through a
 * RecyclerView adapter. initData fills the list and installs a click handler. The handler moves
 * the selected flag from the previous item to the tapped one and reports the mode name to the
 * listener. It also registers a one-shot global layout listener. After the first layout, that
 * listener removes itself and clicks position 0, so paint erase starts selected and the listener
 * is told about it.
 */
package com.cyranor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.cyranor.adapter.EditorBottomTabAdapter;
import com.cyranor.design.R;
import com.cyranor.entity.FunctionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 美容界面底部翻页
 *
 */
public class EditorBottomTab extends RelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Each display name is also used as a mode key: EditorBottom compares the callback string
     * against PAINT_REPAIR.
     */
    public static final String LASSO_REPAIR = "套索删除";
    public static final String PAINT_REPAIR = "画笔擦除";
    private RecyclerView recyclerView;
    private EditorBottomTabAdapter adapter;
    private ArrayList<FunctionEntity> functionList;
    private OnEditorBottomTabListener listener;
    /**
     * -1 means nothing has been chosen yet, so the first selection skips the deselect step.
     */
    private int currentIndex = -1;

    public EditorBottomTab(Context context) {
        super(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.auto_beauty_botttom_tab_layout, this, true);
        recyclerView = view.findViewById(R.id.recycler);
        initData();
    }

    /**
     * Clicks the item's R.id.ll view, which runs the same handler as a user tap; positions at or
     * past the data size are ignored.
     */
    public void checkPosition(int position) {
        if (adapter != null && adapter.getData().size() > position) {
           adapter.getViewByPosition(position,R.id.ll).performClick();
        }
    }

    public void initData() {
        this.functionList = new ArrayList<>();
        adapter = new EditorBottomTabAdapter(getContext(),R.layout.item_editor_bottom_tab_item_layout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter);
        functionList.add(new FunctionEntity().setName(PAINT_REPAIR).setRes(R.drawable.lose_editor_paint_selector).setColorRes(R.color.editor_bottom_selector_color));
        functionList.add(new FunctionEntity().setName(LASSO_REPAIR).setRes(R.drawable.lose_editor_lasso_selector).setColorRes(R.color.editor_bottom_selector_color));
        adapter.setNewInstance(functionList);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            List<FunctionEntity> data = this.adapter.getData();
            // Tapping the tab that is already selected returns early, so the listener fires only
            // when the mode changes.
            if(position > data.size() || currentIndex == position) return;
            FunctionEntity function = this.adapter.getData().get(position);
            function.setSelected(true);
            // For example, moving from paint at 0 to lasso at 1 selects item 1, clears item 0 and
            // sets currentIndex to 1.
            if (currentIndex != -1 && this.adapter.getData().size() > currentIndex) {
                this.adapter.getData().get(currentIndex).setSelected(false);
            }
            this.currentIndex = position;
            this.adapter.notifyDataSetChanged();
            if (listener != null) {
                listener.checkSome(function.getName());
            } });

        // Item views exist only after layout, so the initial click of position 0 waits for it.
        this.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first so later layouts do not click position 0 again and
        // overwrite the user's choice.
        this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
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

    public interface OnEditorBottomTabListener {
        void checkSome(String checkString);
    }
}
