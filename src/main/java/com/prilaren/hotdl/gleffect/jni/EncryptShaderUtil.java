/*
 * Reads whole files from the app's assets, raw resources or absolute paths into memory, and when
 * the decrypt flag is set, passes the bytes through a native routine. It returns the result as
 * bytes, a decoded Bitmap or a UTF-8 string. All callers share one instance, whose init must
 * supply a Context before the asset and raw readers can work; the full-path readers never use it.
 * Each public getter passes the flag chosen at init to a private reader. On failure, the byte and
 * image readers return null and the string readers return an empty string (the raw one only for
 * IOException).
 */
package com.prilaren.hotdl.gleffect.jni;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class EncryptShaderUtil {
    /**
     * Used by the asset and raw-resource readers; it stays null until init runs, so those readers
     * fail before then.
     */
    private Context context;

    /**
     * Stays false until an init call; init(Context) sets it to true, and every public getter
     * forwards it as the decrypt choice.
     */
    private boolean isEncrypt;

    private EncryptShaderUtil(){
    }

    /**
     * Created when the class loads; because the constructor is private, this is the only instance,
     * and RetouchJniUtil also uses it.
     */
    public static EncryptShaderUtil instance = new EncryptShaderUtil();

    public void init(Context context) {
        this.context = context;
        this.isEncrypt = true;
    }

    public void init(Context context, boolean isEncrypt) {
        this.context = context;
        this.isEncrypt = isEncrypt;
    }

    /**
     * Reads the complete asset first and only then decrypts, so the native routine always receives
     * the whole byte array rather than a chunk.
     */
    private byte[] privateGetBinFromAsset(String FragmentShaderName, boolean isEncrypt) {
        byte[] ret = null;
        try {
            InputStream ins = context.getAssets().open(FragmentShaderName);
            // Both start at 1000 bytes and the output stream grows as needed: a 2500-byte asset
            // takes reads of 1000, 1000 and 500 bytes before read returns -1.
            ByteArrayOutputStream output = new ByteArrayOutputStream(1000);
            byte[] buffer = new byte[1000];
            while (true) {
                int readLen = ins.read(buffer);
                if (readLen == -1) {
                    break;
                }
                output.write(buffer, 0, readLen);
            }
            ins.close();
            output.close();
            ret = output.toByteArray();
            if (isEncrypt) {
                ret = decryptPictureData(ret);
            }
        } catch (Exception e) {
            ret = null;
        }
        return ret;
    }

    /**
     * Opens the file straight from the file system, so it needs no Context and works even before
     * init.
     */
    private byte[] privateGetBinFromFullPath(String fullPath, boolean isEncrypt) {
        byte[] ret = null;
        try {
            InputStream ins = new FileInputStream(fullPath);
            ByteArrayOutputStream output = new ByteArrayOutputStream(1000);
            byte[] buffer = new byte[1000];
            while (true) {
                int readLen = ins.read(buffer);
                if (readLen == -1) {
                    break;
                }
                output.write(buffer, 0, readLen);
            }
            ins.close();
            output.close();
            ret = output.toByteArray();
            if (isEncrypt) {
                ret = decryptPictureData(ret);
            }
        } catch (Exception e) {
            ret = null;
        }
        return ret;
    }

    public byte[] getBinFromAsset(String FragmentShaderName) {
        return privateGetBinFromAsset(FragmentShaderName, this.isEncrypt);
    }

    public byte[] getBinFromFullPath(String fullPath) {
        return privateGetBinFromFullPath(fullPath, this.isEncrypt);
    }

    private Bitmap privateGetImageFromAsset(String fileName, boolean isEncrypt) {
        byte[] ret = null;
        Bitmap bitmap = null;

        try {
            InputStream ins = context.getAssets().open(fileName);
            ByteArrayOutputStream output = new ByteArrayOutputStream(1000);
            byte[] buffer = new byte[1000];
            while (true) {
                int readLen = ins.read(buffer);
                if (readLen == -1) {
                    break;
                }
                output.write(buffer, 0, readLen);
            }
            ins.close();
            output.close();
            ret = output.toByteArray();
            if (isEncrypt) {
                ret = decryptPictureData(ret);
            }
            // BitmapFactory returns null for bytes it cannot decode, so undecodable data and a
            // read failure both reach the caller as null.
            bitmap = BitmapFactory.decodeByteArray(ret, 0, ret.length);
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }


    private Bitmap privateGetImageFromFullPath(String fullPath, boolean isEncrypt) {
        byte[] ret = null;
        Bitmap bitmap = null;
        try {
            InputStream ins = new FileInputStream(fullPath);
            ByteArrayOutputStream output = new ByteArrayOutputStream(1000);
            byte[] buffer = new byte[1000];
            while (true) {
                int readLen = ins.read(buffer);
                if (readLen == -1) {
                    break;
                }
                output.write(buffer, 0, readLen);
            }
            ins.close();
            output.close();
            ret = output.toByteArray();
            if (isEncrypt) {
                ret = decryptPictureData(ret);
            }
            bitmap = BitmapFactory.decodeByteArray(ret, 0, ret.length);
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }

    public Bitmap getImageFromAsset(String fileName) {
        return privateGetImageFromAsset(fileName, this.isEncrypt);
    }

    public Bitmap getImageFromFullPath(String fullPath) {
        return privateGetImageFromFullPath(fullPath, this.isEncrypt);
    }


    private String privateGetShaderStringFromAsset(String FragmentShaderName, boolean isEncrypt) {
        byte[] ret = null;
        String shaderString = "";
        try {
            ret = privateGetBinFromAsset(FragmentShaderName,isEncrypt);
            // A failed read (null) and an empty file both leave the empty string.
            if (ret != null && ret.length != 0) {
                shaderString = new String(ret, "utf-8");
            }
        } catch (Exception e) {
        }
        return shaderString;
    }

    private String privateGetShaderStringFromRaw(int resId, boolean isEncrypt) {
        String ret;
        try {
            InputStream inStream = context.getResources().openRawResource(resId);
            ByteArrayOutputStream outBo = new ByteArrayOutputStream(1000);
            byte[] buffer = new byte[1000];
            while (true) {
                int readLen = inStream.read(buffer);
                if (readLen == -1) {
                    break;
                }
                outBo.write(buffer, 0, readLen);
            }
            inStream.close();
            outBo.close();
            byte[] ar = outBo.toByteArray();
            if (isEncrypt) {
                ar = decryptPictureData(ar);
            }
            ret = new String(ar, "utf-8");
        } catch (IOException e) {
            ret = "";
        }
        return ret;
    }

    public String getShaderStringFromAsset(String FragmentShaderName) {
        return privateGetShaderStringFromAsset(FragmentShaderName, this.isEncrypt);
    }

    public String getShaderStringFromRaw(int resId) {
        return privateGetShaderStringFromRaw(resId, this.isEncrypt);
    }

    /**
     * Static synchronized, so calls from any thread lock on the class and run one at a time.
     */
    private static synchronized native byte[] decryptPictureData(byte[] input);
    static {
        // Runs when the class is first initialized; the native method above can be called only
        // after this library has loaded.
        System.loadLibrary("ArmArchNewEncrypt");
    }
}
