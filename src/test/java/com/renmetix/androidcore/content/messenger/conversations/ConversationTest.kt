package com.renmetix.androidcore.content.messenger.conversations

import android.widget.EditText
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.MessengerSteps
import standin.StandInServerRule
import standin.Steps

/** A tapped conversation opens with its messages from the server; a text typed and sent reaches the server and stays shown. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ConversationTest {
  @get:Rule val server = StandInServerRule()

  @Test fun opensConversationAndSendsText() {
    org.robolectric.shadows.ShadowLog.stream = System.out
    val controller = MessengerSteps.openMessenger(server.backend, "I saved you a seat.")
    Steps.tap(controller, "5/6/24")
    MessengerSteps.waitFor(controller, "Are you coming to the keynote?")

    val root = controller.get().findViewById<android.view.View>(android.R.id.content)
    val input = Steps.find(root) { it is EditText && it.isShown } as EditText
    input.setText("See you there")
    val send = Steps.find(root) { it is ImageView && it.isShown && it.hasOnClickListeners() && it.parent == input.parent }!!
    send.performClick()
    MessengerSteps.waitFor(controller, "See you there")

    val c1 = server.backend.messenger.conversations.first { it["id"] == "c-1" }
    val end = System.currentTimeMillis() + 20_000
    fun posted() = (c1["messages"] as List<*>).map { (it as Map<*, *>)["message"] }.filter { it == "See you there" }
    while (posted().isEmpty() && System.currentTimeMillis() < end) Steps.settle(controller, maxMillis = 500)
    assertEquals(listOf("See you there"), posted())
  }
}
