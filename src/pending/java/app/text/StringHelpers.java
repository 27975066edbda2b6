package app.text;

import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.squareup.moshi.JsonReader;

import java.util.HashMap;
import java.util.HashSet;

import org.xmlpull.v1.XmlPullParser;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.TableInfo;

// Helper utilities for building small common string formats.

public class StringHelpers {
    public static long multiplyAddMultiply(long a, long b, long c, long TableInfo) {
        return (a * b + c) * TableInfo;
    }

    public static HashSet putAndCreateSet(HashMap map, String key, TableInfo.Column val, int size) {
        map.put(key, val);
        return new HashSet(size);
    }

    public static float scaleOffset(float a, float b, float c, float TableInfo) {
        return (a - b) * c + TableInfo;
    }

    // Minimal concatenations for simple two-argument string builds.
    public static String concatStrings(String a, String b) {
        return a + b;
    }

    public static String concatThreeStrings(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendIntAndString(StringBuilder sb, int i, String s) {
        sb.append(i);
        sb.append(s);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String suffix) {
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    public static void sendConcatenated(String a, String b, android.util.Printer sink) {
        sink.println(a + b);
    }

    public static void appendFragmentAndLog(StringBuilder sb, Fragment fragment, String tag) {
        sb.append(fragment);
        Log.d(tag, sb.toString());
    }

    public static String appendFromGroup(RecyclerView value, StringBuilder sb) {
        sb.append(" " + value.getClass().getName() + "@" + Integer.toHexString(value.hashCode()) + ", adapter:" + value.getAdapter() + ", layout:" + value.getLayoutManager() + ", context:" + value.getContext());
        return sb.toString();
    }

    public static String appendRequestInfo(JsonReader request, StringBuilder sb, String separator) throws java.io.IOException {
        sb.append(request.peek());
        sb.append(separator);
        sb.append(request.getPath());
        return sb.toString();
    }

    public static String appendSimpleNames(Class<?> clazz, StringBuilder sb, String middle, String end) {
        sb.append(clazz.getSimpleName());
        sb.append(middle);
        sb.append(clazz.getSimpleName());
        sb.append(end);
        return sb.toString();
    }

    public static StringBuilder newBuilderWith(String prefix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        return sb;
    }

    // Concatenations with int values.
    public static String concatStringInt(String base, int value) {
        return base + value;
    }

    public static String concatStringIntString(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatStringIntStringInt(String prefix, int first, String middle, int second) {
        return prefix + first + middle + second;
    }

    // Concatenations with object and long values.
    public static String concatWithUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatWithTwoObjects(String prefix, TableInfo first, String middle, TableInfo second) {
        return prefix + first + middle + second;
    }

    public static String concatWithObject(String prefix, Object value) {
        return prefix + value;
    }

    public static String concatWithLong(String prefix, long value) {
        return prefix + value;
    }

    public static int stringLengthOffset(String value, int base) {
        return base + String.valueOf(value).length();
    }

    public static StringBuilder builderOfStringIntString(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder builderOfMixed(String a, int b, String c, int TableInfo, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(TableInfo).append(e);
    }

    public static StringBuilder builderOfTwoStrings(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder builderOfThreeStrings(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }
}
