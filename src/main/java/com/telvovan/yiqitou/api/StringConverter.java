/*
 * Converts a Retrofit response body to its full text; ResponseBody.string() reads the whole body
 * into memory and closes it.
 */
package com.telvovan.yiqitou.api;

import okhttp3.ResponseBody;

import java.io.IOException;

import retrofit2.Converter;

public class StringConverter implements Converter<ResponseBody, String> {
    public static final StringConverter INSTANCE = new StringConverter();

    public StringConverter() {
    }

    @Override
    public String convert(ResponseBody value) throws IOException {
        return this.readBody(value);
    }

    public String readBody(ResponseBody body) throws IOException {
        return body.string();
    }
}
