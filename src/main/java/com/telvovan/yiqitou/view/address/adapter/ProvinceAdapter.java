/*
 * Feeds a RecyclerView of provinces from one list whose entries carry their own view type: type 1
 * shows a header with the current location and a four-column grid of hot addresses, other types
 * show a province name. Content rows use the adapter itself as click listener and report their
 * bound position through OnItemClickListener. The header starts a location request on its first
 * bind through LocationHelper, writes a successful result into one shared AddressResultBean and
 * hands that to the AddressResultListener when the location text is tapped. Retry controls rerun
 * the request, and a denied permission opens a dialog leading to the app's settings page.
 */
package com.telvovan.yiqitou.view.address.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.model.AddressResultBean;
import com.telvovan.yiqitou.model.HotAddressBean;
import com.telvovan.yiqitou.model.ProvinceBean;
import com.telvovan.yiqitou.view.address.ChooseAddressActivity;
import com.telvovan.yiqitou.view.address.utils.LocationHelper;

import java.util.ArrayList;

public class ProvinceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  implements View.OnClickListener {
    private LayoutInflater inflater;
    private ArrayList<ProvinceBean> provinces;
    private ArrayList<HotAddressBean> hotAddresses;
    /**
     * When false the header hides the location label and layout and never requests a location.
     */
    private boolean locationEnabled=true;
    private ChooseAddressActivity.HotAddressListener hotAddressListener;
    private Context context;
    /**
     * One instance reused for every location result; each success overwrites its fields and the
     * listener always receives this same object.
     */
    private AddressResultBean addressResult;//定位自组或回调
    private ChooseAddressActivity.AddressResultListener locationSelectListener;

    public ProvinceAdapter(Context context, ArrayList<ProvinceBean> provinces, ArrayList<HotAddressBean> hotAddresses, boolean locationEnabled, ChooseAddressActivity.HotAddressListener hotAddressListener,  ChooseAddressActivity.AddressResultListener locationSelectListener) {
        this.context = context;
        inflater=LayoutInflater.from(this.context);
        this.provinces = provinces;
        this.hotAddresses = hotAddresses;
        this.hotAddressListener = hotAddressListener;
        this.locationSelectListener = locationSelectListener;
        addressResult=new AddressResultBean();
        this.locationEnabled=locationEnabled;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,  int viewType) {
        RecyclerView.ViewHolder holder;
        // viewType 1 为头部（定位和热门城市）
        if(viewType==1){
            View view = inflater.inflate(R.layout.item_province_header, parent, false);
            holder=new LocationHeaderViewHolder(view);
        }else {
            View view = inflater.inflate(R.layout.item_province_content, parent, false);
            // Only content rows get the adapter as click listener; the header handles clicks on
            // its own child views.
            view.setOnClickListener(this);
            holder=new ProvinceViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the bean at that position, so the header must itself be an entry in
        // provinces; value 1 selects the header layout.
        return provinces.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ProvinceViewHolder){
            ((ProvinceViewHolder)holder).titleView.setText(provinces.get(position).getAreaName());
            // onClick reports the position stored here, so it is refreshed on every bind.
            holder.itemView.setTag(position);
        }else if(holder instanceof LocationHeaderViewHolder){
            // locate sets the holder's own tag, so once a request has started, rebinding this
            // holder skips the request, listeners and grid setup and keeps its current state; with
            // location disabled the tag stays null and the grid is rebuilt on every bind.
            if (((LocationHeaderViewHolder) holder).getTag() != null) {
                return;
            }
            if (locationEnabled) {
                ((LocationHeaderViewHolder) holder).locatingLabel.setVisibility(View.VISIBLE);
                ((LocationHeaderViewHolder) holder).locationLayout.setVisibility(View.VISIBLE);
                ((LocationHeaderViewHolder) holder).locationText.setText("定位中...");
                ((LocationHeaderViewHolder) holder).locationText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // A tap forwards the result only after a success has replaced the locating
                        // or failure text with a city name.
                        if (!"定位中...".equals(((LocationHeaderViewHolder) holder).locationText.getText().toString()) && !"定位失败".equals(((LocationHeaderViewHolder) holder).locationText.getText().toString())) {
                            locationSelectListener.onResult(addressResult);
                        }
                    }
                });

