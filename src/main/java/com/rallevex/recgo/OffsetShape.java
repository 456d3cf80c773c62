package com.rallevex.recgo;

public final class OffsetShape extends SwitchHolder {
    public final Shape delegate;
    public final float offset;

    public OffsetShape(Shape shape, float offset) {
        super(0);
        this.delegate = shape;
        this.offset = offset;
    }

    @Override
    public final boolean isMenuFragment() {
        return true;
    }

    @Override
    public final void applyPadding(float x, float y, float s, ArcPathBuilder outPath) {
        // Only y moves, reduced by offset; x and s reach the delegate unchanged.
        this.delegate.applyPadding(x, y - this.offset, s, outPath);
    }
}
