// Stand-in for daimajia AndroidSwipeLayout's BaseSwipeAdapter (not served): builds rows with generateView, binds them with fillValues, closes open rows.
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class BaseSwipeAdapter extends BaseAdapter {
    private final Set<SwipeLayout> shownLayouts = Collections.newSetFromMap(new WeakHashMap<SwipeLayout, Boolean>());

    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = generateView(position, parent);
        }
        View swipe = v.findViewById(getSwipeLayoutResourceId(position));
        if (swipe instanceof SwipeLayout) {
            // Every recycled row is closed here, whereas the library's item manager reopens a row
            // whose position it remembers as open.
            if (convertView != null) {
                ((SwipeLayout) swipe).close();
            }
            shownLayouts.add((SwipeLayout) swipe);
        }
        fillValues(position, v);
        return v;
    }

    public void closeAllItems() {
        for (SwipeLayout layout : shownLayouts) {
            layout.close();
        }
    }
}
