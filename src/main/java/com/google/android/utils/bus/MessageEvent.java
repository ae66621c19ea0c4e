package com.google.android.utils.bus;

/**
 * An event on the app's bus (greenrobot's EventBus.getDefault()), carrying its arguments.
 */
public class MessageEvent {

    /**
     * The passed array is kept as it is; receivers read arguments by position.
     */
    public final Object[] args;

    public MessageEvent(Object... args) {
        this.args = args;
    }
}
