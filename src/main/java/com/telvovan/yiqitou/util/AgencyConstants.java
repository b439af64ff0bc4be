package com.telvovan.yiqitou.util;

public class AgencyConstants {
    /**
     * Agency filter off; "1" means on.
     */
    public static final String NOT_AGENCY = "0";
}
