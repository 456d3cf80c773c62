package com.rallevex.recgo;

/**
 * The image editor's brush panel controls: kind 0 is the size slider, 1 the colour table, 2 the
 * undo button. The chosen size and colour go to the doodle at once and are saved when the panel is
 * confirmed.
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
                // The doodle takes the size at once (DoodleEditActivity's RatioCallback 3), as
                // PaintbrushCallback hands it to its host.
                if (panel.callbackHolder != null) {
                    ((ValueCallback3) panel.callbackHolder.sizeCallback).invoke(panel.brushSize);
                }
                break;
            case 1:
                panel.paintColor = ((Number) value).intValue();
                // The mosaic shape keeps its bitmap colour; the others draw in the picked colour
                // (RatioCallback 4).
                if (panel.brushShape != ShapeType.CUSTOM1 && panel.callbackHolder != null) {
                    ((ValueCallback3) panel.callbackHolder.colorCallback).invoke(panel.paintColor);
                }
                break;
            default:
                panel.getEditActivity().mDoodle.undo();
                break;
        }
        return Unit.INSTANCE;
    }
}
