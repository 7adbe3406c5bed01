/*
 * Thread that counts play time: each second it replaces AppUtils.playTime with a new array holding
 * the count plus one and the current epoch second.
 */
package com.fendedex.model;

/* compiled from: AppUtils */
final class AppUtils$72$1 extends Thread {
    AppUtils$72$1() {
    }

    @Override
    public final void run() {
        while (true) {
            try {
                sleep(1000);
                AppUtils.playTime = new long[]{AppUtils.playTime[0] + 1, System.currentTimeMillis() / 1000};
            } catch (Exception e) {
                AppUtils.logger.warn("Exception", e);
                // An interrupt makes sleep throw, which logs and ends the thread.
                return;
            }
        }
    }
}
