package app.text;

import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;

import e.d.d.h.d.b;
import e.h.a.u;

import java.util.HashMap;
import java.util.HashSet;

import org.xmlpull.v1.XmlPullParser;

import w.v.e.g0;
import w.w.a0.d;

// Helper utilities for building small common string formats.

public class StringHelpers {
    public static long multiplyAddMultiply(long a, long b, long c, long d) {
        return (a * b + c) * d;
    }

    public static HashSet putAndCreateSet(HashMap map, String key, d.a val, int size) {
        map.put(key, val);
        return new HashSet(size);
    }

    public static float scaleOffset(float a, float b, float c, float d) {
        return (a - b) * c + d;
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

    public static void sendConcatenated(String a, String b, b sink) {
        sink.b(a + b);
    }

    public static void appendFragmentAndLog(StringBuilder sb, Fragment fragment, String tag) {
        sb.append(fragment);
        Log.d(tag, sb.toString());
    }

    public static String appendFromGroup(g0 value, StringBuilder sb) {
        sb.append(value.B());
        return sb.toString();
    }

    public static String appendRequestInfo(u request, StringBuilder sb, String separator) {
        sb.append(request.K());
        sb.append(separator);
        sb.append(request.i());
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

    public static String concatWithTwoObjects(String prefix, d first, String middle, d second) {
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

    public static StringBuilder builderOfMixed(String a, int b, String c, int d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder builderOfTwoStrings(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder builderOfThreeStrings(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }
}
