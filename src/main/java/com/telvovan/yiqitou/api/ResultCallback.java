/*
 * Callback pair that receives either a result or a failure code and message.
 */
package com.telvovan.yiqitou.api;

public interface ResultCallback <T> {
    void onSuccess(T model);
    void onFail(String code,String msg);

}
