/*
 * Declares a single callback that receives a chosen item as text.
 */
package com.velsalin.cercanias.ui.selectorPicker;

public interface SelectorAdapterListener {
    void onItemSelected(String item);
}
