package com.telvovan.yiqitou.util;

import android.content.Context;

import com.stats.agent.StatsAgent;
import com.telvovan.yiqitou.model.StaEnum;

public class StatisticsUtil {
    /**
     * Reports a click or page event under its StaEnum code.
     */
    public static void onEvent(Context context, StaEnum staEnum) {
        StatsAgent.onEvent(context, staEnum.getType());
    }
}
