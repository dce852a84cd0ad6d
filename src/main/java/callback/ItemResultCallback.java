package callback;

import com.dranemex.imagepicker.bean.ImageItem;

/**
 * Takes an item that came in from outside the list (a new photo) into the picker.
 */
public interface ItemResultCallback extends SelectMediaCallback {
    void onItemSelected(ImageItem imageItem);
}
