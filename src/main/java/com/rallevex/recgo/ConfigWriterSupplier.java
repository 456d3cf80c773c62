/*
 * Supplies a new FileWriter on one of three config files in the MediaFormatWriter's dirPath,
 * picked by the mode. Mode 0 opens mediaFormat.config, mode 1 opens video.config, and any other
 * value opens audio.config.
 */
package com.rallevex.recgo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public final class ConfigWriterSupplier implements Provider3 {
	public final MediaFormatWriter session;
	public final int temp;

	public ConfigWriterSupplier(final MediaFormatWriter session, int i) {
		this.temp = i;
		this.session = session;
	}

	@Override
	public final Object invoke() {
		// FileWriter opened this way truncates an existing file, so each call starts that config
		// file empty.
		try {
			switch(this.temp){
				case 0:
					return new FileWriter(new File(this.session.dirPath, "mediaFormat.config"));
				case 1:
					return new FileWriter (new File (this.session.dirPath, "video.config")) ;
				default:
					return new FileWriter(new File(this.session.dirPath, "audio.config"));
			}
		} catch (IOException e) {
			throw sneakyThrow(e);
		}
	}

	// Rethrows a checked exception without declaring it, as invoke() has no throws clause.
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
		throw (E) throwable;
	}
}
