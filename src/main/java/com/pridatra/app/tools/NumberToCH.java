package com.pridatra.app.tools;

/**
 * Stage numbers in Chinese numerals: 1 一, 10 十, 12 十二, 21 二十一, 100 一百.
 */
public class NumberToCH {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * An empty string for numbers outside 1 to 100.
     */
    public static String numberToCH(int number) {
        if (number == 100) {
            return "一百";
        }
        if (number < 1 || number > 99) {
            return "";
        }
        int tens = number / 10;
        int units = number % 10;
        String text = tens == 0 ? "" : (tens == 1 ? "" : DIGITS[tens]) + "十";
        return units == 0 ? text : text + DIGITS[units];
    }
}
