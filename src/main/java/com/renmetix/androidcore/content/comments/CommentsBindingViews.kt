package com.renmetix.androidcore.content.comments

import android.widget.EditText
import app.ui.binding.CommentsFragmentBinding

/** The comment input field of the comments layout (the binding's `input`). */
internal val CommentsFragmentBinding.editText: EditText get() = input
