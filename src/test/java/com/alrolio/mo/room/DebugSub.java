package com.alrolio.mo.room;

import com.alrolio.sound.event.PackageEvent;

import org.greenrobot.eventbus.Subscribe;

public class DebugSub {
    @Subscribe
    public void on(PackageEvent e) {
        new Throwable("POSTED " + e.getType()).printStackTrace(System.out);
    }
}
