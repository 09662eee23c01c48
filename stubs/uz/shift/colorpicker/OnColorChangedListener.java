// Stand-in for the line colour picker's OnColorChangedListener.
package uz.shift.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
