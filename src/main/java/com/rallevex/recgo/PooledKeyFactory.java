/*
 * Factory that passes 2 to AudioRecorder. On each create call, variant 0 builds an ArrayPoolKey
 * and any other variant builds a DataSourceB, each given this factory.
 */
package com.rallevex.recgo;

public final class PooledKeyFactory extends AudioRecorder {
    public final int variant;

    public PooledKeyFactory(int variant) {
        super(2);
        this.variant = variant;
    }

  public final KeyContract create() {

    switch (this.variant){
        case 0:return new ArrayPoolKey(this);
        default:return new DataSourceB(this);
      }

  }}
