/*
 * Reads text attributes from a style resource and applies them to a TextPaint, loading a font
 * resource when the style names one. The constructor reads size, colors, style, font family and
 * shadow values, then letter spacing from a second styleable. ensureTypeface builds a fallback
 * Typeface, and loadFont replaces it with the resource font once. updatePaint sets the fallback
 * right away and lets a ForwardingFontCallback reapply the real font when it arrives. font and
 * fontLoaded are state shared across these calls.
 */
package text.appearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;
import com.google.android.material.R;

public final class TextAppearance {
    public float textSize;
    public final ColorStateList textColor;
    public final ColorStateList textColorLink;
    public final int fontFamilyIndex;
    public final int textStyle;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public final String fontFamily;
    public final int fontId;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public Typeface font;
    public boolean fontLoaded = false;

    public TextAppearance(Context context, int resId) {
        TypedArray a = context.obtainStyledAttributes(resId, R.styleable.TextAppearance);
        textSize = a.getDimension(0, 0);
        textColor = MaterialResources.getColorStateList(context, a, 3);
        MaterialResources.getColorStateList(context, a, 4);
        MaterialResources.getColorStateList(context, a, 5);
        textStyle = a.getInt(2, 0);
        // Defaults to 1, which ensureTypeface maps to SANS_SERIF when no family name produced a
        // font.
        fontFamilyIndex = a.getInt(1, 1);
        // Index 12 is preferred over 10 when present, and both the resource id and the family
        // string are read from the chosen index.
        int fontFamilyKey = a.hasValue(12)
                ? 12
                : 10;
        fontId = a.getResourceId(fontFamilyKey, 0);
        fontFamily = a.getString(fontFamilyKey);
        a.getBoolean(14, false);
        textColorLink = MaterialResources.getColorStateList(context, a, 6);
        shadowDx = a.getFloat(7, 0);
        shadowDy = a.getFloat(8, 0);
        shadowRadius = a.getFloat(9, 0);
        // Recycled before the second array is obtained, so only one TypedArray is held at a time.
        a.recycle();

        a = context.obtainStyledAttributes(resId, R.styleable.MaterialTextAppearance);
        // Kept separately so applyFontToPaint leaves the paint's letter spacing untouched when the
        // style sets none.
        hasLetterSpacing = a.hasValue(0);
        letterSpacing = a.getFloat(0, 0);
        a.recycle();
    }

    public final void ensureTypeface() {
        // A named family is tried first. If nothing results, the generic index picks a base face.
        // Example: with fontFamily null, index 3 and textStyle BOLD, the font becomes
        // Typeface.create(MONOSPACE, BOLD).
        if (font == null && fontFamily != null) {
            font = Typeface.create(fontFamily, textStyle);
        }
        if (font == null) {
            switch (fontFamilyIndex) {
                case 1: font = Typeface.SANS_SERIF; break;
                case 2: font = Typeface.SERIF; break;
                case 3: font = Typeface.MONOSPACE; break;
                default: font = Typeface.DEFAULT; break;
            }
            font = Typeface.create(font, textStyle);
        }
    }

    public final void loadFont(Context context, FontCallback callback) {
        ensureTypeface();
        // With no font resource the fallback is final, so the callback gets it at once with
        // fromMemoryCache true. After any load attempt fontLoaded is also true, so later calls
        // receive the cached font synchronously, including the fallback after a failure.
        if (fontId == 0) {
            fontLoaded = true;
        }
        if (fontLoaded) {
            callback.onFontLoaded(font, true);
            return;
        }

        try {
            ResourcesCompat.FontCallback loaderCallback = new ResourcesCompat.FontCallback() {
                @Override
                public final void onFontRetrieved(Typeface typeface) {
                    // The retrieved font is recreated with textStyle so the requested style still
                    // applies.
                    font = Typeface.create(typeface, textStyle);
                    fontLoaded = true;
                    callback.onFontLoaded(font, false);
                }

                @Override
                public final void onFontRetrievalFailed(int errorCode) {
                    fontLoaded = true;
                    callback.onFontFailed(errorCode);
                }
            };
            Object lock = ResourcesCompat.sColorStateCacheLock;
            // A restricted context skips the load and reports failure code -4 through the
            // callback's async failure path.
            if (context.isRestricted()) {
                loaderCallback.callbackFailAsync(-4);
            } else {
                ResourcesCompat.loadFont(context, fontId, new TypedValue(), Typeface.NORMAL, loaderCallback, false);
            }
        } catch (Resources.NotFoundException e) {
            fontLoaded = true;
            callback.onFontFailed(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + fontFamily, e);
            fontLoaded = true;
            callback.onFontFailed(-3);
        }
    }

    public final void updatePaint(Context context, TextPaint paint, FontCallback callback) {
        ensureTypeface();
        // The fallback is applied first so the paint is usable immediately. The
        // ForwardingFontCallback then reapplies the loaded font, at once when no load is needed or
        // later when it arrives.
        applyFontToPaint(paint, font);
        loadFont(context, new ForwardingFontCallback(this, paint, callback));
        ColorStateList c = textColor;
        paint.setColor(c != null
                ? c.getColorForState(paint.drawableState, c.getDefaultColor())
                : Color.BLACK);
        ColorStateList l = textColorLink;
        // This value, or 0 when textColorLink is unset, is passed as the shadow color.
        int linkColor = l != null
                ? l.getColorForState(paint.drawableState, l.getDefaultColor())
                : 0;
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, linkColor);
    }

    public final void applyFontToPaint(TextPaint paint, Typeface typeface) {
        paint.setTypeface(typeface);
        // Style bits requested but missing from the typeface are faked. Example: textStyle 3 (bold
        // and italic) on a typeface of style 1 (bold) gives needed 2, so there is no fake bold and
        // the text gets a skew of -0.25 for italic.
        int needed = textStyle & ~typeface.getStyle();
        paint.setFakeBoldText((needed & Typeface.BOLD) != 0);
        paint.setTextSkewX((needed & Typeface.ITALIC) != 0 ? -0.25f : 0f);
        paint.setTextSize(textSize);
        if (hasLetterSpacing) {
            paint.setLetterSpacing(letterSpacing);
        }
    }
}
