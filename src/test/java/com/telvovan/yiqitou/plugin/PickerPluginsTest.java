/*
 * Drives the page's address, type and brand picker plugins through the Cordova web activity. Each
 * test runs a plugin action with a JSON argument array and takes the intent the web activity
 * started for a result. It launches the picker from that intent, taps labels, then feeds the
 * picker's result code and intent back with receiveResult before reading the page's answer for
 * that call id. The brand test passes the type selector's answer into the brand selector's
 * arguments, so the type pick has to happen first.
 */
package com.telvovan.yiqitou.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.telvovan.yiqitou.AppHarness;
import com.telvovan.yiqitou.activity.ComCordovaWebActivity;
import com.telvovan.yiqitou.model.BrandBean;
import com.telvovan.yiqitou.view.address.ChooseAddressActivity;
import com.telvovan.yiqitou.view.brand.ChooseBrandView;
import com.telvovan.yiqitou.view.brand.ChooseSelectBrandActivity;
import com.telvovan.yiqitou.view.cartype.ChooseTypeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class PickerPluginsTest extends AppHarness {
    /** The page's address selector opens the area picker and answers with the picked province and city. */
    @Test
    public void addressSelectorAnswersWithPickedHotCity() {
        ComCordovaWebActivity web = web();
        // The argument false must reach the picker as is_location; the read defaults to true, so
        // the check at the next assertion passes only if the extra is really set to false.
        String id = exec(web, "AddressSelectorPlugin", "addressSelector", "[false]");
        ShadowActivity.IntentForResult started = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(ChooseAddressActivity.class.getName(), started.intent.getComponent().getClassName());
        assertFalse(started.intent.getBooleanExtra("is_location", true));
        Activity picker = launch(ChooseAddressActivity.class, started.intent);
        // Tapping only the hot city ends the picker; the expected answer still carries the
        // province (330000 浙江省) before the city (330100 杭州市), and echoes location false from the
        // call.
        tap(picker, "杭州市");
        // Without handing the picker's result back to the web activity, the plugin never gets to
        // answer and answer stays null.
        shadowOf(web).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("{\"location\":false,\"address\":[{\"areaCode\":\"330000\",\"areaName\":\"浙江省\"},"
                + "{\"areaCode\":\"330100\",\"areaName\":\"杭州市\"}]}", answer(web, id));
    }

    /** A non-boolean argument is refused, a cancelled picker leaves the page unanswered. */
    @Test
    public void addressSelectorRefusesBadArgumentAndStaysSilentOnCancel() {
        ComCordovaWebActivity web = web();
        // An empty array has no boolean at index 0, so the call fails at once; only the
        // "Exception: " prefix is checked because the rest of the message is not fixed here.
        assertTrue(answer(web, exec(web, "AddressSelectorPlugin", "addressSelector", "[]")).startsWith("error:\"Exception: "));
        String id = exec(web, "AddressSelectorPlugin", "addressSelector", "[true]");
        ShadowActivity.IntentForResult started = shadowOf(web).getNextStartedActivityForResult();
        // A cancel with no data intent is handed straight back, without launching the picker.
        shadowOf(web).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertNull(answer(web, id));
    }

    /** The page's brand selector, given the type selector's answer, opens the brand picker under that series and answers with brand and model. */
    @Test
    public void brandSelectorAnswersWithPickedBrandAndModel() {
        ComCordovaWebActivity web = web();
        String typeId = exec(web, "TypeSelectorPlugin", "typeSelector", "[null,false]");
        ShadowActivity.IntentForResult started = shadowOf(web).getNextStartedActivityForResult();
        Activity types = launch(ChooseTypeActivity.class, started.intent);
        tap(types, "挖掘机");
        tap(types, "中型挖掘机");
        shadowOf(web).receiveResult(started.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        // The type answer is a JSON array text of type and series, spliced raw in as the second
        // argument after an empty first array.
        String id = exec(web, "BrandSelectorPlugin", "brandSelector", "[[]," + answer(web, typeId) + "]");
        started = shadowOf(web).getNextStartedActivityForResult();
        // The picked series reaches the brand picker as a BrandBean under selectBrandKey, and its
        // goods code is what the picker filters on.
        BrandBean asked = (BrandBean) started.intent.getSerializableExtra(ChooseBrandView.selectBrandKey);
        assertEquals("00002", asked.getGoodsCode());
        Activity picker = launch(ChooseSelectBrandActivity.class, started.intent);
        tap(picker, "小松");
        tap(picker, "PC200-8");
        shadowOf(web).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("[{\"goodsCode\":\"B002\",\"goodsName\":\"小松\"},{\"goodsCode\":\"B002-PC200-8\",\"goodsName\":\"PC200-8\"}]",
                answer(web, id));
        // A one-element array is refused with a message and starts no picker.
        assertEquals("error:\"input params must > 2\"", answer(web, exec(web, "BrandSelectorPlugin", "brandSelector", "[[]]")));
    }

    /** The page's type selector opens the licensed car-type picker and answers with type and series. */
    @Test
    public void typeSelectorAnswersWithPickedTypeAndSeries() {
        ComCordovaWebActivity web = web();
        String id = exec(web, "TypeSelectorPlugin", "typeSelector", "[null,true]");
        ShadowActivity.IntentForResult started = shadowOf(web).getNextStartedActivityForResult();
        // The boolean second argument travels as the string "1" or "0", not as a boolean extra.
        assertEquals("1", started.intent.getStringExtra("isWhetherLicense"));
        Activity picker = launch(ChooseTypeActivity.class, started.intent);
        tap(picker, "起重机");
        tap(picker, "汽车起重机");
        shadowOf(web).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("[{\"goodsCode\":\"035\",\"goodsName\":\"起重机\"},{\"goodsCode\":\"03501\",\"goodsName\":\"汽车起重机\"}]",
                answer(web, id));
    }

    /** Cancelling or backing out of the picker answers the page with an empty string. */
    @Test
    public void typeSelectorAnswersEmptyOnCancel() {
        ComCordovaWebActivity web = web();
        String id = exec(web, "TypeSelectorPlugin", "typeSelector", "[null,false]");
        ShadowActivity.IntentForResult started = shadowOf(web).getNextStartedActivityForResult();
        assertEquals("0", started.intent.getStringExtra("isWhetherLicense"));
        Activity picker = launch(ChooseTypeActivity.class, started.intent);
        // Pressing the picker's own cancel still returns through its result, and the answer is an
        // empty JSON string rather than silence as with the address selector.
        tap(picker, "取消");
        shadowOf(web).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("\"\"", answer(web, id));

        String back = exec(web, "TypeSelectorPlugin", "typeSelector", "[null,false]");
        // Backing out is faked by sending RESULT_CANCELED with no data for the started intent,
        // with no picker launched.
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("\"\"", answer(web, back));
    }

    /**
     * Polls up to 10000 for a shown view with the text, then climbs to the nearest clickable
     * ancestor, because a label often sits inside a clickable row; if none is clickable, it clicks
     * the view where the climb stops. Idling the main looper lets work posted by the click run
     * before the caller reads results.
     */
    private static void tap(Activity activity, String text) {
        // A one-slot array lets the lambda hand the found view out, since a lambda cannot assign a
        // local.
        View[] found = new View[1];
        assertTrue(text, waitFor(() -> (found[0] = findShown(activity.getWindow().getDecorView(), text)) != null, 10000));
        View v = found[0];
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
