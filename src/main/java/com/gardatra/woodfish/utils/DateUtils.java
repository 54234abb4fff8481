package com.gardatra.woodfish.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    /**
     * yyyy - 年份(4) <br>
     * MM - 月份(2) <br>
     * dd - 日期(2) <br>
     * HH - 24小时制，小时(2) <br>
     * hh - 12小时制，小时(2) <br>
     * kk - 自然小时(2) <br>
     * mm - 分钟(2) <br>
     * ss - 秒(2) <br>
     * EEE - 当前时间位于周(中文代表) eg：周一，周五 <br>
     * Z-标准时区 如：+0800 <br>
     *
     * @param pattern 诸如：yyyy-MM-dd 之类的时间格式
     * @return 当前日期或时间（时间格式由方法参数决定）
     */
    public static String getCurDate(String pattern) {
        //获取当前时间
        Date date = new Date();
        // Builds a new formatter on each call, using the default locale and time zone; a malformed
        // pattern throws IllegalArgumentException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(date);
    }
}
