// Stand-in for the cloudwalk face SDK's Base64Util: Base64 text of image bytes.
package cn.cloudwalk.libproject.util;

import android.util.Base64;

public final class Base64Util {

    private Base64Util() {
    }

    public static String encode(byte[] data) {
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
