package com.rallevex.recgo;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.util.TypedValue;
import android.util.Xml;

import androidx.core.content.res.ResourcesCompat;

import org.xmlpull.v1.XmlPullParser;

/**
 * Holds the values read from one text appearance style and applies them to a TextPaint. The
 * typeface is resolved lazily: first from the font resource, then from the family name, then from
 * the family index.
 */
public final class TextAppearanceStyle {
  public float textSize;

  public ColorStateList textColor;

  public final int textStyle;
  public final int typefaceFamilyIndex;
  public final int fontResId;

  public final String fontFamilyName;

  public final float letterSpacing;
  public final boolean hasLetterSpacing;
  public String fontVariationSettings;
  public final ColorStateList shadowColor;
  public final float shadowDx;
  public final float shadowDy;
  public final float shadowRadius;

  public Typeface typeface;

  /** Whether the lookup of the font-family name in the font resource has been attempted. */
  public boolean fontLookupAttempted = false;

  /**
   * Whether the font has been loaded from resources.
   *
   * <p>If {@code true}, then the {@link #typeface} field is in its final state (having loaded, or
   * failed to load).
   */
  public boolean fontLoaded = false;

  public TextAppearanceStyle(Context context, int id) {
    // The numeric indices below are positions in this styleable array, so each one must stay in
    // step with that array's order.
    TypedArray a = context.obtainStyledAttributes(id, androidx.appcompat.R.styleable.Ö);
    textSize = a.getDimension(0, 0);
    textColor = AttributeReader.getColorStateList(context, a, 3);
    AttributeReader.getColorStateList(context, a, 4);
    AttributeReader.getColorStateList(context, a, 5);
    textStyle = a.getInt(2, Typeface.NORMAL);
    // The default of 1 makes prepareTypeface fall back to Typeface.SANS_SERIF.
    typefaceFamilyIndex = a.getInt(1, 1);
    // Prefer the app font family attribute over the framework one.
    int fontFamilyAttr =
        a.hasValue(12)
            ? 12
            : 10;
    // A result of 0 (Resources.ID_NULL) means there is no font resource; fetchFont then reports
    // the fallback typeface straight away.
    fontResId = a.getResourceId(fontFamilyAttr, 0);
    fontFamilyName = a.getString(fontFamilyAttr);
    a.getBoolean(14, false);
    shadowColor = AttributeReader.getColorStateList(context, a, 6);
    shadowDx = a.getFloat(7, 0);
    shadowDy = a.getFloat(8, 0);
    shadowRadius = a.getFloat(9, 0);
    // Every field from the first array is read before this recycle, because the array must not be
    // used afterwards.
    a.recycle();
    TypedArray a2 = context.obtainStyledAttributes(id, AppStyleables.TEXT_APPEARANCE_EXTRAS);
    // Letter spacing is applied only when the attribute is present, so an explicit 0 still
    // overrides the paint's value.
    hasLetterSpacing = a2.hasValue(0);
    letterSpacing = a2.getFloat(0, 0);
    // Below API 26 fontVariationSettings stays null and is never applied.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      fontVariationSettings =
          a2.getString(
              a2.hasValue(3)
                  ? 3
                  : 1);
    }
    a2.recycle();
  }

  /**
   * Resolves a fallback {@link Typeface} from the font family name or, failing that, from the
   * typeface index, applying {@code textStyle}.
   */
  public final void prepareTypeface() {
    Typeface typeface = this.typeface;

    // A typeface already resolved is kept; the family name is only consulted when none is set.
    if (typeface == null && fontFamilyName != null) {
      this.typeface = Typeface.create(fontFamilyName, textStyle);
    }

    if (this.typeface == null) {
      // If we have no other font info, set the first choice font to the base Typeface.
      switch (typefaceFamilyIndex) {
        case 1:
          typeface = Typeface.SANS_SERIF;
          break;
        case 2:
          typeface = Typeface.SERIF;
          break;
        case 3:
          typeface = Typeface.MONOSPACE;
          break;
        default:
          typeface = Typeface.DEFAULT;
          break;
      }

      // Now update typeface to be the closest native-supported font.
      this.typeface = Typeface.create(typeface, textStyle);
    }
  }
  /**
   * Retrieves the font from the appearance and reports the result to the passed callback.
   *
   * <p>If the font is already resolved, the callback is invoked synchronously.
   */
  public final void fetchFont(Context context, FontRequestCallback fontCallback) {
    // If font has not been loaded yet, check if the font is in resources.
    if (!tryLoadFromResources(context)) {
      // If the font cannot be loaded synchronously, a fallback typeface is prepared so the
      // callback always receives one.
      prepareTypeface();
    }

    if (fontResId == Resources.ID_NULL) {
      // No font resource to load.
      fontLoaded = true;
    }

    if (fontLoaded) {
      // Already resolved (or failed). Report now and return.
      fontCallback.onFontRetrieved(typeface, true /* fontResolvedSynchronously */);
      return;
    }

    try {
      ResourcesCompat.FontCallback callback = new FontLoadCallback(this, fontCallback);

      ThreadLocal value = ResourcesCompat.À;
      if (context.isRestricted()) {
        // A restricted context cannot load resources, so the callback receives -4 and no load is
        // started.
        callback.À(-4);
        return;
      }
      ResourcesCompat.Â(
          context,
          fontResId,
          new TypedValue(),
          Typeface.NORMAL,
          callback,
          false,
          false);
    } catch (Resources.NotFoundException e) {
      // Base font not available.
      fontLoaded = true;
      // fontLoaded is set before reporting, so later calls report the fallback instead of
      // retrying.
      fontCallback.onFontRetrievalFailed(1);
    } catch (Exception e) {
      // Unexpected load failure.
      fontLoaded = true;
      fontCallback.onFontRetrievalFailed(-3);
    }
  }

  /**
   * Returns {@code true} if the font could be loaded synchronously.
   */
  public final boolean tryLoadFromResources(Context context) {
    // If font has been loaded we don't need to continue.
    if (fontLoaded) {
      return true;
    }

    // With no font resource this method always returns false.
    if (fontResId != Resources.ID_NULL) {
      // Check whether the font is already cached in resources.
      ThreadLocal value = ResourcesCompat.À;
      Typeface typeface = null;
      Typeface cachedTypeface;
      if (!context.isRestricted()) {
        cachedTypeface = ResourcesCompat.Â(context,
              fontResId, new TypedValue(), Typeface.NORMAL, null, false, true);
      } else {
        cachedTypeface = null;
      }

      if (cachedTypeface != null) {
        // Saves typeface and loaded flag if done.
        this.typeface = cachedTypeface;
        this.fontLoaded = true;

        return true;
      }

      // Otherwise, try once to use the system font named by the font-family resource.
      if (!fontLookupAttempted) {
        // The flag is set before parsing, so a missing name or a failed parse is not retried on
        // later calls.
        fontLookupAttempted = true;

        Resources resources = context.getResources();

        String name = null;
        if (fontResId != Resources.ID_NULL
            && resources.getResourceTypeName(fontResId).equals("font")) {
          try {
            XmlPullParser parser = resources.getXml(fontResId);
            // Only the first font-family start tag is read; the scan stops there or at the end of
            // the document.
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
              if (parser.getEventType() == XmlPullParser.START_TAG
                  && parser.getName().equals("font-family")) {
                TypedArray fontFamilyArray =
                    resources.obtainAttributes(
                        Xml.asAttributeSet(parser),
                        androidx.core.R.styleable.Á);

                String familyName =
                    fontFamilyArray.getString(7);

                fontFamilyArray.recycle();

                name = familyName;
                break;
              }

              parser.next();
            }
          } catch (Throwable e) {
            // An unreadable font resource leaves the name unresolved.
          }
        }

        if (name != null) {
          Typeface systemTypeface = Typeface.create(name, Typeface.NORMAL);
          // A result equal to Typeface.DEFAULT is taken to mean the named family is not installed,
          // so no typeface is produced.
          if (systemTypeface != Typeface.DEFAULT) {
            typeface = Typeface.create(systemTypeface, textStyle);
          }
        }
      }

      // When nothing was found, fontLoaded stays false so that fetchFont can start an asynchronous
      // load.
      if (typeface != null) {
        this.typeface = typeface;
        this.fontLoaded = true;

        return true;
      }
    }

    return false;
  }

  /**
   * Applies this text appearance to the passed TextPaint, fetching the font as required.
   *
   * <p>This applies the text size, typeface, text color and shadow, retrieving the font
   * asynchronously as required.
   */
  public final void applyToPaint(Context context, TextPaint paint,
      FontRequestCallback apply) {
    // First, update the typeface and related values of the paint.
    applyFontToPaint(context, paint, apply);
    // Then, apply remaining parts of the text appearance.
    ColorStateList textColor = this.textColor;
    // The color matches the paint's drawable state, falling back to the list's default color, or
    // to black when no color is set.
    paint.setColor(
        textColor != null
            ? textColor.getColorForState(paint.drawableState, textColor.getDefaultColor())
            : Color.BLACK);
    ColorStateList shadowColor = this.shadowColor;
    int shadowColorValue =
        shadowColor != null
            ? shadowColor.getColorForState(paint.drawableState, shadowColor.getDefaultColor())
            : Color.TRANSPARENT;
    // The shadow layer is always set; with no shadow color it is transparent, so the paint is left
    // with no visible shadow.
    paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColorValue);
  }

  /**
   * Applies the Typeface and any related values (e.g. {@code fontVariationSettings} on API 26+) for
   * this text appearance to the passed TextPaint.
   *
   * <p>This may synchronously or asynchronously retrieve the font, depending if the Typeface is
   * already available and cached.
   */
  public final void applyFontToPaint(
      Context context, TextPaint tp, FontRequestCallback apply) {
    // A resolved but null typeface, for example after a failed load, falls through to the fallback
    // path.
    if (tryLoadFromResources(context) && fontLoaded) {
      Typeface boundTypeface = typeface;
      if (boundTypeface != null) {
        applyTypefaceToPaint(context, tp, boundTypeface);
        return;
      }
    }
    // The fallback is applied immediately so that text draws while the font is fetched; the
    // wrapper callback receives the fetched result.
    prepareTypeface();
    applyTypefaceToPaint(context, tp, typeface);

    fetchFont(context, new TypefaceCallbackWrapper(this, context, tp, apply));
  }

  /** Applies a typeface and the related text styling values for this text appearance. */
  public final void applyTypefaceToPaint(
      Context context, TextPaint tp, Typeface boundTypeface) {
    Configuration config = context.getResources().getConfiguration();
    // A non-null resolver result replaces the bound typeface.
    Typeface applyTypeface = TypefaceResolver.resolve(config, boundTypeface);
    if (applyTypeface != null) {
      boundTypeface = applyTypeface;
    }
    tp.setTypeface(boundTypeface);

    // Fake the requested styles that the typeface itself does not provide.
    int fakeStyleBits = textStyle & ~boundTypeface.getStyle();
    tp.setFakeBoldText((fakeStyleBits & Typeface.BOLD) != 0);
    final float STYLE_CHANGE_SKEW_FACTOR = -0.25f;
    tp.setTextSkewX((fakeStyleBits & Typeface.ITALIC) != 0 ? STYLE_CHANGE_SKEW_FACTOR : 0);

    tp.setTextSize(textSize);
    // Font variation settings are applied only on API 26+, matching where they were read.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      CompatUtils.setFontVariation(tp, fontVariationSettings);
    }
    if (hasLetterSpacing) {
      tp.setLetterSpacing(letterSpacing);
    }
  }
}
