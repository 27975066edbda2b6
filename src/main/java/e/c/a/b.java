/*
 * Empty subclass of Glide's TransitionOptions that only binds its generic self-type.
 */
package e.c.a;

public final class b<TranscodeType> extends com.bumptech.glide.TransitionOptions<b<TranscodeType>, TranscodeType> {
}
