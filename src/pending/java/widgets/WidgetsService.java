package widgets;

import a0.s.Continuation;

import f0.l0.e_2;

public interface WidgetsService {
    @e_2("widgets.js")
    Object fetchWidgets(Continuation<? super String> continuation);
}
