/*
 * Abstract base that initialises its parent state holder with 0 from either constructor.
 */
package com.rallevex.recgo;

public abstract class BaseSheetPresenter extends BaseStateHolder {
    public BaseSheetPresenter() {
        super(0);
    }

    public BaseSheetPresenter(int i2) {
        super(0);
    }
}
