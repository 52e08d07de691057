package cn.gundam.sdk.shell.exception;

/**
 * Stand-in for the channel SDK's exception: a call was made before the SDK's init succeeded.
 */
public class AliNotInitException extends Exception {
    public AliNotInitException() {
        super("sdk is not initialized");
    }
}
