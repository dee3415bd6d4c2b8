// Stand-in for the old Android design library's FloatingActionButton (used as a field type only).
package android.support.design.widget;

import android.content.Context;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context) {
        super(context);
    }
}
