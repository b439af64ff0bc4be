/*
 * Gives the data binding code three lookups kept in one class: getDataBinder turns a layout id
 * plus its inflated root view into the generated binding for that layout by calling the binding
 * class's static bind, getLayoutId turns a root tag of the form "layout/<name>_0" back into the
 * layout id, and convertBrIdToString turns a variable id into its name through the InnerBrLookup
 * table. The two switches list the same layouts in the same order. A layout missing from one of
 * them yields null or 0 rather than an error. The lookups read only constants and the static name
 * table.
 */
package android.databinding;

import android.view.View;

import com.telvovan.yiqitou.R;

/**
 * The app's part of the data binding runtime: layout ids to binding classes, root tags to layout
 * ids, variable ids to names.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    /**
     * Chooses the binding class from layoutId alone and hands it the view and the component as
     * given, so the caller must pass the root view inflated from that same layout. A view from
     * another layout would reach the wrong bind method.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The switch compiles only because each layout id is a constant. An id with no case leaves
        // the switch and reaches the null return at the end.
        switch (layoutId) {
            // Each case returns at once, so no case falls through to the next, and the order of
            // the cases does not change any result.
            case R.layout.activity_base:
                // activity_base and fragment_base are the two layouts whose binding classes live
                // in the commlib databinding package. Every other case binds a class from the
                // yiqitou databinding package, so moving a layout between those packages means
                // changing its line here.
                return com.telvovan.commlib.databinding.ActivityBaseBinding.bind(view, bindingComponent);
            case R.layout.activity_business_manager:
                return com.telvovan.yiqitou.databinding.ActivityBusinessManagerBinding.bind(view, bindingComponent);
            case R.layout.activity_device_manager:
                // Class names do not always follow the layout name: activity_device_manager binds
                // DeviceManagerBinding, fragment_register_code binds RegisterCodeBinding and
                // item_car_dealer binds CarDealerItemBinding. The class for a layout has to be
                // read from this table, not built from the layout's name.
                return com.telvovan.yiqitou.databinding.DeviceManagerBinding.bind(view, bindingComponent);
            case R.layout.activity_filter:
                return com.telvovan.yiqitou.databinding.ActivityFilterBinding.bind(view, bindingComponent);
            case R.layout.activity_fundmental:
                return com.telvovan.yiqitou.databinding.ActivityFundmentalBinding.bind(view, bindingComponent);
            case R.layout.activity_grid_share:
                return com.telvovan.yiqitou.databinding.ActivityGridShareBinding.bind(view, bindingComponent);
            case R.layout.activity_login:
                return com.telvovan.yiqitou.databinding.ActivityLoginBinding.bind(view, bindingComponent);
            case R.layout.activity_login_upgrade:
                return com.telvovan.yiqitou.databinding.ActivityLoginUpgradeBinding.bind(view, bindingComponent);
            case R.layout.activity_main:
                return com.telvovan.yiqitou.databinding.ActivityMainBinding.bind(view, bindingComponent);
            case R.layout.activity_mine_collection:
                return com.telvovan.yiqitou.databinding.ActivityMineCollectionBinding.bind(view, bindingComponent);
            case R.layout.activity_order_detail:
                return com.telvovan.yiqitou.databinding.ActivityOrderDetailBinding.bind(view, bindingComponent);
            case R.layout.activity_order_manager:
                return com.telvovan.yiqitou.databinding.ActivityOrderManagerBinding.bind(view, bindingComponent);
            case R.layout.activity_query_price:
                return com.telvovan.yiqitou.databinding.ActivityQueryPriceBinding.bind(view, bindingComponent);
            case R.layout.activity_search:
                return com.telvovan.yiqitou.databinding.ActivitySearchBinding.bind(view, bindingComponent);
            case R.layout.activity_setting:
                return com.telvovan.yiqitou.databinding.ActivitySettingBinding.bind(view, bindingComponent);
            case R.layout.activity_share_pictures:
                return com.telvovan.yiqitou.databinding.ActivitySharePicturesBinding.bind(view, bindingComponent);
            case R.layout.activity_splash:
                return com.telvovan.yiqitou.databinding.ActivitySplashBinding.bind(view, bindingComponent);
            case R.layout.activity_upcoming:
                return com.telvovan.yiqitou.databinding.ActivityUpcomingBinding.bind(view, bindingComponent);
            case R.layout.activity_update_password:
                return com.telvovan.yiqitou.databinding.ActivityUpdatePasswordBinding.bind(view, bindingComponent);
            case R.layout.activity_web:
                return com.telvovan.yiqitou.databinding.ActivityWebBinding.bind(view, bindingComponent);
            case R.layout.fragment_base:
                return com.telvovan.commlib.databinding.FragmentBaseBinding.bind(view, bindingComponent);
            case R.layout.fragment_car_source:
                return com.telvovan.yiqitou.databinding.FragmentCarSourceBinding.bind(view, bindingComponent);
            case R.layout.fragment_collection:
                return com.telvovan.yiqitou.databinding.FragmentCollectionBinding.bind(view, bindingComponent);
            case R.layout.fragment_device_self:
                return com.telvovan.yiqitou.databinding.FragmentDeviceSelfBinding.bind(view, bindingComponent);
            case R.layout.fragment_device_stock:
                return com.telvovan.yiqitou.databinding.FragmentDeviceStockBinding.bind(view, bindingComponent);
            case R.layout.fragment_home:
                return com.telvovan.yiqitou.databinding.FragmentHomeBinding.bind(view, bindingComponent);
            case R.layout.fragment_mine:
                return com.telvovan.yiqitou.databinding.FragmentMineBinding.bind(view, bindingComponent);
            case R.layout.fragment_my_shop:
                return com.telvovan.yiqitou.databinding.FragmentMyShopBinding.bind(view, bindingComponent);
            case R.layout.fragment_order:
                return com.telvovan.yiqitou.databinding.FragmentOrderBinding.bind(view, bindingComponent);
            case R.layout.fragment_register_code:
                return com.telvovan.yiqitou.databinding.RegisterCodeBinding.bind(view, bindingComponent);
            case R.layout.fragment_register_nickname:
                return com.telvovan.yiqitou.databinding.RegisterNameBinding.bind(view, bindingComponent);
            case R.layout.fragment_reset_confirm:
                return com.telvovan.yiqitou.databinding.ResetPwdConfirmFragmentBinding.bind(view, bindingComponent);
            case R.layout.fragment_resetpwd_vcode:
                return com.telvovan.yiqitou.databinding.ResetPwdVcodeFragmentBinding.bind(view, bindingComponent);
            case R.layout.fragment_upcoming:
                return com.telvovan.yiqitou.databinding.FragmentUpcomingBinding.bind(view, bindingComponent);
            case R.layout.include_base_title:
                return com.telvovan.yiqitou.databinding.IncludeBaseTitleBinding.bind(view, bindingComponent);
            case R.layout.item_business_manager:
                return com.telvovan.yiqitou.databinding.BusinessManagerItemBinding.bind(view, bindingComponent);
            case R.layout.item_car_dealer:
                return com.telvovan.yiqitou.databinding.CarDealerItemBinding.bind(view, bindingComponent);
            case R.layout.item_device_stock:
                return com.telvovan.yiqitou.databinding.DeviceStockItemBinding.bind(view, bindingComponent);
            case R.layout.item_grid_share:
                return com.telvovan.yiqitou.databinding.GridShareItemBinding.bind(view, bindingComponent);
            case R.layout.item_home_recommand:
                // Layout item_home_recommand binds HomeRecommendItemBinding, and the two are
                // spelled differently, so searching for one name will not find the other.
                return com.telvovan.yiqitou.databinding.HomeRecommendItemBinding.bind(view, bindingComponent);
            case R.layout.item_msg_car_in:
                return com.telvovan.yiqitou.databinding.ItemMsgCarInBinding.bind(view, bindingComponent);
            case R.layout.item_msg_car_out:
                return com.telvovan.yiqitou.databinding.ItemMsgCarOutBinding.bind(view, bindingComponent);
            case R.layout.item_msg_text_in:
                return com.telvovan.yiqitou.databinding.ItemMsgTextInBinding.bind(view, bindingComponent);
            case R.layout.item_msg_text_out:
                return com.telvovan.yiqitou.databinding.ItemMsgTextOutBinding.bind(view, bindingComponent);
            case R.layout.item_order:
                return com.telvovan.yiqitou.databinding.ItemOrderBinding.bind(view, bindingComponent);
            case R.layout.item_sale_list:
                return com.telvovan.yiqitou.databinding.ItemSaleListBinding.bind(view, bindingComponent);
            case R.layout.popup_sort_list:
                return com.telvovan.yiqitou.databinding.PopupSortListBinding.bind(view, bindingComponent);
            case R.layout.view_car_info_msg:
                return com.telvovan.yiqitou.databinding.ViewCarInfoMsgBinding.bind(view, bindingComponent);
            case R.layout.view_car_info_top:
                return com.telvovan.yiqitou.databinding.CarInfoTopBinding.bind(view, bindingComponent);
            case R.layout.view_home_head:
                return com.telvovan.yiqitou.databinding.HomeHeadBinding.bind(view, bindingComponent);
            case R.layout.view_onsale:
                return com.telvovan.yiqitou.databinding.OnsaleBinding.bind(view, bindingComponent);
            case R.layout.view_shop_head:
                return com.telvovan.yiqitou.databinding.ShopHeadBinding.bind(view, bindingComponent);
        }
        // Reached for any layout id not listed above: the caller gets null, not an exception, and
        // has to check for it.
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No layout has a <merge> root.
        return null;
    }

    /**
     * Inverse of the root-tag form "layout/" + layout name + "_0": for example,
     * "layout/item_order_0" returns the item_order layout id. A null tag and an unknown tag both
     * give 0, the no-match answer.
     */
    int getLayoutId(String tag) {
        // Checked before the switch because switching on a null String throws
        // NullPointerException.
        if (tag == null) {
            return 0;
        }
        // The String switch matches with equals, so a tag must be exact: "layout/item_order" or
        // "layout/item_order_1" falls through to 0.
        switch (tag) {
            case "layout/activity_base_0":
                return R.layout.activity_base;
            case "layout/activity_business_manager_0":
                return R.layout.activity_business_manager;
            case "layout/activity_device_manager_0":
                return R.layout.activity_device_manager;
            case "layout/activity_filter_0":
                return R.layout.activity_filter;
            case "layout/activity_fundmental_0":
                return R.layout.activity_fundmental;
            case "layout/activity_grid_share_0":
                return R.layout.activity_grid_share;
            case "layout/activity_login_0":
                return R.layout.activity_login;
            case "layout/activity_login_upgrade_0":
                return R.layout.activity_login_upgrade;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_mine_collection_0":
                return R.layout.activity_mine_collection;
            case "layout/activity_order_detail_0":
                return R.layout.activity_order_detail;
            case "layout/activity_order_manager_0":
                return R.layout.activity_order_manager;
            case "layout/activity_query_price_0":
                return R.layout.activity_query_price;
            case "layout/activity_search_0":
                return R.layout.activity_search;
            case "layout/activity_setting_0":
                return R.layout.activity_setting;
            case "layout/activity_share_pictures_0":
                return R.layout.activity_share_pictures;
            case "layout/activity_splash_0":
                return R.layout.activity_splash;
            case "layout/activity_upcoming_0":
                return R.layout.activity_upcoming;
            case "layout/activity_update_password_0":
                return R.layout.activity_update_password;
            case "layout/activity_web_0":
                return R.layout.activity_web;
            case "layout/fragment_base_0":
                return R.layout.fragment_base;
            case "layout/fragment_car_source_0":
                return R.layout.fragment_car_source;
            case "layout/fragment_collection_0":
                return R.layout.fragment_collection;
            case "layout/fragment_device_self_0":
                return R.layout.fragment_device_self;
            case "layout/fragment_device_stock_0":
                return R.layout.fragment_device_stock;
            case "layout/fragment_home_0":
                return R.layout.fragment_home;
            case "layout/fragment_mine_0":
                return R.layout.fragment_mine;
            case "layout/fragment_my_shop_0":
                return R.layout.fragment_my_shop;
            case "layout/fragment_order_0":
                return R.layout.fragment_order;
            case "layout/fragment_register_code_0":
                return R.layout.fragment_register_code;
            case "layout/fragment_register_nickname_0":
                return R.layout.fragment_register_nickname;
            case "layout/fragment_reset_confirm_0":
                return R.layout.fragment_reset_confirm;
            case "layout/fragment_resetpwd_vcode_0":
                return R.layout.fragment_resetpwd_vcode;
            case "layout/fragment_upcoming_0":
                return R.layout.fragment_upcoming;
            case "layout/include_base_title_0":
                return R.layout.include_base_title;
            case "layout/item_business_manager_0":
                return R.layout.item_business_manager;
            case "layout/item_car_dealer_0":
                return R.layout.item_car_dealer;
            case "layout/item_device_stock_0":
                return R.layout.item_device_stock;
            case "layout/item_grid_share_0":
                return R.layout.item_grid_share;
            case "layout/item_home_recommand_0":
                return R.layout.item_home_recommand;
            case "layout/item_msg_car_in_0":
                return R.layout.item_msg_car_in;
            case "layout/item_msg_car_out_0":
                return R.layout.item_msg_car_out;
            case "layout/item_msg_text_in_0":
                return R.layout.item_msg_text_in;
            case "layout/item_msg_text_out_0":
                return R.layout.item_msg_text_out;
            case "layout/item_order_0":
                return R.layout.item_order;
            case "layout/item_sale_list_0":
                return R.layout.item_sale_list;
            case "layout/popup_sort_list_0":
                return R.layout.popup_sort_list;
            case "layout/view_car_info_msg_0":
                return R.layout.view_car_info_msg;
            case "layout/view_car_info_top_0":
                return R.layout.view_car_info_top;
            case "layout/view_home_head_0":
                return R.layout.view_home_head;
            case "layout/view_onsale_0":
                return R.layout.view_onsale;
            case "layout/view_shop_head_0":
                return R.layout.view_shop_head;
        }
        return 0;
    }

    /**
     * Guards both ends of the table, so an out-of-range id returns null instead of throwing
     * ArrayIndexOutOfBoundsException. With the 11 names in sKeys, ids 0 to 10 resolve, and -1 or
     * 11 give null.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        // The result may be several names joined by "/". Id 2 returns "authed/carAuthed" as one
        // string, and id 10 returns eight names at once, so a caller gets the joined string, not
        // one chosen name.
        return InnerBrLookup.sKeys[id];
    }

    /**
     * The bindings don't share one BR: an id stands for a different variable in different
     * bindings, so such ids give every name they stand for, joined by "/".
     */
    private static class InnerBrLookup {
        /**
         * The array index is the variable id, so the entry order matters: inserting or removing an
         * entry shifts every later id to a different name. One name can sit under two ids. For
         * example, "order" stands alone at id 6 and is also one of the names at id 1, and
         * "handler" and "viewModel" appear at both id 9 and id 10.
         */
        static String[] sKeys = new String[]{
                "_all",
                "carGoods/carShop/order/shopDetail",
                "authed/carAuthed",
                "realNameAuthed",
                "companyAuthed",
                "status",
                "order",
                "leftVisible/titleVisible",
                "contentVisible/titleBarVisible",
                "handler/viewModel",
                "data/filter/handler/listener/model/presenter/sortItem/viewModel"
        };
    }
}
