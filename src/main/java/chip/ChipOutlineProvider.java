/*
 * Supplies a Chip view's outline, used for shadows and clipping, from its chip drawable, and uses
 * a fully transparent outline when there is no drawable.
 */
package chip;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build.VERSION_CODES;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public final class ChipOutlineProvider extends ViewOutlineProvider {

  public final Chip chip;

  public ChipOutlineProvider(Chip chip) {
    this.chip = chip;
  }

  @TargetApi(VERSION_CODES.LOLLIPOP)
  @Override
  public void getOutline(View view, Outline outline) {
    ChipDrawable chipDrawable = chip.chipDrawable;
    if (chipDrawable != null) {
      chipDrawable.getOutline(outline);
    } else {
      // With alpha 0 the outline casts no shadow.
      outline.setAlpha(0f);
    }
  }
}
