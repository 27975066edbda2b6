/*
 * Backs the edit-group-conversation screen: it loads the group's editor table, supplies top-bar
 * buttons for adding members and saving, and exposes whether a save is running. The editor is
 * built from the session and loaded in a coroutine as soon as the ViewModel exists. The save
 * button and all three public saving properties share the single `_savingButtons` LiveData. The
 * separate `_saving` flag, set through `saving`, decides whether `saveChanges` runs
 * `DiscardGroupChangesAction` on the loaded editor.
 */
package app.conversation.group.edit

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import app.article.detail.ConversationScope
import app.article.detail.ProfileCollectionContext
import app.article.detail.Context2
import app.article.entity.ProfileCollection
import app.content.navigation.ContentNavigation
import app.navbar.BarButton
import app.navbar.TopBarScreen
import app.observe.BaseViewModel
import app.observe.CoroutineScopes
import app.theme.IconName
import com.renmetix.albertschweitzer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.SavedStateHandle

class EditGroupConversationPropertiesViewModel(val session: ConversationScope, val profileSouceContext: TopBarScreen, handle: SavedStateHandle) :BaseViewModel() {

    /**
     * Built lazily, but `init` reads it immediately, so it is in practice created and loaded when
     * the ViewModel is constructed.
     */
    val editor:EditGroupConversationPropertiesTable by lazy {
        EditGroupConversationPropertiesTable(session)
    }


    private val _savingButtons= MutableLiveData<Boolean>(false)
    val savingButtons: LiveData<Boolean> = _savingButtons

    init {
        // Adding the exception handler sends a failing `load` to
        // `CoroutineScopes.exceptionHandler`. Using `viewModelScope` cancels the load when the
        // ViewModel is cleared.
        viewModelScope.launch(viewModelScope.coroutineContext + CoroutineScopes.exceptionHandler){
            editor.load()
        }
    }

    fun showButtons(){
        val buttons= listOf(addMembersButton,saveButton)
        // `copy` keeps every other setting of the bar from `createTopBar` and swaps in only these
        // two buttons.
        val barConfig= profileSouceContext.createTopBar(session.title2).copy(buttons = buttons)
        session.repository.items.value=barConfig
    }


    /**
     * Cached after the first successful lookup, so later taps on add members skip the database
     * query.
     */
    private lateinit var profilesCollectionContext:ProfileCollectionContext
    private var _saving:Boolean=false
    val addMembersButton= BarButton.Create(IconName.PLUS,
        "add members",{v:View->
                viewModelScope.launch(viewModelScope.coroutineContext + CoroutineScopes.contextFor(Dispatchers.Default)) {
                    // the profile collection is loaded only once
                    if (!::profilesCollectionContext.isInitialized) {
                        val collection:ProfileCollection?
                        val dao=session.database.profileCollectionDao()
                        // The collection is looked up by the conversation's `profileCollectionId`.
                        // If it is not found, nothing is cached.
                        collection=dao.getById(session.conversation.profileCollectionId)
                        if (collection != null) {
                            profilesCollectionContext= ProfileCollectionContext(collection,session)
                        }
                    }
                    val bundle:Bundle = ContentNavigation.createBundle(profilesCollectionContext)
                    withContext(Dispatchers.Main){
                    v.findNavController().navigate(R.id.to_addGroupConversationParticipantsFragment,bundle)
                    }
                }


    })

    val saveButton= BarButton.Create(IconName.SAVE,
        "save",
        { v: View ->
            // ignore taps while a save is already running
            if (_savingButtons.value == false) {
                // The flag is checked and set inside the click callback, before the coroutine
                // starts. A quick second tap therefore sees `true` and does not start a second
                // save.
                _savingButtons.value = true
                viewModelScope.launch(
                    viewModelScope.coroutineContext + CoroutineScopes.contextFor(Dispatchers.Default),
                    block = { saveGroupProperties(this@EditGroupConversationPropertiesViewModel, v) }
                )
            }


        }
    )



    fun saveChanges(){
        if(!_saving) {
            val editor= editor
            if(editor.isLoaded) {
                // `GlobalScope` ties this work to no lifecycle, so leaving the screen and clearing
                // `viewModelScope` do not cancel it.
                GlobalScope.launch(CoroutineScopes.contextFor(Dispatchers.Default), block = { DiscardGroupChangesAction(editor)() })
            }
        }
    }


    /** Set once the changes are saved; the unsaved member changes are then kept when the screen closes. */
    var saving: Boolean
        get() = _saving
        set(value) { _saving = value }

    /**
     * This is the same object as `savingButtons`, exposed with its mutable type.
     */
    val savingLiveData: MutableLiveData<Boolean> get() = _savingButtons

    /** Whether a save is running, under the section table binding's name. */
    @JvmField
    val savingState: LiveData<Boolean> = _savingButtons
}
