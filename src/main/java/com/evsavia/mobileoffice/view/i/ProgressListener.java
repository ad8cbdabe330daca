/*
 * Single callback receiving a progress value as an int.
 */
package com.evsavia.mobileoffice.view.i;

public interface ProgressListener {
    void onProgress(int progress);
}
