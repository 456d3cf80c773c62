/*
 * Contract for an audio output fed PCM bytes, with play, pause, flush and release.
 */
package com.rallevex.recgo;

public interface AudioSink2 {
    void writeData(int len, byte[] pcm);

    void play();

    void pause();

    void flush();

    void release();
}
