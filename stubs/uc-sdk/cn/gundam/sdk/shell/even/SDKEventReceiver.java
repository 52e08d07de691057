package cn.gundam.sdk.shell.even;

/**
 * Stand-in for the channel SDK's event receiver. The SDK answers each call by invoking the
 * receiver's method marked {@link Subscribe} with that event's number.
 */
public abstract class SDKEventReceiver {
}
