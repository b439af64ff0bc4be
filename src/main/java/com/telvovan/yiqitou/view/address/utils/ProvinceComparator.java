/*
 * Orders ProvinceBean objects by their first-letter string, putting "@" first, "#" last and all
 * other letters in String.compareTo order. As a raw Comparator it casts both arguments, so any
 * other type throws ClassCastException.
 */
package com.telvovan.yiqitou.view.address.utils;

import com.telvovan.yiqitou.model.ProvinceBean;

import java.util.Comparator;

public class ProvinceComparator implements Comparator {
    //首位字母的排序
    @Override
    public int compare(Object o, Object t1) {
        ProvinceBean rsp1 = (ProvinceBean)o;
        ProvinceBean rsp2 = (ProvinceBean)t1;
        return compareProvinces(rsp1,rsp2);
    }

    //"@"排在最前，"#"排在最后
    public int compareProvinces(ProvinceBean rsp1, ProvinceBean rsp2) {
        // Checking equality first means "@" against "@" gives 0 and never reaches the special
        // cases.
        if (rsp1.getFirstLetter().equals(rsp2.getFirstLetter())) {
            return 0;
        } else if (rsp1.getFirstLetter().equals("@") || rsp2.getFirstLetter().equals("#")) {
            return -1;
        } else if (rsp1.getFirstLetter().equals("#") || rsp2.getFirstLetter().equals("@")) {
            return 1;
        } else {
            return rsp1.getFirstLetter().compareTo(rsp2.getFirstLetter());//比较字母
        }
    }
}
