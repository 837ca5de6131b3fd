package com.pridatra.app.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.WindowManager;

import com.pridatra.app.ui.activity.MainActivity;
import com.pridatra.app.ui.activity.common.InnerWebActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class CommonUtil {
    /**
     * Jump types of floating messages and promotions: a web page, or a tab of the main screen.
     */
    public static final int JUMP_TYPE_WEB = 1;
    public static final int JUMP_TYPE_INNER = 2;

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * null for text that does not match the pattern.
     */
    public static Date stringToDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static boolean isSameDay(Date date1, Date date2) {
        return dateToString(date1, Constant.FORMAT_DATE).equals(dateToString(date2, Constant.FORMAT_DATE));
    }

    /**
     * Whole days between the two times, whichever comes first.
     */
    public static long distanceDay(Date date1, Date date2) {
        return Math.abs(date1.getTime() - date2.getTime()) / DAY_MILLIS;
    }

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * Rewrites a time from one pattern to another; text that does not match comes back as it is.
     */
    public static String strToDateFormat(String text, String from, String to) {
        Date date = stringToDate(text, from);
        return date == null ? text : dateToString(date, to);
    }

    public static Point getRealDisplay(Context context) {
        Point point = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(point);
        return point;
    }

    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void appJump(Activity activity, int jumpType, String title, String h5Position, int innerPosition) {
        if (jumpType == JUMP_TYPE_WEB) {
            InnerWebActivity.start(activity, title, h5Position, true);
        } else if (jumpType == JUMP_TYPE_INNER) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra(Constant.TABINDEX, innerPosition);
            activity.startActivity(intent);
        }
    }
}
