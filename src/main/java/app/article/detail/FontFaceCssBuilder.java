/*
 * Turns a font name into an @font-face CSS rule whose source URL uses the HTML-resource cached
 * scheme, with the name and type=font as query; e.g. Lato yields font-family: Lato and a src of
 * the scheme followed by ://?name=Lato&type=font.
 */
package app.article.detail;

import app.article.CachedUrlScheme;

public final class FontFaceCssBuilder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

	public static final FontFaceCssBuilder INSTANCE = new FontFaceCssBuilder();

	public FontFaceCssBuilder() {
		super(1);
	}

	@Override
	public Object invoke(Object value) {
		String fontName = (String) value;
		if (fontName == null) {
			a0.v.c.h.g("fontName");
			throw null;
		}
		return a0.z.j.s(a0.z.j.Q("@font-face {\n        font-family: " + fontName + ";\n        src: url('" + CachedUrlScheme.HTML_RESOURCE.getScheme() + "://?name=" + fontName + "&type=font')\n" +
				"      }\n      "),
				"    ");
	}
}
