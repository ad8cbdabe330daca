// Stand-in for the cloudwalk face SDK's StringUtil: the empty-text check.
package cn.cloudwalk.libproject.util;

public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