                // 定位失败后，可重新获取当前位置
                ((LocationHeaderViewHolder) holder).retryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Retry text and icon both restart the request on the same holder, which
                        // resets its text to the locating placeholder.
                        locate(((LocationHeaderViewHolder) holder), position);
                    }
                });

                ((LocationHeaderViewHolder) holder).retryIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        locate((LocationHeaderViewHolder) holder, position);
                    }
                });

                // 启动定位
                locate((LocationHeaderViewHolder) holder, position);
            } else {
                ((LocationHeaderViewHolder) holder).locatingLabel.setVisibility(View.GONE);
                ((LocationHeaderViewHolder) holder).locationLayout.setVisibility(View.GONE);
            }

            //热门城市列表
            GridLayoutManager manager=new GridLayoutManager(context,4);
            ((LocationHeaderViewHolder) holder).hotRecycler.setLayoutManager(manager);
            // A new grid adapter is created on each bind that reaches here; the click callback's
            // position parameter shadows the outer one and indexes hotAddresses.
            HotProvinceAdapter hotAdapter=new HotProvinceAdapter(context,hotAddresses);
            ((LocationHeaderViewHolder) holder).hotRecycler.setAdapter(hotAdapter);
            //列表item点击
            hotAdapter.setListener(new HotProvinceAdapter.OnHotProvinceClickListener() {
                @Override
                public void onHotProvinceClick(View view, int position) {
                    hotAddressListener.onHotAddress(hotAddresses.get(position));
                }
            });
        }
    }

    private void locate(final LocationHeaderViewHolder holder, final int position) {
        // Resets the header to its pending state and hides both retry controls until a callback
        // arrives.
        holder.locationText.setText("定位中...");
        holder.retryText.setVisibility(View.GONE);
        holder.retryIcon.setVisibility(View.GONE);
        // Marks the holder as having a request, which makes later onBindViewHolder calls return
        // early.
        holder.setTag(position);
        LocationHelper.getInstance(context).locate(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {//设置回调
                VdsAgent.onLocationChanged(this, aMapLocation);
                if (aMapLocation != null) {
                    // Error code 0 is success: the city becomes the area name and the province the
                    // parent name, with both codes cleared and the location flag set, so the
                    // receiver has only names to work from.
                    if (aMapLocation.getErrorCode() == 0) {
                        addressResult.setLocation(true);
                        addressResult.setAreaCode(null);
                        addressResult.setAreaName(aMapLocation.getCity());
                        addressResult.setParentAreaCode(null);
                        addressResult.setParentAreaName(aMapLocation.getProvince());
                        holder.locationText.setText(aMapLocation.getCity());
                    } else {
                        holder.locationText.setText("定位失败");
                        Log.d("wdw", "location error" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                    }
                    // Retry reappears after success as well as failure; a null location changes
                    // nothing, leaving the pending text with retry hidden.
                    holder.retryText.setVisibility(View.VISIBLE);
                    holder.retryIcon.setVisibility(View.VISIBLE);
                }
            }
        }, new LocationHelper.PermissionDeniedListener() {
            @Override
            public void onPermissionDenied() {
                // A denied permission shows as a failure with retry available, plus a dialog
                // pointing to the settings.
                holder.locationText.setText("定位失败");
                holder.retryText.setVisibility(View.VISIBLE);
                holder.retryIcon.setVisibility(View.VISIBLE);
                showPermissionDialog(context);
            }
        });
    }

    @Override
    public int getItemCount() {
        return provinces.size();
    }


    @Override
    @Instrumented
    public void onClick( View v) {
        VdsAgent.onClick(this, v);
        // Clicks with no listener set or on a view without a tag are ignored; the tag is the
        // Integer stored in onBindViewHolder.
        if (itemClickListener != null && v!=null && v.getTag()!=null) {
            itemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    private ProvinceAdapter.OnItemClickListener itemClickListener=null;

    public void setOnItemClickListener(ProvinceAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);//recyclerview的条目的点击事件回调的方法，
    }
    /**
     * Holds the header's views; its tag field is separate from the View tag and records whether
     * locate has run for this holder.
     */
    class LocationHeaderViewHolder extends RecyclerView.ViewHolder {
        protected Object tag = null;
        TextView locatingLabel;
        TextView locationText;
        TextView retryText;
        ImageView retryIcon;
        LinearLayout locationLayout;
        RecyclerView hotRecycler;

        public LocationHeaderViewHolder(View itemView) {
            super(itemView);
            locatingLabel = itemView.findViewById(R.id.tv_loc);
            locationText = itemView.findViewById(R.id.tv_location);
            retryText = itemView.findViewById(R.id.tv_location_retry);
            retryIcon = itemView.findViewById(R.id.iv_location_retry);
            locationLayout = itemView.findViewById(R.id.ll_location);
            hotRecycler = itemView.findViewById(R.id.recyc_hot_province);
        }

        public void setTag(Object obj) {
            tag = obj;
        }

        public Object getTag() {
            return tag;
        }
    }

    private class ProvinceViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        ProvinceViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_content);
        }
    }

    private void showPermissionDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage(String.format("获取定位权限\n\n%s",
                "当前应用缺少定位权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限"));
        // Cancel only dismisses the dialog; the header keeps its failure text and retry controls.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialogInterface, int i) {
                VdsAgent.onClick(this, dialogInterface, i);
                dialogInterface.dismiss();
            }
        });

        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialogInterface, int i) {
                VdsAgent.onClick(this, dialogInterface, i);
                // Opens this app's details page in system settings, addressed by a package: URI
                // built from the context's package name.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + context.getPackageName());
                intent.setData(uri);
                VdsAgent.startActivity(context, intent);
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }
}
