package com.dranemex.module.quadazo;

import model.ScanItem;

/**
 * What the preview asks of its screen: restore or delete the shown item, and that it closed at an
 * index.
 */
public interface PicDetailCallBack {
    void onExport(ScanItem item);

    void delete(ScanItem item);

    void dismiss(int index);
}
