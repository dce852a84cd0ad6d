/*
 * Backs the puzzle result page. The activity hands it the saved file path and decoded bitmap
 * through setSaveInfo, and saveBitmap and shareBitmap later pass that same pair to BitmapTools.
 * The view model also registers itself as the action bar's listener through an observable field,
 * and there the left button finishes the page. Its navigation methods either finish the activities
 * in ActivityManager's stack or start the puzzle gallery with a new entrance, and both then finish
 * this page.
 */
package com.dranemex.module.puzzle.finish;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import bitmaptools.BitmapTools;

import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.dranemex.module.erase.bean.EntranceEntity;
import com.dranemex.module.puzzle.gallery.PuzzleGalleryActivity;
import com.dranemex.module.widget.GalleryActionBar;

import java.util.Stack;

import app.activity.ActivityManager;

import org.jetbrains.annotations.NotNull;

public class PuzzleFinishViewModel extends BaseViewModel implements GalleryActionBar.ActionListener {

    public PuzzleFinishViewModel(@NonNull @NotNull Application application) {
        super(application);
    }

    /**
     * Starts as the success text; the activity overwrites it when the entrance path is empty.
     */
    public ObservableField<String> saveSuccessText = new ObservableField<>("保存成功");
    public ObservableField<GalleryActionBar.ActionListener> actionListener = new ObservableField<>(this);

    /**
     * Both fields stay null until setSaveInfo runs, and the activity calls that only for a
     * non-empty path, so save and share before then pass nulls.
     */
    private Bitmap bitmap;
    private String path;


    /**
     * Finishes every activity on the stack, then this page.
     */
    public void closeAllActivities() {
        Stack<Activity> stacks = ActivityManager.getActivityStack();
        for (int i = 0; i < stacks.size(); i++) {
            Activity activity = stacks.get(i);
            // Each activity is finished through the ActivityManager singleton; the finish() below
            // then closes the page that owns this view model.
            ActivityManager.getInstance().finishActivity(activity);
        }
        finish();
    }


    public void setSaveInfo(String path, Bitmap bitmap) {
        this.path = path;
        this.bitmap = bitmap;
    }

    public void onSaved() {
    }

    /**
     * Opens the puzzle gallery and closes this page.
     */
    public void openGallery() {
        Stack<Activity> stacks = ActivityManager.getActivityStack();
        for (int i = 0; i < stacks.size(); i++) {
            Activity activity = stacks.get(i);
        }
        Bundle bundle = new Bundle();
        // The gallery reads the 4 back through getJumpEntrance and passes it to its view model's
        // setCurrentIndex.
        EntranceEntity entranceEntity = new EntranceEntity().setJumpEntrance(4).setIsLongPuzzle(false);
        bundle.putSerializable("ENTRANCE_KEY", entranceEntity);
        startActivity(PuzzleGalleryActivity.class, bundle);
        finish();
    }

    public void saveBitmap() {
        BitmapTools.saveBitmap(path, bitmap);
    }

    public void shareBitmap() {
        BitmapTools.shareBitmap(path, bitmap);
    }

    @Override
    public void leftClick() {
        // Only the left button acts; the right and center clicks do nothing.
        finish();
    }

    @Override
    public void rightClick() {

    }

    @Override
    public void centerClick() {

    }
}
