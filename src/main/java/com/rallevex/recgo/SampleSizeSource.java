/*
 * Reports a fixed sample size, a sample count, and successive sample sizes.
 */
package com.rallevex.recgo;

public interface SampleSizeSource {
  int getFixedSampleSize();

  int getSampleCount();

  int readNextSampleSize();
}
