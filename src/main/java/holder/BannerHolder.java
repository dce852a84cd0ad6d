package holder;

import android.view.View;
import android.widget.TextView;

import app.model.FileEntry;

import com.dranemex.module.quadazo.R;
import com.zhpan.bannerview.holder.ViewHolder;

/**
 * Shows one page of the restore home tab's banner: the entry's name.
 */
public class BannerHolder implements ViewHolder<FileEntry> {

    @Override
    public int getLayoutId() {
        return R.layout.restore_banner_item;
    }

    @Override
    public void onBind(View itemView, FileEntry data, int position, int size) {
        ((TextView) itemView).setText(data.getName());
    }
}
