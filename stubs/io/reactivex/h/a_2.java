// RxJava 2's Schedulers under its obfuscated name: b() is the io scheduler.
package io.reactivex.h;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a_2 {
    public static Scheduler b() {
        return Schedulers.io();
    }
}
