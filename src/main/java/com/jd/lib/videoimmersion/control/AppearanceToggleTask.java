/*
 * Flips the manager's clean mode when the delayed task fires, then re-notifies listeners through
 * the manager, which decides whether to schedule it again.
 */
package com.jd.lib.videoimmersion.control;

/**
 * 定时切换外观的任务
 */

final class AppearanceToggleTask implements Runnable {
    final AppearanceManager manager;

    AppearanceToggleTask(AppearanceManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.cleanMode = !manager.cleanMode;
        manager.notifyListeners();
    }
}
