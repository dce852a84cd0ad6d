/*
 * Absolute directory paths under the app's internal files directory, each ending in a slash so a
 * file name can be appended directly. All of them are computed once when the class first loads, so
 * CommonApplication has to supply its context by then.
 */
package app.storage;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

public class StoragePaths {

    public static final String lubanDir = CommonApplication.getAppContext().getFilesDir().getAbsolutePath() + "/DIM/luban/";
    public static final String fontDir = CommonApplication.getAppContext().getFilesDir().getAbsolutePath() + "/DIM/download/font/";
    public static final String stickerDir = CommonApplication.getAppContext().getFilesDir().getAbsolutePath() + "/DIM/download/imgSticker/";
    public static final String singleDir = CommonApplication.getAppContext().getFilesDir().getAbsolutePath() + "/DIM/download/single/";
    public static final String templateDir = CommonApplication.getAppContext().getFilesDir().getAbsolutePath() + "/DIM/download/template/";
}
