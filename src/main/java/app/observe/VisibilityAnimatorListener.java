/*
 * Animator listener that records a view's target visibility in its finalVisibility tag while the
 * animation runs, then applies it after a normal end.
 */
package app.observe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.renmetix.albertschweitzer.R;

public final class VisibilityAnimatorListener
  extends AnimatorListenerAdapter
{
  public boolean cancelled;
  public final int finalVisibility;
  public final View view;
  
  public VisibilityAnimatorListener(View view, int finalVisibility)
  {
    this.view = view;
    this.finalVisibility = finalVisibility;
  }
  
  @Override
  public void onAnimationCancel(Animator animator)
  {
    cancelled = true;
  }
  
  @Override
  public void onAnimationEnd(Animator animator)
  {
    // The tag is cleared on every end, cancelled or not, since Android calls onAnimationEnd after
    // onAnimationCancel.
    view.setTag(R.id.finalVisibility, null);
    if (!cancelled)
    {
      // Alpha goes back to 1 so a view faded out during the animation is not left transparent.
      view.setAlpha(1.0F);
      view.setVisibility(finalVisibility);
    }
  }
  
  @Override
  public void onAnimationStart(Animator animator)
  {
    view.setTag(R.id.finalVisibility, Integer.valueOf(finalVisibility));
  }
}
