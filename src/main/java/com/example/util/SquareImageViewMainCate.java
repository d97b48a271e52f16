/*
 * Image view that replaces the height the layout asks for with one computed from its own measured
 * width, so it is only slightly less tall than wide.
 */
package com.example.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageViewMainCate extends ImageView {
  public SquareImageViewMainCate(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public SquareImageViewMainCate(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SquareImageViewMainCate(Context context) {
    super(context);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The cast truncates: a 1000 px width gives 1000 / 1.1 = 909.09, so the height is 909 px.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // height is the measured width divided by 1.1
    setMeasuredDimension(getMeasuredWidth(),
      (int) (getMeasuredWidth()/ 1.1) );
  }
}
