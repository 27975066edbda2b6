package app.observe;

import w.r.o0;

public abstract class BaseViewModel
  extends o0
{}
