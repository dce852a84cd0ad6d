/*
 * Banner view holder for the welcome guide. onBind fills the image, title and content of the page
 * at a position from its WelcomeBannerData. It then wires the page's button so a tap passes that
 * position to the listener.
 */
package app.shortcut;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.model.bean.WelcomeBannerData;
import com.zhpan.bannerview.holder.ViewHolder;

/**
 * Shows one page of the welcome guide; a tap on its button tells the listener which page it was.
 */
public class ScanResults implements ViewHolder<WelcomeBannerData> {

    public interface ItemListener {
        void onItemSelected(int index);
    }

    /**
     * May be null. Taps are then ignored, not reported.
     */
    private final ItemListener listener;

    public ScanResults(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frame_welcome_banner_item;
    }

    @Override
    public void onBind(View itemView, WelcomeBannerData data, int position, int size) {
        ((ImageView) itemView.findViewById(R.id.welcome_banner_img)).setImageResource(data.getDrawable());
        ((TextView) itemView.findViewById(R.id.welcome_banner_title)).setText(data.getTitle());
        ((TextView) itemView.findViewById(R.id.welcome_banner_content)).setText(data.getContent());
        // A click listener is set on each bind and replaces the previous one. The position
        // captured here is the one of this bind, so a reused view reports its current page.
        itemView.findViewById(R.id.welcome_banner_use).setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemSelected(position);
            }
        });
    }
}
