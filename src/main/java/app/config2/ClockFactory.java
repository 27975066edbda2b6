package app.config2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Calendar;

public final class ClockFactory extends Lambda implements Function0 {
    public static final ClockFactory INSTANCE = new ClockFactory();

    @Override
    public final Calendar invoke() {
        // Each call returns a new Calendar set to the current time.
        return Calendar.getInstance();
    }

    public ClockFactory() {
        super(0);
    }
}
