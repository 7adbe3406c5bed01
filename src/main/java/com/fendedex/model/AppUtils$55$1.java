/*
 * VoidCallback whose only effect is an info log line about showing achievements.
 */
package com.fendedex.model;

/* compiled from: AppUtils */
final class AppUtils$55$1 implements VoidCallback {
    AppUtils$55$1() {
    }

    @Override
    public final void callback() {
        AppUtils.logger.info("show achievements_show");
    }
}
