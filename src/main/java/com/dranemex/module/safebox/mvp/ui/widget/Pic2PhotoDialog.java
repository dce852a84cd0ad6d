/*
 * Copies or decrypts a list of image files into the directory from QuadaZoUtils.getCachePath,
 * showing progress in a dialog. show(list, needDecrypt) stores the list and posts message 1, so
 * the handler calls startSend. Its worker passes each file through sendFile and
 * copyFile2FileVideoAndPic, posting message 2 after each file and message 3 at the end. Message 2
 * updates the bar and text; message 3 shows a result toast, scans the directory and hands
 * processed items to the DialogListener. The cancel button and back key only set a flag the worker
 * checks between files.
 */
package com.dranemex.module.safebox.mvp.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.dranemex.module.safebox.R;
import app.safebox.SafeBoxConstants;
import com.garmedex.armscomponent.commonsdk.hiscommon.handler.HandlerCallback;
import com.garmedex.armscomponent.commonsdk.hiscommon.handler.WeakHandler;
import com.open.umeng.push.UMengAgent;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileEncryptionUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;

/**
 * 图片导出/恢复 弹窗
 */
public class Pic2PhotoDialog<T extends Pic2PhotoDialog.IPic2PhotoInfo> extends Dialog implements View.OnClickListener {

    /**
     * Besides selecting the restore wording, show posts this value as the handler's message 1,
     * which starts the worker.
     */
    public static final int FUNC_TYPE_PIC_RESTORE = 1;
    /**
     * Items set by show; the worker also locks this list for the whole run.
     */
    List<T> deleteLists;
    private Context mContext;
    private Handler mHandler;
    private TextView mTv_dialog_title;
    private TextView mTv_dialog_top_content;
    private Button btn_cancle;
    private LinearLayout mLl_btn;
    /**
     * Set true only in the constructor and switched to false by the first failed file, so it
     * covers every file this instance has sent.
     */
    private boolean allSuccess;
    private final ProgressBar mProgressBar;
    /**
     * Each item is added after its send attempt, failed or not; the list is never cleared and goes
     * to dialogDoFinish on message 3.
     */
    List<IPic2PhotoInfo> deletedLists = new ArrayList<>();
    private DialogListener dialogListener;
    private int totalSize = 0;
    private int currentNumber = 0;
    private int funcType = 0;
    public static final int MESPROGRESS = 9;//更新进度条
    /**
     * Written on the UI thread by the cancel button or back key and read by the worker, hence
     * volatile.
     */
    private volatile boolean isCancelSend = false;//是否手动取消传输
    private boolean needDecrypt;//是否需要解密
    private ExecutorService threadPool;

    public Pic2PhotoDialog(Context context, DialogListener dialogListener) {
        super(context, R.style.restore_customClearDialogStyle);
        // The context is cast to Activity, so this dialog must be built with an Activity context.
        mHandler = new WeakHandler((Activity) context, new HandlerCallback() {
            @Override
            public void doHandlerMsg(Message msg) {
                switch (msg.what) {
                    case 1:
                        startSend();
                        break;
                    case 2:
                        // Example: after the 3rd of 10 files the bar reads 3 and the text 3 / 10;
                        // the count is read when the message is handled, so a later value may
                        // show.
                        mProgressBar.setProgress(currentNumber);
                        if (funcType == FUNC_TYPE_PIC_RESTORE) {
                            mTv_dialog_top_content.setText("正在恢复第" + currentNumber + " / " + totalSize + "个");
                        } else {
                            mTv_dialog_top_content.setText("正在导出第" + "(" + currentNumber + " / " + totalSize + ")个,请稍等...  ");
                        }
                        break;
                    case 3:
                        if (allSuccess) {
                            ToastUtils.showShort("文件已保存至 " + QuadaZoUtils.getCachePath() + " ");
                        } else {
                            ToastUtils.showShort("文件保存失败 ");
                        }
                        // Scanning runs on the whole output directory, whatever the result.
                        MediaScannerConnection.scanFile(mContext, new String[]{QuadaZoUtils.getCachePath()}, null, null);
                        if (Pic2PhotoDialog.this.dialogListener != null) {
                            Pic2PhotoDialog.this.dialogListener.dialogDoFinish(deletedLists);
                        }
                        UMengAgent.onEvent(mContext, "restore_success");
                        break;
                    case MESPROGRESS:
                        int total = mProgressBar.getMax();
                        // msg.obj must be an Integer here, or the cast throws.
                        int progress = (Integer) msg.obj;
                        mProgressBar.setProgress(progress);
                        break;
                    case 44:
                        // Message 44, posted from onCreate 500 ms after creation, reveals the
                        // window hidden there.
                        getWindow().getDecorView().setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });
        setContentView(R.layout.safebox_dialog_one_btn_pb);
        mContext = context;
        allSuccess = true;
        this.dialogListener = dialogListener;
        mTv_dialog_title = findViewById(R.id.tv_dialog_title);
        mTv_dialog_top_content = findViewById(R.id.tv_dialog_top_content);
        btn_cancle = findViewById(R.id.btn_cancle);
        mProgressBar = findViewById(R.id.myProgressBar);
        mLl_btn = findViewById(R.id.ll_btn_cancel);
        btn_cancle.setOnClickListener(this);

    }


    /**
     * 遍历列表，一个一个发送
     */
    private void startSend() {
        // The whole loop runs as one task on a background thread. Messages 2 and 3 are handled on
        // the handler's thread while it runs.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // Any other code synchronizing on the same list waits until every file is done or
                // the run is cancelled.
                synchronized (deleteLists) {
                    for (int i = 0; i < deleteLists.size(); i++) {
                        // Cancelling stops before the next file; the file in progress finishes,
                        // and message 3 is still posted, so the listener gets only the items
                        // handled so far.
                        if (isCancelSend) {
                            break;
                        }
                        IPic2PhotoInfo bean = deleteLists.get(i);
                        sendFile(bean);
                        deletedLists.add(bean);
                        currentNumber++;
                        mHandler.sendEmptyMessage(2);
                    }
                    mHandler.sendEmptyMessage(3);
                }
            }
        };
        // With no pool set through setThreadPool, a fresh thread runs the task.
        if (threadPool != null) {
            threadPool.execute(task);
        } else {
            new Thread(task).start();
        }
    }

