package tmpbindingcheck;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import com.telvovan.yiqitou.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import java.util.ArrayList;
import java.util.List;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateCheckTmp {
    List<String> fails = new ArrayList<>();
    void check(LayoutInflater inf, int id, String name) {
        try {
            ViewDataBinding b = DataBindingUtil.inflate(inf, id, null, false);
            if (b == null) { fails.add(name + ": null"); return; }
            b.executePendingBindings();
            ViewDataBinding b2 = DataBindingUtil.getBinding(b.getRoot());
            if (b2 != b) fails.add(name + ": getBinding differs");
            System.out.println("OK " + name + " -> " + b.getClass().getSimpleName());
        } catch (Throwable t) {
            java.io.StringWriter sw = new java.io.StringWriter(); t.printStackTrace(new java.io.PrintWriter(sw));
            fails.add(name + ": " + sw.toString().substring(0, Math.min(1500, sw.toString().length())));
        }
    }
    @Test
    public void all() {
        LayoutInflater inf = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        check(inf, R.layout.activity_base, "activity_base");
        check(inf, R.layout.activity_business_manager, "activity_business_manager");
        check(inf, R.layout.activity_device_manager, "activity_device_manager");
        check(inf, R.layout.activity_filter, "activity_filter");
        check(inf, R.layout.activity_fundmental, "activity_fundmental");
        check(inf, R.layout.activity_grid_share, "activity_grid_share");
        check(inf, R.layout.activity_login, "activity_login");
        check(inf, R.layout.activity_login_upgrade, "activity_login_upgrade");
        check(inf, R.layout.activity_main, "activity_main");
        check(inf, R.layout.activity_mine_collection, "activity_mine_collection");
        check(inf, R.layout.activity_order_detail, "activity_order_detail");
        check(inf, R.layout.activity_order_manager, "activity_order_manager");
        check(inf, R.layout.activity_query_price, "activity_query_price");
        check(inf, R.layout.activity_search, "activity_search");
        check(inf, R.layout.activity_setting, "activity_setting");
        check(inf, R.layout.activity_share_pictures, "activity_share_pictures");
        check(inf, R.layout.activity_splash, "activity_splash");
        check(inf, R.layout.activity_upcoming, "activity_upcoming");
        check(inf, R.layout.activity_update_password, "activity_update_password");
        check(inf, R.layout.activity_web, "activity_web");
        check(inf, R.layout.fragment_base, "fragment_base");
        check(inf, R.layout.fragment_car_source, "fragment_car_source");
        check(inf, R.layout.fragment_collection, "fragment_collection");
        check(inf, R.layout.fragment_device_self, "fragment_device_self");
        check(inf, R.layout.fragment_device_stock, "fragment_device_stock");
        check(inf, R.layout.fragment_home, "fragment_home");
        check(inf, R.layout.fragment_mine, "fragment_mine");
        check(inf, R.layout.fragment_my_shop, "fragment_my_shop");
        check(inf, R.layout.fragment_order, "fragment_order");
        check(inf, R.layout.fragment_register_code, "fragment_register_code");
        check(inf, R.layout.fragment_register_nickname, "fragment_register_nickname");
        check(inf, R.layout.fragment_reset_confirm, "fragment_reset_confirm");
        check(inf, R.layout.fragment_resetpwd_vcode, "fragment_resetpwd_vcode");
        check(inf, R.layout.fragment_upcoming, "fragment_upcoming");
        check(inf, R.layout.include_base_title, "include_base_title");
        check(inf, R.layout.item_business_manager, "item_business_manager");
        check(inf, R.layout.item_car_dealer, "item_car_dealer");
        check(inf, R.layout.item_device_stock, "item_device_stock");
        check(inf, R.layout.item_grid_share, "item_grid_share");
        check(inf, R.layout.item_home_recommand, "item_home_recommand");
        check(inf, R.layout.item_msg_car_in, "item_msg_car_in");
        check(inf, R.layout.item_msg_car_out, "item_msg_car_out");
        check(inf, R.layout.item_msg_text_in, "item_msg_text_in");
        check(inf, R.layout.item_msg_text_out, "item_msg_text_out");
        check(inf, R.layout.item_order, "item_order");
        check(inf, R.layout.item_sale_list, "item_sale_list");
        check(inf, R.layout.popup_sort_list, "popup_sort_list");
        check(inf, R.layout.view_car_info_msg, "view_car_info_msg");
        check(inf, R.layout.view_car_info_top, "view_car_info_top");
        check(inf, R.layout.view_home_head, "view_home_head");
        check(inf, R.layout.view_onsale, "view_onsale");
        check(inf, R.layout.view_shop_head, "view_shop_head");
        com.telvovan.yiqitou.databinding.ActivityOrderDetailBinding od = DataBindingUtil.inflate(inf, R.layout.activity_order_detail, null, false);
        od.setStatus(0);
        od.executePendingBindings();
        System.out.println("status0 paid vis=" + od.getRoot().findViewWithTag("binding_2"));
        for (String f : fails) System.out.println("FAIL " + f);
        assertTrue(fails.toString(), fails.isEmpty());
    }
}
