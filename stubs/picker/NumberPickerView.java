// Stand-in for the third-party number picker view of layout dialog_custom_timer (not served): an
// android.widget.NumberPicker with the picker library's refreshByNewDisplayedValues.
package picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class NumberPickerView extends NumberPicker {
    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the given values, one per position from 0 to values.length - 1. */
    public void refreshByNewDisplayedValues(String[] values) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
    }
}
