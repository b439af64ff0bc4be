package com.telvovan.yiqitou.base;

import android.support.multidex.MultiDexApplication;

/**
 * 自定义Application类
 */
public class BaseApplication extends MultiDexApplication {
}
