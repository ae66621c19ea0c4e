package com.google.android.utils.base;

/**
 * Hands a value from a dialog back to the screen that opened it.
 */
public interface OnDataTransfer<T> {
    /**
     * T is whatever type the dialog and its screen agree on.
     */
    void onDataTransfer(T object);
}
