/*
 * Context for one comment in a thread. It keeps the comment, its author's profile and picture, and
 * an author name held in a kotlin.Lazy that depends on the parent's current state. It can build a
 * CommentItem cell and turn itself into a CommentContextParcelable that nests the parent chain.
 */
package app.article.detail;

import com.renmetix.androidcore.engine.context.parcelable.CommentContextParcelable;
import com.renmetix.androidcore.engine.context.parcelable.ContextParcelable;

import java.util.Map;

import app.article.entity.Comment2;
import app.article.entity.ContactProfile;
import app.comment.CommentItem;
import app.comments.viewmodel.CommentListener;
import app.i18n.StringKey;
import app.profile.User;
import app.theme.CardStyle;

public final class CommentContext extends Context2 {

	// ==================================================================================
	// INITIALIZATION
	// ==================================================================================

	public CommentContext(Comment2 comment, ContactProfile user, Context2 parent) {
		super(parent);
		if (comment == null) {
			a0.v.c.h.g("comment");
			throw null;
		}
		if (parent == null) {
			a0.v.c.h.g("parent");
			throw null;
		}

		this.comment = comment;
		this.user = user;
		// A null user is allowed and leaves picture null.
		this.picture = user != null ? user.getPicture() : null;

		final class CommentAuthorNameLookup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

			CommentAuthorNameLookup() {
				super(0);
			}

			@Override
			public Object invoke() {
				// The label resolves in order: the translated current-user text when the comment's
				// uid matches the uid from the parent's current state, then the profile's full
				// name, then the comment's own author field; e.g. another person's comment with no
				// profile shows its author field.
				String uid = comment.getUid();
				User currentState = parent.getCurrentState();
				if (a0.v.c.h.a(uid, currentState != null ? currentState.getUid() : null)) {
					return getLocaleConfig().translateKey(StringKey.COMMENTS_REPLIES_CURRENT_USER);
				}
				if (user != null) {
					String fullName = user.getFullName();
					if (fullName != null) {
						return fullName;
					}
				}
				return comment.getAuthor();
			}
		}
		authorName = e.d.a.b.c.q.d.N1(new CommentAuthorNameLookup());
	}

	// ==================================================================================
	// RENDERING
	// ==================================================================================

	public static CommentItem createCommentView$default(CommentContext obj, CardStyle cardStyle, boolean z, CommentListener commentListener, Map map, int i) {
		// Mask value 8 marks the map argument as omitted, which sets it to null; createCommentView
		// always passes 8.
		if ((i & 8) != 0) {
			map = null;
		}
		if (cardStyle == null) {
			a0.v.c.h.g("style");
			throw null;
		}
		if (commentListener == null) {
			a0.v.c.h.g("commentEditor");
			throw null;
		}
		// The cell is built from this context, the reply flag and the comment listener.
		return new CommentItem(obj, z, commentListener, null);

	}

	// ==================================================================================
	// PROPERTIES
	// ==================================================================================

	@Override
	public ContextParcelable getParcelable() {
		Context2 parent = parentContext;
		// The last argument is false here, where the other contexts pass shouldHideTabBar.
		return new CommentContextParcelable(comment, user, parent != null ? parent.getParcelable() : null, false);
	}

	public final String picture;

	// Comment content
	public final Comment2 comment;
	public final ContactProfile user;

	public final kotlin.Lazy authorName;

	/** The cell of this comment in a thread (the editor gets its edit/delete actions). */
	public static CommentItem createCommentView(CommentContext obj, CardStyle cardStyle, boolean isReply, CommentListener commentEditor) {
		return createCommentView$default(obj, cardStyle, isReply, commentEditor, null, 8);
	}

	public final Comment2 getComment() {
		return comment;
	}

	public final String getPicture() {
		return picture;
	}
}
