package cn.evbetro.app.util;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    /**
     * Whether the file name exists in the folder dir of the external storage (e.g. "cyzj").
     */
    public boolean isFileExist(String fileName, String dir) {
        return new File(Environment.getExternalStorageDirectory() + File.separator + dir, fileName).exists();
    }
}
