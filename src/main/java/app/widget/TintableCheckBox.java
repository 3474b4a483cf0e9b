// Stand-in for appcompat AppCompatCheckBox.
package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class TintableCheckBox extends CheckBox {
    public TintableCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