    /**
     * 复制文件
     *
     * @param source 源文件
     * @param target 目标文件
     *
     * @return
     */
    public boolean copyFile(File source, File target) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[1024];
            int len;
            // read returns -1 at end of stream, which ends the loop.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 复制或解密文件
     *
     * @param filePath         源文件路径
     * @param fileDirectoryPath 目标文件所在目录
     *
     * @return boolean
     */
    public boolean copyFile2FileVideoAndPic(Context context, String filePath, String fileDirectoryPath, String suffix) {
        // Returns false without touching disk when either path is empty or the source is missing.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(fileDirectoryPath)) {
            return false;
        }

        File sourceFile = new File(filePath);
        // 获取源文件
        if (!sourceFile.exists()) {
            return false;
        }
        // 准备复制的新文件
        String currentTimeStr = "" + System.currentTimeMillis();
        File fileDirectory = new File(fileDirectoryPath);
        if (!fileDirectory.exists()) {
            fileDirectory.mkdirs();
        }
        // Names take the form <random 0 to 9998>_<current millis>.<suffix>, for example
        // 42_<millis>.jpg inside the target directory.
        File targetFile = new File(fileDirectory + "/" + new Random().nextInt(9999) + "_" + currentTimeStr + "." + suffix);

        boolean isCopySuccess;
        // needDecrypt chooses between decrypting with SafeBoxConstants.safeBoxKey and a plain
        // byte copy.
        if (needDecrypt) {
            isCopySuccess = FileEncryptionUtil.aesDecrypt(sourceFile.getAbsolutePath(), targetFile.getAbsolutePath(), SafeBoxConstants.safeBoxKey);
        } else {
            isCopySuccess = copyFile(sourceFile, targetFile);
        }
        // The media scanner broadcast is sent for the target even when copying or decryption
        // failed.
        Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(targetFile));
        context.sendBroadcast(intentBc);
        return isCopySuccess;
    }

    @Override
    public void onClick(View v) {
        // Only the flag is set; the dialog stays open, and the worker stops before its next file.
        if (v.getId() == R.id.btn_cancle) {
            isCancelSend = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window stays hidden for the first 500 ms; message 44 makes it visible.
        getWindow().getDecorView().setVisibility(View.GONE);
        mHandler.sendEmptyMessageDelayed(44, 500);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back is consumed after cancelling, so it never closes the dialog directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isCancelSend = true;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 发送文件
     */
    public void sendFile(IPic2PhotoInfo fileInfo) {
        // An item with no path is skipped without changing allSuccess, yet startSend still counts
        // it and adds it to deletedLists.
        if (fileInfo == null || TextUtils.isEmpty(fileInfo.getFilePath())) {
            return;
        }
        boolean b = false;
        String shuffixPath = QuadaZoUtils.getCachePath();
        b = copyFile2FileVideoAndPic(getContext(), fileInfo.getFilePath(), shuffixPath, fileInfo.suffix());
        LogUtils.i("logMaster", "Pic2PhotoDialog;sendFile b:" + b);
        // Once false, allSuccess stays false for later files.
        if (allSuccess) {
            allSuccess = b;
        }
    }

    public void setBtnShow(boolean isShow) {
        if (isShow) {
            mLl_btn.setVisibility(View.VISIBLE);
        } else {
            mLl_btn.setVisibility(View.GONE);
        }
    }

    /**
     * 设置dialog对话框顶部的内容
     *
     * @param content
     */
    public void setDialogContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            mTv_dialog_top_content.setText(content);
        }

    }

    public void setDialogTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTv_dialog_title.setText(title);
        }
    }

    public void setFuncType(int funcType) {
        this.funcType = funcType;
    }

    public void setThreadPool(ExecutorService threadPool) {
        this.threadPool = threadPool;
    }

    /**
     * currentNumber resets on each call while allSuccess and deletedLists do not; a null or empty
     * list shows the dialog but posts no start message, so no work or finish callback follows.
     */
    public void show(List<T> deleteLists, boolean needDecrypt) {
        currentNumber = 0;
        this.deleteLists = deleteLists;
        this.needDecrypt = needDecrypt;
        if (deleteLists != null && deleteLists.size() > 0) {
            totalSize = deleteLists.size();
            mProgressBar.setMax(totalSize);
            mProgressBar.setProgress(0);
            mHandler.sendEmptyMessage(FUNC_TYPE_PIC_RESTORE);
        }
        // The start message is queued before show is called, and an exception from showing is only
        // printed.
        try {
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface DialogListener {
        // 恢复或删除完成
        void dialogDoFinish(List<IPic2PhotoInfo> deletedLists);

        void cancel();
    }

    /**
     * 图片信息
     */
    public interface IPic2PhotoInfo {

        /**
         * 图片位置
         *
         * @return
         */
        String getFilePath();

        /**
         *  文件后缀
         *
         * @return
         */
        String suffix();

        boolean isBlogImgSend();

        /**
         * 开始位置
         */
        long startPosition();

        /**
         * 结束位置
         */
        long endPosition();
    }
}
