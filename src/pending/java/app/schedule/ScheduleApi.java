package app.schedule;

import a0.s.Continuation;

import f0.l0.l_2;

public interface ScheduleApi {

    @l_2("schedule.mpl")
    Object getScheduleMpl(
            Continuation<? super String> $completion
            );
}
