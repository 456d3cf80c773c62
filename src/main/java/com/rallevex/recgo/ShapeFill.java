/*
 * Model of a shape fill: fill type, base color, animated color and opacity, color and opacity
 * stops, a name and a hidden flag, all in final fields. createContent builds a ShapeFillContent
 * for a drawable and a layer and passes this model along, so the content reads its values from
 * here.
 */
package com.rallevex.recgo;

import android.graphics.Path;

public final class ShapeFill implements ShapeModel {
  public final Path.FillType fillType;
  public final int color;
  public final AnimatedProperty colorAnimation;
  public final AnimatedProperty opacityAnimation;
  public final AnimatedProperty colorStops;
  public final AnimatedProperty opacityStops;
  public final String name;
  public final boolean hidden;

  public ShapeFill(
      String name,
      int color,
      Path.FillType fillType,
      AnimatedProperty colorAnimation,
      AnimatedProperty opacityAnimation,
      AnimatedProperty colorStops,
      AnimatedProperty opacityStops,
      boolean hidden) {
    this.color = color;
    this.fillType = fillType;
    this.colorAnimation = colorAnimation;
    this.opacityAnimation = opacityAnimation;
    this.colorStops = colorStops;
    this.opacityStops = opacityStops;
    this.name = name;
    this.hidden = hidden;
  }

  @Override
  public final DrawableContent createContent(
      SessionRequest drawable, LogSink layerModel, SessionCallback layer) {
    // Each call builds a new content object, and all of them share this one model.
    return new ShapeFillContent(drawable, layerModel, layer, this);
  }
}
