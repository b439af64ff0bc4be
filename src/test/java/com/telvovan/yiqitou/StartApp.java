package com.telvovan.yiqitou;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvovan.yiqitou.activity.GuideActivity;
import com.telvovan.yiqitou.activity.SplashActivity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): the host's part only. Starts the backend stand-in (AppHarness), launches the
 * launcher activity and follows the screens it starts (splash countdown, web bundle, update check,
 * guide, home tab), then prints the texts on screen and saves a PNG of it to target/start.png.
 * Not a test: surefire runs it only when asked with -Dtest=StartApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppHarness {

    @Test
    public void start() throws Exception {
        Activity screen = launch(SplashActivity.class, null);
        for (Intent next; (next = nextStarted(15000)) != null; ) {
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().visible().get();
            if (screen instanceof GuideActivity) {
                // A person swipes to the last guide page and taps its picture.
                ViewPager pager = screen.findViewById(R.id.vp_guide);
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                waitFor(() -> false, 300);
                View last = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.iv_Guide);
                last.performClick();
            }
        }
        View root = screen.getWindow().getDecorView();
        waitFor(() -> false, 3000);
        StringBuilder shown = new StringBuilder();
        onScreen(root, shown);
        System.out.println("SCREEN " + screen.getClass().getSimpleName() + ": " + shown);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("user.dir"), "target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG " + png);
    }

    private static void onScreen(View v, StringBuilder sb) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) onScreen(((ViewGroup) v).getChildAt(i), sb);
    }
}
