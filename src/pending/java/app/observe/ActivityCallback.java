package app.observe;

import w.o.d.e_2;

public abstract interface ActivityCallback
{
  public abstract void onResult(e_2 activity);
}
