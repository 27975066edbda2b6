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
import app.observe.BaseViewModel
import app.observe.CoroutineScopes
import app.theme.IconName
import com.renmetix.albertschweitzer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.SavedStateHandle

class EditGroupConversationPropertiesViewModel(val session: ConversationScope, val profileSouceContext: Context2, handle: SavedStateHandle) :BaseViewModel() {

    val editor:EditGroupConversationPropertiesTable by lazy {
        EditGroupConversationPropertiesTable(session)
    }


    private val _savingButtons= MutableLiveData<Boolean>(false)
    val savingButtons: LiveData<Boolean> = _savingButtons

    init {
        showButtons()
        viewModelScope.launch(viewModelScope.coroutineContext + CoroutineScopes.exceptionHandler){
            editor.load()
        }
    }

    override fun showButtons(){
        val buttons= listOf(addMembersButton,saveButton)
        val barConfig= profileSouceContext.createTopBar(session.getScreen()).copy(buttons = buttons)
        session.getTopBar().config.value=barConfig
        session.getEngine().refresh()
    }


    private lateinit var profilesCollectionContext:ProfileCollectionContext
    private var _saving:Boolean=false
    val addMembersButton= BarButton(IconName.PLUS,
        "add members",{v:View->
                viewModelScope.launch(viewModelScope.coroutineContext + CoroutineScopes.contextFor(Dispatchers.Default)) {
                    // the profile collection is loaded only once
                    if (!::profilesCollectionContext.isInitialized) {
                        val collection:ProfileCollection?
                        val dao=session.getDatabase().profileCollectionDao()
                        collection=dao.getById(session.configuration.getProfileCollectionId())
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

    val saveButton= BarButton(IconName.SAVE,
        "save",
        { v: View ->
            // ignore taps while a save is already running
            if (_savingButtons.value == false) {
                _savingButtons.value = true
                viewModelScope.launch(
                    viewModelScope.coroutineContext + CoroutineScopes.contextFor(Dispatchers.Default),
                    block = SaveGroupPropertiesCoroutine(this@EditGroupConversationPropertiesViewModel, v)
                )
            }


        }
    )



    override fun saveChanges(){
        if(!_saving) {
            val editor= editor
            if(editor.addedMembers!=null) {
                GlobalScope.launch(CoroutineScopes.contextFor(Dispatchers.Default), block = SaveMembersCoroutine(editor))
            }
        }
    }


}
