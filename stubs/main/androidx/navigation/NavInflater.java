// Stand-in for androidx.navigation.NavInflater (navigation-runtime, not served by Maven Central):
// reads a res/navigation XML file into a NavGraph: <navigation app:startDestination>, destinations
// named after their Navigator (<fragment>, <dialog>) with android:id/name/label, <argument>
// defaults, <action android:id app:destination app:popUpTo app:popUpToInclusive>, nested
// <navigation> and <include app:graph>.
package androidx.navigation;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public final class NavInflater {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final Context context;
    private final NavigatorProvider navigatorProvider;

    public NavInflater(Context context, NavigatorProvider navigatorProvider) {
        this.context = context;
        this.navigatorProvider = navigatorProvider;
    }

    public NavGraph inflate(int graphResId) {
        Resources res = context.getResources();
        XmlResourceParser parser = res.getXml(graphResId);
        try {
            int type;
            while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
                // empty
            }
            if (type != XmlPullParser.START_TAG) throw new XmlPullParserException("No start tag found");
            String rootElement = parser.getName();
            NavDestination destination = inflate(res, parser);
            if (!(destination instanceof NavGraph)) {
                throw new IllegalArgumentException("Root element <" + rootElement + "> did not inflate into a NavGraph");
            }
            return (NavGraph) destination;
        } catch (XmlPullParserException | IOException | RuntimeException e) {
            throw new RuntimeException("Exception inflating " + res.getResourceName(graphResId) + " line " + parser.getLineNumber(), e);
        } finally {
            parser.close();
        }
    }

    private NavDestination inflate(Resources res, XmlResourceParser parser) throws XmlPullParserException, IOException {
        NavDestination dest = "navigation".equals(parser.getName())
                ? new NavGraph()
                : navigatorProvider.<Navigator<?>>getNavigator(parser.getName()).createDestination();
        dest.onInflate(context, parser);
        int innerDepth = parser.getDepth() + 1;
        int type;
        int depth;
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && ((depth = parser.getDepth()) >= innerDepth || type != XmlPullParser.END_TAG)) {
            if (type != XmlPullParser.START_TAG || depth > innerDepth) continue;
            String name = parser.getName();
            if ("argument".equals(name)) {
                putDefaultValue(parser, dest.getDefaultArguments());
            } else if ("action".equals(name)) {
                inflateAction(parser, dest);
            } else if ("deepLink".equals(name)) {
                // deep links are not followed
            } else if ("include".equals(name) && dest instanceof NavGraph) {
                int index = findAppAttribute(parser, "graph");
                ((NavGraph) dest).addDestination(inflate(parser.getAttributeResourceValue(index, 0)));
            } else if (dest instanceof NavGraph) {
                ((NavGraph) dest).addDestination(inflate(res, parser));
            }
        }
        return dest;
    }

    private void inflateAction(XmlResourceParser parser, NavDestination dest) throws XmlPullParserException, IOException {
        int id = 0;
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (parser.getAttributeNameResource(i) == android.R.attr.id) id = parser.getAttributeResourceValue(i, 0);
        }
        int destIndex = findAppAttribute(parser, "destination");
        int popUpToIndex = findAppAttribute(parser, "popUpTo");
        int inclusiveIndex = findAppAttribute(parser, "popUpToInclusive");
        NavOptions navOptions = new NavOptions(
                popUpToIndex >= 0 ? parser.getAttributeResourceValue(popUpToIndex, -1) : -1,
                inclusiveIndex >= 0 && parser.getAttributeBooleanValue(inclusiveIndex, false));
        NavAction action = new NavAction(destIndex >= 0 ? parser.getAttributeResourceValue(destIndex, 0) : 0, navOptions);
        int innerDepth = parser.getDepth() + 1;
        int type;
        int depth;
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && ((depth = parser.getDepth()) >= innerDepth || type != XmlPullParser.END_TAG)) {
            if (type != XmlPullParser.START_TAG || depth > innerDepth) continue;
            if ("argument".equals(parser.getName())) {
                if (action.defaultArguments == null) action.defaultArguments = new Bundle();
                putDefaultValue(parser, action.defaultArguments);
            }
        }
        dest.putAction(id, action);
    }

    // <argument android:name android:defaultValue app:argType>: puts the default value, if any.
    private void putDefaultValue(XmlResourceParser parser, Bundle bundle) {
        String name = null;
        int valueIndex = -1;
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            int attr = parser.getAttributeNameResource(i);
            if (attr == android.R.attr.name) name = parser.getAttributeValue(i);
            else if (attr == android.R.attr.defaultValue) valueIndex = i;
        }
        if (name == null || valueIndex < 0) return;
        int typeIndex = findAppAttribute(parser, "argType");
        String argType = typeIndex >= 0 ? parser.getAttributeValue(typeIndex) : null;
        String value = parser.getAttributeValue(valueIndex);
        int resource = parser.getAttributeResourceValue(valueIndex, 0);
        if (value == null || "@null".equals(value) || "@0".equals(value)) {
            if ("string".equals(argType)) bundle.putString(name, null);
            else bundle.putParcelable(name, null);
        } else if ("reference".equals(argType) || (argType == null && resource != 0)) {
            bundle.putInt(name, resource);
        } else if ("integer".equals(argType)) {
            bundle.putInt(name, parser.getAttributeIntValue(valueIndex, 0));
        } else if ("long".equals(argType)) {
            bundle.putLong(name, Long.parseLong(value.endsWith("L") ? value.substring(0, value.length() - 1) : value));
        } else if ("float".equals(argType)) {
            bundle.putFloat(name, Float.parseFloat(value));
        } else if ("boolean".equals(argType)) {
            bundle.putBoolean(name, parser.getAttributeBooleanValue(valueIndex, false));
        } else if (argType == null && ("true".equals(value) || "false".equals(value))) {
            bundle.putBoolean(name, Boolean.parseBoolean(value));
        } else if (argType == null && value.matches("-?\\d+")) {
            bundle.putInt(name, Integer.parseInt(value));
        } else {
            bundle.putString(name, value);
        }
    }

    // Index of the attribute with this name outside the android namespace (the app's attributes).
    static int findAppAttribute(AttributeSet attrs, String name) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i)) && !ANDROID_NS.equals(attrs.getAttributeNamespace(i))) return i;
        }
        return -1;
    }
}
