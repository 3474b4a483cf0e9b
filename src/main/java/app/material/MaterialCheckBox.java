/*
 * A checkbox that can tint its button with colors taken from the Material theme. Turning
 * useMaterialThemeColors on builds a four-state tint list once and applies it. onAttachedToWindow
 * applies it again if the flag is set but no tint is present yet.
 */
package app.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.google.android.material.color.MaterialColors;

import androidx.appcompat.widget.AppCompatCheckBox;

public final class MaterialCheckBox extends AppCompatCheckBox {
  public boolean useMaterialThemeColors;
  public ColorStateList tintList;
  /**
   * A negative attribute means the state must be absent; the rows line up with tintColors by
   * index, and the first row that matches the view's state picks the color.
   */
  public static final int[][] CHECKED_STATES = {{android.R.attr.state_enabled, android.R.attr.state_checked},
    {android.R.attr.state_enabled, -android.R.attr.state_checked},
    {-android.R.attr.state_enabled, android.R.attr.state_checked},
    {-android.R.attr.state_enabled, -android.R.attr.state_checked}};

    public MaterialCheckBox(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  @Override 
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The existing tint is kept when one is already set, so a tint set elsewhere is not
    // overwritten when the view is attached.
    if (this.useMaterialThemeColors && getButtonTintList() == null) {
      setUseMaterialThemeColors(true);
    }
  }

  /**
   * Turning the flag off clears the button tint entirely rather than restoring any earlier one.
   */
  public void setUseMaterialThemeColors(boolean useColors) {
      useMaterialThemeColors = useColors;
      if (useColors) {
          setButtonTintList(getMaterialThemeColorsTintList());
      } else {
          setButtonTintList(null);
      }
    }

  private final ColorStateList getMaterialThemeColorsTintList() {
    int[] tintColors;
    // Built lazily on first use and cached, so later calls reuse the same list even if the theme
    // colors have since changed.
    if (this.tintList == null) {
      tintColors = new int[4];
      float enabledAlpha = 0.54F;
      float disabledAlpha = 0.38F;
      int checkedColor = MaterialColors.getColor(this, 2130968764);
      int uncheckedColor = MaterialColors.getColor(this, 2130968773);
      int baseColor = MaterialColors.getColor(this, 2130968781);
      // Row 0, enabled and checked, layers the checked color at full alpha 1.0 with the base
      // color.
      tintColors[0] = MaterialColors.layer(1.0F, baseColor, checkedColor);
      // Row 1, enabled and unchecked, uses the unchecked color at 0.54 alpha; rows 2 and 3, the
      // disabled ones, use it at 0.38.
      tintColors[1] = MaterialColors.layer(enabledAlpha, baseColor, uncheckedColor);
      tintColors[2] = MaterialColors.layer(disabledAlpha, baseColor, uncheckedColor);
      tintColors[3] = MaterialColors.layer(disabledAlpha, baseColor, uncheckedColor);
      this.tintList = new ColorStateList(CHECKED_STATES, tintColors);
    } 
    return this.tintList;
  }
}
