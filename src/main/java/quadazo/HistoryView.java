/*
 * Model contract extending IModel that supplies an ArrayList of ImgInfo history entries.
 */
package quadazo;

import com.dranemex.module.quadazo.mvp.ui.bean.ImgInfo;

import java.util.ArrayList;

public interface HistoryView extends com.jess.arms.mvp.IModel {

    ArrayList<ImgInfo> getAllQuadaZoHistory();

}
