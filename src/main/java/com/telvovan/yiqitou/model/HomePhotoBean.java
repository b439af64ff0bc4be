/*
 * An empty model class that carries no data.
 */
package com.telvovan.yiqitou.model;

public class HomePhotoBean {//首页图片
}
