/*
 * Reports whether shared external storage is mounted and how much of it is free.
 */
package cn.evbetro.app.util;

import android.os.Environment;
import android.os.StatFs;

public class SdUtils {

    /**
     * 是否存在SD卡
     */
    public static boolean ExistSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * SD卡剩余空间，单位MB
     */
    public static long getSDFreeSize() {
        StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Available blocks times block size gives bytes; the two divisions by 1024 give whole MB,
        // rounded down.
        return sf.getAvailableBlocksLong() * sf.getBlockSizeLong() / 1024 / 1024;
    }
}
