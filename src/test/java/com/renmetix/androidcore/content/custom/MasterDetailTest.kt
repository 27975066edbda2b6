package com.renmetix.androidcore.content.custom

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.PeopleSteps
import standin.ScreenDump
import standin.StandInServerRule
import standin.Steps

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MasterDetailTest {
  @get:Rule val server = StandInServerRule()

  @Test fun explore() {
    org.robolectric.shadows.ShadowLog.stream = System.out
    val controller = PeopleSteps.startSignedIn(server.backend)
    PeopleSteps.waitFor(controller, "Events")
    standin.TicketSteps.tapCard(controller, "Events")
    Steps.settle(controller)
    println("DUMP1\n" + ScreenDump.of(controller.get()))
    PeopleSteps.selectTab(controller, 2)
    Steps.settle(controller)
    println("DUMP2\n" + ScreenDump.of(controller.get()))
  }
}
