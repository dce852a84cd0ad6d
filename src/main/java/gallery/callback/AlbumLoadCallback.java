/*
 * Receives the results of a gallery load: a signal to clear shown data, the album groups, and two
 * lists of gallery entities delivered together in one call.
 */
package gallery.callback;

import com.dranemex.module.widget.albumloader.entity.AlbumData;
import com.dranemex.module.widget.albumloader.entity.GalleryInfoEntity;

import java.util.List;

/**
 * @Description 图库加载回调
 */
public interface AlbumLoadCallback {
    void clearData();
    void loadClassyDataSuccess(List<AlbumData> dataList);
    void loadListDataSuccess(List<GalleryInfoEntity> entityList,List<GalleryInfoEntity> albumBeanList);
}
