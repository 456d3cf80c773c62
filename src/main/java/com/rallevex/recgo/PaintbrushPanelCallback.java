package com.rallevex.recgo;

/**
 * The image editor's brush panel controls: kind 0 is the size slider, 1 the colour table, 2 the
 * undo button. The chosen size and colour are kept on the panel and saved when it is confirmed.
 */
public final class PaintbrushPanelCallback implements ValueCallback3 {
    public final PaintbrushPanel panel;
    public final int kind;

    public PaintbrushPanelCallback(PaintbrushPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0:
                panel.brushSize = ((Number) value).floatValue();
                break;
            case 1:
                panel.paintColor = ((Number) value).intValue();
                break;
            default:
                panel.getEditActivity().mDoodle.undo();
                break;
        }
        return Unit.INSTANCE;
    }
}
