/*
 * An empty model class with no fields or methods.
 */
package com.telvovan.yiqitou.model;

public class DeviceBean {
}
