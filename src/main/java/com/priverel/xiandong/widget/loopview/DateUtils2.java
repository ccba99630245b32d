package com.priverel.xiandong.widget.loopview;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils2 {


    /**
     * Formats the current date with the given pattern and parses the result as an int.
     */
    public static int formatNow(String formatString) {
        // The pattern must format to digits only, or parseInt throws NumberFormatException. It
        // uses the default locale and time zone.
        DateFormat df = new SimpleDateFormat(formatString);
        return Integer.parseInt(df.format(new Date()));
    }

}
