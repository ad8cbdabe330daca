// Stand-in for the cloudwalk face SDK's FileUtil: makes folders and writes image bytes to files.
package cn.cloudwalk.libproject.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtil {

    private FileUtil() {
    }

    /** Makes the folder and its parents; true if it exists afterwards. */
    public static boolean mkDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Writes the bytes to the file (replacing it); false if that failed. */
    public static boolean writeByteArrayToFile(byte[] data, String path) {
        if (data == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
