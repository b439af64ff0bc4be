/*
 * Retrofit converter factory that handles only response bodies typed as String, leaving every
 * other type to the factories registered after it.
 */
package com.telvovan.yiqitou.api;

import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class StringConverterFactory extends Converter.Factory {

    public static final StringConverterFactory INSTANCE = new StringConverterFactory();

    public static StringConverterFactory getInstance() {
        return INSTANCE;
    }

    public StringConverterFactory() {

    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null makes Retrofit try the next factory; DataResponse<String> is not
        // String.class, so it also goes to the next factory.
        return type == String.class ? StringConverter.INSTANCE : null;
    }
}
