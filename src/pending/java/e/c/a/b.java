package e.c.a;

public final class b<TranscodeType> extends l_2<b<TranscodeType>, TranscodeType> {
}
