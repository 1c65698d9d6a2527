/*
 * Builds fade-in and fade-out AlphaAnimations of a given length in milliseconds that hold their
 * final opacity once they end.
 */
package com.jalrovan.iotradio.widgets;

import android.view.animation.AlphaAnimation;

public class Anim {
    
    //透明度显示动画
    public static AlphaAnimation animAlpShow(long timeMillis) {
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(timeMillis);
        animation.setFillAfter(true);//动画停留在最后位置
        return animation;
    }

    //透明度隐藏动画
    public static AlphaAnimation animAlpHide(long timeMillis) {
        // After this ends the view stays fully transparent but keeps its visibility and its space
        // in the layout.
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(timeMillis);
        animation.setFillAfter(true);//动画停留在最后位置
        return animation;
    }

}
