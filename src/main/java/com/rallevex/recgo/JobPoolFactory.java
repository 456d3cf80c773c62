/*
 * Holds four Dv values and two Hp holders given at construction, plus a Yq that br.À builds from
 * 150 and an Fp receiving this object.
 */
package com.rallevex.recgo;

public final class JobPoolFactory {
    public final Dv first;
    public final Hp firstHolder;
    public final Dv fourth;
    public final Dv second;
    public final Hp secondHolder;
    public final Dv third;
    /**
     * Field initialisers run before the constructor body, so Fp receives this while the six other
     * fields are still null.
     */
    public final Yq lazyHandler = br.À(150, new Fp(this));

    public JobPoolFactory(Dv dv, Dv dv2, Dv dv3, Dv dv4, Hp hp, Hp hp2) {
        this.first = dv;
        this.second = dv2;
        this.third = dv3;
        this.fourth = dv4;
        this.firstHolder = hp;
        this.secondHolder = hp2;
    }
}
