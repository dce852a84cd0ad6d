/*
 * Coordinator layout that hosts a hideable bottom sheet, which starts hidden and skips the
 * collapsed state. Album lists come from an AlbumDataScanner that loadClassify creates. Each new
 * list re-selects the album chosen before, matched by id, or else the first. Selecting an album
 * queries MediaStore on an io thread for that bucket's image paths, newest modified first, and
 * fills the four-column grid on the main thread. Only the latest query is kept. The host must
 * forward onResume, onStop and onDestroy so that the scanner pauses, resumes and is torn down.
 */
package com.dranemex.module.widget;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.module.erase.R;
import com.dranemex.module.widget.albumloader.AlbumDataScanner;
import com.dranemex.module.widget.albumloader.MediaPickerParam;
import com.dranemex.module.widget.albumloader.entity.AlbumData;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A gallery that slides up over the editor: the albums (classified by MediaStore bucket) in a row
 * and the chosen album's pictures in a grid, newest first. Tapping a picture hands its path to the
 * listener and slides the sheet away. The listener also hears when the sheet opens to full screen
 * or leaves it, and whether the user dragged it there.
 */
public class BottomSheetGalleryLayout extends CoordinatorLayout implements AlbumDataScanner.AlbumDataReceiver {
    private static final int COLUMNS = 4;
    /**
     * Created in code and attached through the sheet's CoordinatorLayout params in the
     * constructor, so all its settings live here.
     */
    private final BottomSheetBehavior<View> behavior = new BottomSheetBehavior<>();
    private final AlbumAdapter albumAdapter = new AlbumAdapter();
    private final PictureAdapter pictureAdapter = new PictureAdapter();
    private OnBottomSheetListener listener;
    private AlbumDataScanner scanner;
    /**
     * The latest picture query; it is disposed before a new one starts, so a slow older query
     * cannot fill the grid for an album no longer selected.
     */
    private Disposable query;
    /**
     * True from STATE_DRAGGING until the next settled state; it tells the listener whether the
     * user's finger drove the change.
     */
    private boolean dragging;
    /**
     * Id of the album last selected, kept across reloads so a refreshed album list keeps the
     * user's choice.
     */
    private String selectedId;

