// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator (recyclerview, not served by Maven
// Central): the item animator a RecyclerView starts with.
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends SimpleItemAnimator {
}
