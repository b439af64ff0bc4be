/*
 * Single-method callback that reports an agent click by its list position.
 */
package com.telvovan.yiqitou.model;

public interface AgentListener {
    void onAgentClick(int position);
}
