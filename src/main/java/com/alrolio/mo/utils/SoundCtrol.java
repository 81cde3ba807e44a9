/*
 * Plays a new-message alert made of the supplied MediaPlayer sound and a short vibration, each
 * enabled only when its setting equals 0.
 */
package com.alrolio.mo.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

/**
 * 新消息提示：铃声、震动（设置值 0 代表开启，1 代表关闭）
 */
public class SoundCtrol {

    /** 震动时长(毫秒) */
    private static final long VIBRATE_TIME = 200;

    /**
     * @param context     上下文
     * @param mp          提示音
     * @param soundStatus 铃声设置 set_sound
     * @param autoStatus  震动设置 set_sound_zd
     */
    public void playSound(Context context, MediaPlayer mp, int soundStatus, int autoStatus) {
        if (soundStatus == 0 && mp != null) {
            try {
                // A sound already playing is rewound rather than started again, so rapid alerts
                // restart a single playback. A player in an invalid state only logs.
                if (mp.isPlaying()) {
                    mp.seekTo(0);
                } else {
                    mp.start();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        if (autoStatus == 0 && context != null) {
            try {
                // Vibrating needs the VIBRATE permission, and a SecurityException is only logged.
                // Devices without a vibrator are skipped.
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null && vibrator.hasVibrator()) {
                    vibrator.vibrate(VIBRATE_TIME);
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }
}
