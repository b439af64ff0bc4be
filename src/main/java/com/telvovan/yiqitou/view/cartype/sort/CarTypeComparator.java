/*
 * Orders car types by first letter alone, putting "@" before every other letter and "#" after
 * every other, with plain string order between the rest.
 */
package com.telvovan.yiqitou.view.cartype.sort;

import com.telvovan.yiqitou.model.CarTypeBean;

import java.util.Comparator;

public class CarTypeComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return compareLetters((CarTypeBean) o1, (CarTypeBean) o2);
    }

    public int compareLetters(CarTypeBean o1, CarTypeBean o2) {
        //按照首字母排序
        if (o1.getFirstLetter().equals(o2.getFirstLetter()))
            return 0;
        else if (o1.getFirstLetter().equals("@") || o2.getFirstLetter().equals("#"))
            return -1;
        else if (o1.getFirstLetter().equals("#") || o2.getFirstLetter().equals("@"))
            return 1;
        else
            return o1.getFirstLetter().compareTo(o2.getFirstLetter());
    }
}
