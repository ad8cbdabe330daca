/*
 * Rotates an ImageView over 300 ms through ObjectAnimator on its rotation property.
 * rightArrowAnimation turns it between 0 and 90 degrees and upDownAnimation between 0 and 180,
 * forward when opening and back when closing. Start values are fixed, so the view jumps to them
 * before animating, whatever its current rotation.
 */
package com.evsavia.mobileoffice.util;

import android.animation.ObjectAnimator;
import android.widget.ImageView;

/**
 * 动画类
 */
public class AnimationUtil
{
    public static void rightArrowAnimation(boolean isOpen, ImageView iv_itemStatus)
    {
        ObjectAnimator ra;
        if (isOpen)
        {
            ra = ObjectAnimator.ofFloat(iv_itemStatus, "rotation", 0f, 90f);

        }
        else
        {
            ra = ObjectAnimator.ofFloat(iv_itemStatus, "rotation", 90f, 0f);
        }

        ra.setDuration(300);
        ra.start();
    }

    public static void upDownAnimation(boolean isOpen, ImageView iv_itemStatus)
    {
        ObjectAnimator ra;
        if (isOpen)
        {
            ra = ObjectAnimator.ofFloat(iv_itemStatus, "rotation", 0f, 180f);

        }
        else
        {
            ra = ObjectAnimator.ofFloat(iv_itemStatus, "rotation", 180f, 0f);
        }

        ra.setDuration(300);
        ra.start();
    }
}
