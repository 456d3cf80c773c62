/*
 * Executor whose target is fixed by the construction-time mode: 0 hands the command to an executor
 * reached through ArchTaskExecutor, 2 passes it to a static PlaybackVideoGraphWrapper method, and
 * any other value posts it through AppLovinSdkUtils.runOnUiThread.
 */
package com.rallevex.recgo;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper;

import com.applovin.sdk.AppLovinSdkUtils;

import java.util.concurrent.Executor;

public final class DispatchExecutor implements Executor {

    public final int mode;

    public DispatchExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable command) {
        switch (mode) {
            case 0:
                ArchTaskExecutor.À().À.Á.execute(command);
                break;
            case 1:
                // Runs on the calling thread; exceptions reach the caller.
                command.run();
                break;
            case 2:
                PlaybackVideoGraphWrapper.À(command);
                break;
            default:
                AppLovinSdkUtils.runOnUiThread(command);
                break;
        }
    }
}
