/*
 * Callbacks the filter screen exposes so its view model can open the three pickers and deliver a
 * resolved area.
 */
package com.telvovan.yiqitou.activity.FilterActivity;

import com.telvovan.commlib.base.IBaseView;
import com.telvovan.yiqitou.model.AreaCodeMenu;

public interface FilterView extends IBaseView{

     void openAddressPicker();

     void openBrandPicker();

     void openTypePicker();

     void onAreaMenuSelected(AreaCodeMenu areaCodeMenu);
}
