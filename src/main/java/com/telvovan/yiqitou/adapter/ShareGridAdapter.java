/*
 * Shows share options in a grid, each cell displaying an icon and a label taken from a ShareType
 * entry. Cells keep a ShareItemHolder in their view tag, so reused cells skip the findViewById
 * lookups. Each cell's click notifies VdsAgent and then reports that cell's ShareType to the
 * ShareListener. ShareType pairs a label with a mipmap icon for each of its five options.
 */
package com.telvovan.yiqitou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.telvovan.yiqitou.R;

import java.util.ArrayList;
import java.util.List;

public class ShareGridAdapter extends BaseAdapter {

    /**
     * The initial empty list is replaced by the constructor argument, which must be non-null for
     * getCount to work.
     */
    private List<ShareType> items = new ArrayList<>();
    private Context context;
    private ShareListener listener;

    public ShareGridAdapter(Context context, List<ShareType> items, ShareListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ShareItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_share, null);
            holder = new ShareItemHolder();
            holder.label = (TextView) convertView.findViewById(R.id.tv_type);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_type);
            convertView.setTag(holder);
        } else {
            holder = (ShareItemHolder) convertView.getTag();
        }

        final ShareType type = items.get(i);
        holder.icon.setImageResource(type.resId);
        holder.label.setText(type.text);

        // The click listener is rebound on every getView call, so a recycled cell reports the
        // ShareType it currently displays.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The listener may be null; in that case a click is only reported to VdsAgent.
                if (listener != null) {
                    listener.onShareSelected(type);
                }
            }
        });

        return convertView;
    }

    private class ShareItemHolder {
        TextView label;
        ImageView icon;
    }

    public interface ShareListener {
        void onShareSelected(ShareType type);
    }

    /**
     * Each constant carries the label text and the icon resource that getView reads directly when
     * filling a cell.
     */
    public enum ShareType {
        MULTI_IMAGE("多图分享", R.mipmap.ic_mutil_share),
        POSTER("海报分享", R.mipmap.ic_share_poster),
        WX_FRIEND("微信", R.mipmap.ic_weixin),
        WX_CIRCLE("朋友圈", R.mipmap.ic_wx_friend),
        COPY_LINK("复制链接", R.mipmap.ic_share_copy);

        private String text;
        private int resId;

        ShareType(String text, int resId) {
            this.text = text;
            this.resId = resId;
        }
    }

}
