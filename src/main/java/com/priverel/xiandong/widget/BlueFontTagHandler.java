/*
 * Applies a text colour and an absolute pixel size to the text between an opening and a closing
 * bluefont tag while Html parses markup. The opening call records where the run starts in the
 * output and reads the color and size attributes from the parser. The closing call spans from that
 * start to the current end. The three fields carry state from one call to the next, so one
 * instance tracks one open run at a time.
 */
package com.priverel.xiandong.widget;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.Attributes;
import org.xml.sax.XMLReader;

import java.lang.reflect.Field;

/**
 * Styles {@code <bluefont color='#rrggbb' size='NNpx'>} runs with their colour and pixel size.
 */
public class BlueFontTagHandler implements Html.TagHandler {
    private int start;
    private String color;
    private String size;

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!"bluefont".equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            // The run starts at the current output length, before any of the tag's text is
            // appended.
            start = output.length();
            Attributes attributes = getAttributes(xmlReader);
            color = attributes == null ? null : attributes.getValue("color");
            size = attributes == null ? null : attributes.getValue("size");
            return;
        }
        int end = output.length();
        // Color.parseColor takes strings such as #rrggbb. No colour span is added when the
        // attribute is absent or empty.
        if (!TextUtils.isEmpty(color)) {
            output.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(size)) {
            // Every non-digit is stripped before parsing, so "14px" becomes 14. The one-argument
            // AbsoluteSizeSpan takes that number as pixels.
            output.setSpan(new AbsoluteSizeSpan(Integer.parseInt(size.replaceAll("[^0-9]", ""))), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * The attributes of the tag being opened, from the parser's current element.
     */
    private static Attributes getAttributes(XMLReader xmlReader) {
        try {
            // Reads the parser's private theNewElement field and calls its atts() method. Any
            // exception gives null, which leaves both attributes null and adds no spans.
            Field field = xmlReader.getClass().getDeclaredField("theNewElement");
            field.setAccessible(true);
            Object element = field.get(xmlReader);
            return (Attributes) element.getClass().getMethod("atts").invoke(element);
        } catch (Exception e) {
            return null;
        }
    }
}
