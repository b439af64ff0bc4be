/*
 * Adds paging fields to BaseViewModel: a fixed page size of 10 and a page number that starts at 1.
 */
package com.telvovan.yiqitou.base;

import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.commlib.base.IBaseView;

/**
 * ViewModel的基类，提供分页相关字段
 */
public class DefaultViewModel<V extends IBaseView> extends BaseViewModel<V> {
    protected final int pageSize=10;
    protected int pageNum =1;

    public int getDefaultPageSize() {
        return 10;
    }

}
