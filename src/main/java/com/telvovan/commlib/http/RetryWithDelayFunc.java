package com.telvovan.commlib.http;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

/**
 * Retry policy for retryWhen: a network failure is retried up to 3 times, 1 second apart; any
 * other error, or the 4th network failure, is passed on.
 */
public class RetryWithDelayFunc implements Function<Flowable<Throwable>, Publisher<?>> {
    private final int maxRetries;
    private final long delayMillis;
    private int retries;

    private RetryWithDelayFunc(int maxRetries, long delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    public static RetryWithDelayFunc create() {
        return new RetryWithDelayFunc(3, 1000L);
    }

    @Override
    public Publisher<?> apply(Flowable<Throwable> errors) {
        return errors.flatMap(error -> {
            if (error instanceof IOException && ++retries <= maxRetries) {
                return Flowable.timer(delayMillis, TimeUnit.MILLISECONDS);
            }
            return Flowable.error(error);
        });
    }
}
