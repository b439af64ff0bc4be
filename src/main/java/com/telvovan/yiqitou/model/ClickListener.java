/*
 * Single-method callback that reports a click by its integer position.
 */
package com.telvovan.yiqitou.model;

public interface ClickListener {

    void click(int position);
}
