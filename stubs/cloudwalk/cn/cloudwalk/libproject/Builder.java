// Stand-in for the cloudwalk face SDK's Builder: starts the app's liveness activity for one detection; with no camera, that activity reports a detection of plain frames through the callback, and the caller's result closes it.
package cn.cloudwalk.libproject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.io.ByteArrayOutputStream;
import java.util.List;

import cn.cloudwalk.libproject.callback.FrontDetectCallback;

/**
 * Use from the liveness activity (the Class given to startActivity):
 * {@code Builder.getSession().detect(this)} when the user starts the check, and
 * {@code Builder.getSession().cancel(this)} when the user leaves it. The detection settings
 * (licence, actions, time, server/front checking, sound) matter only to a real detector and are
 * not kept.
 */
public class Builder {

    /** Liveness level handed back through setLives. */
    public static int liveLevel = 1;
    /** Folder where the app keeps the face images. */
    public static String publicFilePath;

    private static Builder session;
    private static Activity liveActivity;

    private FrontDetectCallback frontDetectCallback;

    public Builder setLicence(String licence) {
        return this;
    }

    public Builder setFrontDetectCallback(FrontDetectCallback frontDetectCallback) {
        this.frontDetectCallback = frontDetectCallback;
        return this;
    }

    public Builder isFrontHack(boolean frontHack) {
        return this;
    }

    public Builder isServerLive(boolean serverLive) {
        return this;
    }

    public Builder isResultPage(boolean resultPage) {
        return this;
    }

    public Builder setPublicFilePath(String path) {
        if (path != null) {
            publicFilePath = path;
        }
        return this;
    }

    public Builder setPlaySound(boolean playSound) {
        return this;
    }

    /** Actions the user is asked to make (codes), how many of them, two options of a real detector, and the level. */
    public Builder setLives(List<Integer> lives, int liveCount, boolean option1, boolean option2, int level) {
        return this;
    }

    public Builder setLiveTime(int seconds) {
        return this;
    }

    public Builder setBestFaceDelay(int millis) {
        return this;
    }

    /** Starts the liveness activity for this detection. */
    public void startActivity(Activity activity, Class<?> liveActivityClass) {
        session = this;
        activity.startActivity(new Intent(activity, liveActivityClass));
    }

    /** The detection started last, which the liveness activity is showing (null before any). */
    public static Builder getSession() {
        return session;
    }

    /**
     * The check itself, called by the liveness activity. With no camera, two plain frames stand for
     * the best and the next face; they are reported as a live face. The activity stays open until
     * the caller answers with setFaceResult or setFaceLiveResult.
     */
    public void detect(Activity activity) {
        liveActivity = activity;
        if (frontDetectCallback == null) {
            return;
        }
        long time = System.currentTimeMillis();
        byte[] best = frame(480, 640, 0xFFB0B0B0);
        byte[] next = frame(480, 640, 0xFFA8A8A8);
        byte[] cliped = frame(240, 320, 0xFFB0B0B0);
        frontDetectCallback.onLivenessSuccess(best, "frame=best;time=" + time,
                next, "frame=next;time=" + (time + 200), cliped);
    }

    /** The user left the liveness activity: the caller hears of the cancel and the activity closes. */
    public void cancel(Activity activity) {
        liveActivity = activity;
        if (frontDetectCallback != null) {
            frontDetectCallback.onLivenessCancel();
        }
        closeLiveActivity();
    }

    /** The caller's verdict on a front-end detection (5 success, 6 failure); the liveness activity closes. */
    public void setFaceResult(Context context, int resultType, double score, String faceId, String tipMsg) {
        closeLiveActivity();
    }

    /** The caller's verdict on a server liveness check (10 with 1 live / 0 not, 9 failure); the liveness activity closes. */
    public void setFaceLiveResult(Context context, int resultType, int result) {
        closeLiveActivity();
    }

    private static void closeLiveActivity() {
        if (liveActivity != null && !liveActivity.isFinishing()) {
            liveActivity.finish();
        }
        liveActivity = null;
    }

    /** A JPEG frame: a plain face-like oval on a light background. */
    private static byte[] frame(int width, int height, int faceColor) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(faceColor);
        canvas.drawOval(new RectF(width * 0.2f, height * 0.15f, width * 0.8f, height * 0.85f), paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
