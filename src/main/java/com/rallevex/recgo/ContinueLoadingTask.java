/*
 * Runnable over a loader. Mode 0 makes a single call on it. Any other mode, unless the loader's ð
 * flag is set, passes the loader to onContinueLoadingRequested on its Û field, which checkNotNull
 * requires to be non-null.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.util.Assertions;

public final class ContinueLoadingTask implements Runnable {
	public final com.google.android.exoplayer2.source.ucb loader;
	public final int temp;

	public ContinueLoadingTask(com.google.android.exoplayer2.source.ucb loader, int i) {
		this.temp = i;
		this.loader = loader;
	}

	public final void run() {
		switch(this.temp){
			case 0:
				this.loader.Ä();
				return;
			default:
				final com.google.android.exoplayer2.source.ucb loader = this.loader;
				if (loader.ð) {
            return;
        }
        Assertions.checkNotNull(loader.Û).onContinueLoadingRequested(loader);
        return;
		}
	}

}
