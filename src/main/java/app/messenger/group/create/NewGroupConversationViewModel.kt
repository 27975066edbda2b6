/*
 * Runs the screen for picking the members of a new group conversation and then creating that
 * conversation. Picking a person in the finder adds or removes a row that links their profile to
 * the working collection in the collection-profiles table. The wizard bar's forward button follows
 * how many profiles that collection holds. createAndOpenConversation sends the collection and the
 * form values to the messenger client, flags loading while it waits and opens the new conversation
 * on success. If the fragment is destroyed before a conversation was created, the collection
 * record is written back to the database.
 */
package app.messenger.group.create

import android.util.Log
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import app.content.navigation.ContentNavigation
import app.conversation.newgroup.NewGroupFormViewModel
import app.conversation.newgroup.NavigateToGroupPropertiesClickHandler
import app.alert.AlertParams
import app.alert.DialogHelper
import app.article.detail.ProfileContext
import app.article.detail.ConversationScope
import app.article.detail.ProfileCollectionContext
import app.channel.collection.CollectionProfiles
import app.conversation.ReadOnlyChatLayout
import app.i18n.StringKey
import app.navbar.WizardNavBarConfig
import app.navbar.NavigationBarScreen
import app.observe.KeyboardController
import app.observe.SingleLiveEvent
import app.observe.CoroutineScopes
import app.observe.setOrPost
import app.profiles.list.PeopleFinderViewModel
import com.renmetix.albertschweitzer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewGroupConversationViewModel(
    fragmentComposite: ProfileCollectionContext,
    layout: ReadOnlyChatLayout
) : PeopleFinderViewModel(fragmentComposite, layout) {
    /**
     * This is set once a conversation exists, and onFragmentDestroy reads it to skip writing the
     * collection back.
     */
    private var m_conversationCreated = false
    private val m_loading = MutableLiveData(false)

    val loading: LiveData<Boolean> = m_loading
    val toolbarVisible = true
    @JvmField
    val swipeEnabled = true

    /**
     * Both overrides always return true, because the fields they read are constant true.
     */
    override val isConnectionsMode get() = swipeEnabled
    override val shouldIncludeSelf get() = toolbarVisible

    /**
     * Forward navigation shows only while the collection holds at least one profile: a count of 0
     * maps to false and a count of 3 maps to true. Each forward click builds a new
     * NavigateToGroupPropertiesClickHandler for this ViewModel, and the back callback does
     * nothing.
     */
    private val m_initialState by lazy {
        WizardNavBarConfig(
            hideUpNavigationIcon = false,
            showForwardNavigation =
                fragmentComposite.database.collectionProfilesDao().observeCollectionProfileCount(
                    fragmentComposite.collection.id
                )
            .map { it > 0 },
            forwardNavigationCallback = { NavigateToGroupPropertiesClickHandler(this).invoke(it) },
            backwardNavigationCallback = {},
            configuredTitle = fragmentComposite.localeConfig.translateKey(StringKey.MESSAGING_NEW_GROUP_CONVERSATION),
            style = NavigationBarScreen(fragmentComposite)
        )
    }

    val initialState: WizardNavBarConfig
        get() = m_initialState

    /**
     * Reading initialState here forces the lazy above. That lazy must be declared first so its
     * delegate exists when this initializer runs.
     */
    private val m_state = MutableLiveData(initialState)
    val state: LiveData<WizardNavBarConfig> = m_state
    /**
     * This is the same LiveData as state, exposed as mutable for callers that replace the config.
     */
    val stateHolder: MutableLiveData<WizardNavBarConfig> get() = m_state

    val clickEvent = SingleLiveEvent<Any>()

    /**
     * This is created on first access, and its formValues are passed to
     * createNewGroupConversation.
     */
    val profile by lazy { NewGroupFormViewModel("", fragmentComposite) }

    override val searchHandler: ((View, ProfileContext) -> Unit)? = { _, profileContext ->
        viewModelScope.launch(viewModelScope.coroutineContext + CoroutineScopes.contextFor(Dispatchers.IO)) {
            // Toggles the profile's membership in the group being created
            val row = CollectionProfiles(fragmentComposite.collection.id, profileContext.profile.uid)
            // Membership is checked against the profile ids already stored for this collection: a
            // present id is deleted and a missing one is inserted, so clicking the same person
            // twice restores the first state. clickEvent fires at once, before this background
            // toggle finishes.
            when {
                row.profileId in fragmentComposite.database.collectionProfilesDao()
                    .getProfileIds(row.collectionId) -> fragmentComposite.database.collectionProfilesDao()
                    .deleteCollectionProfile(row)
                else -> fragmentComposite.database.collectionProfilesDao().insertCollectionProfile(row)
            }
        }
        clickEvent.value = null
    }

    override fun updateSearchScreen() {
        // The query is cleared before the parent's refresh runs.
        searchQuery.setOrPost(null)
        super.updateSearchScreen()
    }

    override fun onFragmentDestroy() {
        KeyboardController(dataSource.account).registerHideKeyboard()
        super.onFragmentDestroy()
        if (!m_conversationCreated) {
            // GlobalScope is not tied to this ViewModel, so clearing the ViewModel does not cancel
            // this write.
            GlobalScope.launch {
                dataSource.database.profileCollectionDao().update(dataSource.collection)
            }
        }
    }

    fun createAndOpenConversation(view: View) {
        m_loading.setOrPost(true)
        viewModelScope.launch(Dispatchers.IO) {
            val conversation = try {
                // checkNotNull turns a null result into an exception. A null result and a failed
                // call therefore both reach the catch, show the unknown-error alert and yield
                // null.
                checkNotNull(
                    dataSource.analytics.messengerClient.createNewGroupConversation(
                        dataSource.collection,
                        profile.formValues
                    )
                )
            } catch (ex: Throwable) {
                Log.e("NewGroupViewModel", "Error creating group conversation", ex)
                dataSource.preferences.show(AlertParams.unknownError(dataSource.localeConfig), null)
                null
            } finally {
                // This runs on success and on failure, so loading never stays true.
                m_loading.setOrPost(false)
            }

            if (conversation != null) {
                m_conversationCreated = true
                val bundle = ContentNavigation.createBundle(ConversationScope(conversation, dataSource))
                // Navigation has to run on the main thread, so the IO coroutine switches there.
                withContext(Dispatchers.Main) {
                    Navigation.findNavController(view)
                        .navigate(R.id.from_new_group_to_conversation, bundle)
                }
            }
        }
    }
}
