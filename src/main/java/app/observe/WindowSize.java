/*
 * Value type holding two ints, width and height, with value equality, a hash and readable text.
 */
package app.observe;

import app.text.StringHelpers;

public final class WindowSize
{
  public final int height;
  public final int width;
  
  public WindowSize(int width, int height)
  {
    this.width = width;
    this.height = height;
  }
  
  @Override
  public boolean equals(Object other)
  {
    if (this != other)
    {
      if ((other instanceof WindowSize))
      {
        WindowSize size = (WindowSize)other;
        if ((width == size.width) && (height == size.height)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode()
  {
    // The hash is 31 × width + height; for example, width 3 and height 6 give 99.
    return width * 31 + height;
  }
  
  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("WindowSize(width=");
    builder.append(width);
    builder.append(", height=");
    // Height and the closing parenthesis go through StringHelpers, whose result is returned.
    return StringHelpers.appendIntAndString(builder, height, ")");
  }
}
