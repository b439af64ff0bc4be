/*
 * Empty interface with no members; implementing it adds no methods or behavior.
 */
package com.telvovan.yiqitou.plugin;

public interface PluginMarker {
}
