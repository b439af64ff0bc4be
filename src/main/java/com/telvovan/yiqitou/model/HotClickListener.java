/*
 * A callback for clicks in hot search: either picking a car type or adding a brand by its code.
 */
package com.telvovan.yiqitou.model;

/**
 * des hot搜索点击
 **/
public interface HotClickListener {
    void hotClick(CarTypeBean c);
    void addBrandClick(String carCode);
}
