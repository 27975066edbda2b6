/*
 * Wraps one contact profile as a grid cell. The cell binds to cell_profile, builds a ProfileRow
 * style from its params, and exposes the profile, a title and live flags to the view. The check
 * mark is read from the database only when the list is collapsible and the parent context is a
 * collection context that has a collection; otherwise it stays false. A click runs on the main
 * dispatcher, calls the supplied listener or the context's select handler, and then calls
 * addConnectionIfNeeded.
 */
package app.grid.profile

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.article.detail.ProfileContext
import app.article.detail.ProfileCollectionContext
import app.article.entity.ContactProfile
import app.grid.CellItem
import app.profiles2.ProfileList
import app.profiles2.ProfileRow
import app.theme.CardStyle
import com.renmetix.albertschweitzer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ProfileCellItem(
    override val context: ProfileContext,
    argMap: Map<String, Any>,
    private val gridStyle: ProfileList,
    private val onClickListener: ((View, ProfileContext) -> Unit)? = null

) : CellItem(context, argMap) {

    @JvmField
    val profile: ContactProfile = context.profile

    // Whether the list shows the letter header above this profile
    var showHeader = false
    val showHeaderLive = MutableLiveData(false)

    // Whether the profile belongs to the collection of the parent context
    @JvmField
    val showCheckMark: LiveData<Boolean> = if (!gridStyle.isCollapsible()) {
        MutableLiveData(false)
    } else {
        // The liveData builder runs when the value is observed. emitSource forwards the DAO's
        // LiveData for this profile uid and collection id, and emit(false) covers a null
        // collection.
        liveData<Boolean> {
            val c = context.parentContext
            if (c is ProfileCollectionContext) {
                c.collection?.let { col ->
                    emitSource(context.database.profileDao().getIsInsertedFromProfile(
                        context.profile.uid,
                        col.id
                    ))
                } ?: emit(false)
            } else {
                emit(false)
            }
        }
    }

    val isEnabled: Boolean = gridStyle.isEnabled()

    /**
     * This casts the inherited state; createState below builds a ProfileRow.
     */
    private val style: ProfileRow =
        state as ProfileRow

    /**
     * Two items count as the same when profile, title and selection all match, while
     * hasSameContents compares only the uid.
     */
    override fun isSameItem(next: CellItem): Boolean {
        return next is ProfileCellItem &&
                profile == next.profile &&
                title == next.title &&
                selected == next.selected
    }

    override fun getLayoutResId(): Int = R.layout.cell_profile

    override fun createState(): CardStyle {
        return ProfileRow(
            context, params, null
        )
    }

    override val title: String?
        get() {
            // A subtitle key from the style chooses which profile string becomes the title; with
            // no key, the job title is used.
            val key = style.subtitle.value as String?
            return if (key != null) {
                profile.getProfileString(key)
            } else {
                profile.jobTitle
            }
        }

    override fun onClick(view: View) {
        GlobalScope.launch(Dispatchers.Main) {
            if (onClickListener != null) {
                onClickListener.invoke(view, context)
            } else {
                context.properties.handleSelect(
                    context,
                    view
                )
            }
            // This call runs after the listener or select handler returns, in the same coroutine.
            context.addConnectionIfNeeded()
        }
    }

    override fun hasSameContents(otherItem: CellItem): Boolean {
        return if (otherItem !is ProfileCellItem) {
            false
        } else {
            otherItem.profile.uid == profile.uid
        }
    }


    /** Whether the list shows check marks at all (a collapsible list selects profiles). */
    fun isCheckMarkShown(): Boolean = gridStyle.isCollapsible()
}
