/*
 * Stand-in for the colour picker library com.chiralcode.colorpicker, which no registry serves:
 * written from its callers (TextDialog). Receives the colour that ColorPicker picked.
 */
package com.chiralcode.colorpicker;

public interface ColorChangeListener {

    void onChangeColor(int color);
}