    public BottomSheetGalleryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View sheet = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_gallery_layout, this, true).findViewById(R.id.gallery_sheet);
        behavior.setHideable(true);
        behavior.setSkipCollapsed(true);
        // With collapsed skipped, the sheet moves between hidden and expanded; showExpanded opens
        // it and a downward drag hides it.
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        ((LayoutParams) sheet.getLayoutParams()).setBehavior(behavior);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // SETTLING is ignored so the listener gets one call per settled state: a drag
                // released to hidden gives DRAGGING, SETTLING, HIDDEN and a single
                // bottomSheetState(false, true).
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    dragging = true;
                } else if (newState != BottomSheetBehavior.STATE_SETTLING) {
                    if (listener != null) listener.bottomSheetState(newState == BottomSheetBehavior.STATE_EXPANDED, dragging);
                    // Reset after reporting, so a later change made in code, such as the hide
                    // after a picture tap, reports dragging as false.
                    dragging = false;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        sheet.findViewById(R.id.tv_gallery_title).setOnClickListener(v -> behavior.setState(BottomSheetBehavior.STATE_HIDDEN));

        RecyclerView albums = sheet.findViewById(R.id.rv_album);
        albums.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        albums.setAdapter(albumAdapter);
        albumAdapter.setOnItemClickListener((adapter, view, position) -> selectAlbum(albumAdapter.getItem(position)));

        RecyclerView pictures = sheet.findViewById(R.id.rv_picture);
        pictures.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        pictures.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (listener != null) listener.selectedPicture(pictureAdapter.getItem(position));
            // The listener gets the path first; the hide it triggers is reported later through
            // onStateChanged as not expanded and not dragged.
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        });
    }

    public void setOnBottomSheetListener(OnBottomSheetListener listener) {
        this.listener = listener;
    }

    /** Starts reading the albums through the screen's loaders. */
    public void loadClassify(FragmentActivity activity) {
        // The guard stops a second scanner and a second loader registration on repeated calls; the
        // activity passed first supplies the loaders from then on.
        if (scanner == null) {
            scanner = new AlbumDataScanner(activity, LoaderManager.getInstance(activity), new MediaPickerParam());
            scanner.setAlbumDataReceiver(this);
        }
    }

    public void showExpanded() {
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onAlbumDataObserve(List<AlbumData> albumDataList) {
        // The adapter gets its own list, though it holds the same AlbumData objects as the
        // scanner's list.
        albumAdapter.setNewInstance(new ArrayList<>(albumDataList));
        AlbumData selected = null;
        // Album objects are rebuilt on each load, so the earlier choice is found by id, not by
        // identity.
        for (AlbumData album : albumDataList) {
            if (album.getId() != null && album.getId().equals(selectedId)) selected = album;
        }
        // Falls back to the first album, which is the all-pictures album whenever the scanner
        // found any picture; an empty list selects null, which clears the grid.
        selectAlbum(selected != null ? selected : albumDataList.isEmpty() ? null : albumDataList.get(0));
    }

    @Override
    public void onAlbumDataReset() {
        albumAdapter.setNewInstance(new ArrayList<>());
        pictureAdapter.setNewInstance(new ArrayList<>());
    }

    private void selectAlbum(AlbumData album) {
        selectedId = album == null ? null : album.getId();
        // Highlights by identity, so the album must be one of the adapter's own items; both
        // callers of selectAlbum pass such items.
        for (AlbumData item : albumAdapter.getData()) {
            item.setSelected(item == album);
        }
        albumAdapter.notifyDataSetChanged();
        if (query != null) query.dispose();
        if (album == null) {
            pictureAdapter.setNewInstance(new ArrayList<>());
            return;
        }
        // Runs the MediaStore query on an io thread and hands the path list to the adapter on the
        // main thread; an error is only printed and the grid keeps what it showed.
        query = Observable.fromCallable(() -> queryPictures(album))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pictureAdapter::setNewInstance, Throwable::printStackTrace);
    }

    private List<String> queryPictures(AlbumData album) {
        // "-1" is the album of every picture; the others are buckets by id
        boolean all = "-1".equals(album.getId());
        List<String> paths = new ArrayList<>();
        // Only the DATA column, the file path, is read, so getString(0) is that path; without
        // selection arguments every external image comes back, with one the bucket id filters
        // them.
        try (Cursor cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, all ? null : MediaStore.Images.Media.BUCKET_ID + "=?",
                all ? null : new String[]{album.getId()}, MediaStore.Images.Media.DATE_MODIFIED + " desc")) {
            // A null cursor gives an empty list; try-with-resources closes a real cursor even if
            // reading fails.
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        return paths;
    }

    public void onResume() {
        if (scanner != null) scanner.resume();
    }

    /**
     * While stopped, the scanner holds new album results until onResume hands them over.
     */
    public void onStop() {
        if (scanner != null) scanner.pause();
    }

    public void onDestroy() {
        if (scanner != null) scanner.destroy();
        // Disposing stops a picture query still running from reaching the adapter after destroy.
        if (query != null) query.dispose();
    }

    public interface OnBottomSheetListener {
        /**
         * expanded is true only for STATE_EXPANDED; every other settled state, hidden included,
         * reports false.
         */
        void bottomSheetState(boolean expanded, boolean dragging);

        void selectedPicture(String path);
    }

    private static class AlbumAdapter extends BaseQuickAdapter<AlbumData, BaseViewHolder> {
        AlbumAdapter() {
            super(R.layout.editor_item_gallery_list_layout);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, AlbumData album) {
            TextView name = holder.getView(R.id.tv_album);
            name.setText(album.getAlbumName());
            name.setSelected(album.isSelected());
            // Albums not selected are dimmed to half opacity.
            name.setAlpha(album.isSelected() ? 1f : 0.5f);
        }
    }

    private static class PictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        PictureAdapter() {
            super(R.layout.editor_item_gallery_layout);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, String path) {
            ImageView picture = holder.getView(R.id.iv_picture);
            // Square cells whose side is the grid width over four columns, e.g. 1080 / 4 = 270;
            // before layout the width is 0, so Math.max keeps the requested size at least 1 pixel.
            int size = getRecyclerView().getWidth() / COLUMNS;
            picture.getLayoutParams().height = size;
            ImageLoaderUtils.displayOverrideWH(getContext(), path, picture, Math.max(1, size), Math.max(1, size),
                    R.drawable.corner_f5f5f5_shape, R.drawable.corner_f5f5f5_shape);
        }
    }
}
