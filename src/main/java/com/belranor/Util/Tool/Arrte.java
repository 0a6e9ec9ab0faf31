package com.belranor.Util.Tool;

public interface Arrte {
    /**
     * Callback that receives a single int when a selection is made.
     */
    void onSelect(int odj);
}
