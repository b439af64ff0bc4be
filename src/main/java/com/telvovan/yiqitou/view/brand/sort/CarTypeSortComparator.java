/*
 * Orders vehicle-type entries by first letter, with "@" before every other letter and "#" after
 * every other letter.
 */
package com.telvovan.yiqitou.view.brand.sort;

import com.telvovan.yiqitou.model.CarTypeBean;

import java.util.Comparator;

public class CarTypeSortComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByLetter((CarTypeBean) lhs,(CarTypeBean)rhs);
    }

    /**
     * Equal letters give 0 first, so "@" vs "@" is a tie; "@" vs "A" gives -1, "A" vs "#" gives
     * -1, "#" vs "B" gives 1, and other letters fall back to String.compareTo.
     */
    public int compareByLetter(CarTypeBean brand1, CarTypeBean brand2) {
        if (brand1.getFirstLetter().equals(brand2.getFirstLetter()))
            return 0;
        else if (brand1.getFirstLetter().equals("@") || brand2.getFirstLetter().equals("#"))
            return -1;
        else if (brand1.getFirstLetter().equals("#") || brand2.getFirstLetter().equals("@"))
            return 1;
        else
            return brand1.getFirstLetter().compareTo(brand2.getFirstLetter());
    }
}
