/*
 * Checks that RxBus's default instance delivers each posted event only to subscribers of that
 * event's type, and that disposing a subscription stops its deliveries.
 */
package com.telvovan.commlib.http;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import org.junit.Test;

public class RxBusTest {

    @Test
    public void eventReachesOnlySubscribersOfItsType() {
        List<String> strings = new ArrayList<>();
        List<Integer> ints = new ArrayList<>();
        Disposable a = RxBus.getDefault().toFlowable(String.class).subscribe(strings::add);
        Disposable b = RxBus.getDefault().toFlowable(Integer.class).subscribe(ints::add);
        RxBus.getDefault().post("x");
        RxBus.getDefault().post(7);
        RxBus.getDefault().post("y");
        a.dispose();
        RxBus.getDefault().post("z");
        b.dispose();
        // "x" and "y" arrive, but "z" was posted after a.dispose(), so only two strings are
        // recorded, and the integer 7 goes only to the Integer subscriber.
        assertEquals(2, strings.size());
        assertEquals("y", strings.get(1));
        assertEquals(1, ints.size());
        assertEquals(7, (int) ints.get(0));
    }
}
