/*
 * Callback that reports a chosen item by its integer position.
 */
package com.belranor.Util.Tool;

public interface OnSelectListener {
    void onSelect(int position);
}
