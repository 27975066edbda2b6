package app.core2;

import w.d.b.b;

public final class AppSession extends b {
}
