package com.dranemex.module.quadazo.mvp.ui.bean;

import java.io.File;

/**
 * One restored file of the history.
 */
public class ImgInfo {
    private final File file;

    public ImgInfo(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
