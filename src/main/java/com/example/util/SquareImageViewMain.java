/*
 * Image view that replaces the height the layout asks for with one computed from its own measured
 * width, so it is always wider than tall.
 */
package com.example.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageViewMain extends ImageView {

  public SquareImageViewMain(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public SquareImageViewMain(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SquareImageViewMain(Context context) {
    super(context);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Width keeps the normal measure; the cast truncates, so a 1000 px width gives 454 px.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // height is the measured width divided by 2.2
    setMeasuredDimension(getMeasuredWidth(),
      (int) (getMeasuredWidth()/ 2.2) );
  }
}
