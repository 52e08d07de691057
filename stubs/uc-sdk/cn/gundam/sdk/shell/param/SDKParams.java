package cn.gundam.sdk.shell.param;

import java.util.TreeMap;

/**
 * Stand-in for the channel SDK's parameters: a map from name to value, sorted by name.
 */
public class SDKParams extends TreeMap<String, Object> {
}
