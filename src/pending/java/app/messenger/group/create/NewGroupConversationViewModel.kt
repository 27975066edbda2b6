package app.messenger.group.create

import android.util.Log
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import app.ConversationBundleFactory
import app.alert.AlertParams
import app.alert.DialogHelper
import app.article.detail.ProfileContext
import app.article.detail.ConversationScope
import app.article.detail.ProfileCollectionContext
import app.cache.entity.CollectionProfilesEntity
import app.conversation.ReadOnlyChatLayout
import app.i18n.StringKey
import app.navbar.WizardNavBarConfig
import app.navbar.WizardNavBarStyle
import app.observe.KeyboardController
import app.observe.SingleLiveEvent
import app.observe.coroutineContextFor
import app.observe.update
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
    private var m_conversationCreated = false
    private val m_loading = MutableLiveData(false)

    val loading: LiveData<Boolean> = m_loading
    val toolbarVisible = true
    val swipeEnabled = true

    override fun getIsConnectionsMode() = swipeEnabled
    override fun getShouldIncludeSelf() = toolbarVisible

    private val m_initialState by lazy {
        WizardNavBarConfig(
            buttonEnabled = false,
            button = Transformations.map(
                fragmentComposite.database.collectionProfilesDao.observeCollectionProfileCount(
                    fragmentComposite.collection.id
                )
            ) { it > 0 },
            buttonCallback = { createAndOpenConversation(it) },
            backCallback = {},
            title = fragmentComposite.localeConfig.getString(StringKey.MESSAGING_NEW_GROUP_CONVERSATION),
            style = WizardNavBarStyle(fragmentComposite)
        )
    }

    val initialState: WizardNavBarConfig
        get() = m_initialState

    private val m_state = MutableLiveData(initialState)
    val state: LiveData<WizardNavBarConfig> = m_state
    val stateHolder: MutableLiveData<WizardNavBarConfig> get() = m_state

    val clickEvent = SingleLiveEvent<Any>()

    val profile by lazy { NewGroupFormViewModel("", fragmentComposite) }

    override val itemClickHandler: (View, ProfileContext) -> Unit = { _, profileContext ->
        viewModelScope.launch(viewModelScope.coroutineContext + coroutineContextFor(Dispatchers.IO)) {
            // Toggles the profile's membership in the group being created
            val row = CollectionProfilesEntity(fragmentComposite.collection.id, profileContext.profile.uid)
            when {
                fragmentComposite.database.collectionProfilesDao
                    .contains(row.profileId, row.collectionId) -> fragmentComposite.database.collectionProfilesStore
                    .remove(row)
                else -> fragmentComposite.database.collectionProfilesStore.add(row)
            }
        }
        clickEvent.value = null
    }

    override fun updateSearchScreen() {
        dataSource.searchState.query.update(null)
        dataSource.api.refresh()
    }

    override fun onFragmentDestroy() {
        KeyboardController(dataSource.account).registerHideKeyboard()
        super.onFragmentDestroy()
        if (!m_conversationCreated) {
            GlobalScope.launch {
                dataSource.database.profileCollectionDao.update(dataSource.collection)
            }
        }
    }

    private fun createAndOpenConversation(view: View) {
        viewModelScope.launch(Dispatchers.IO) {
            val conversation = try {
                checkNotNull(
                    dataSource.api.conversations.createGroup(
                        dataSource.collection,
                        profile.formValues
                    )
                )
            } catch (ex: Throwable) {
                Log.e("NewGroupViewModel", "Error creating group conversation", ex)
                DialogHelper.show(dataSource.preferences, AlertParams.errorAlert(dataSource.localeConfig))
                null
            } finally {
                m_loading.update(false)
            }

            if (conversation != null) {
                m_conversationCreated = true
                val bundle = ConversationBundleFactory.createBundle(ConversationScope(conversation, dataSource))
                withContext(Dispatchers.Main) {
                    Navigation.findNavController(view)
                        .navigate(R.id.from_new_group_to_conversation, bundle)
                }
            }
        }
    }
}
