// Stand-in for the cloudwalk face SDK's FrontDetectCallback: told the outcome of a liveness detection.
package cn.cloudwalk.libproject.callback;

public interface FrontDetectCallback {
    /** A live face: JPEG bytes of the best and next frames with their face info, and the best face cut out. */
    void onLivenessSuccess(byte[] bestface, String bestInfo, byte[] nextface, String nextInfo, byte[] clipedBestface);

    void onLivenessFail(int code);

    void onLivenessCancel();
}
