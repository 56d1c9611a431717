/*
 * Grid view that measures itself at the full height of its content rather than a bounded,
 * scrolling height, so every row is laid out at once.
 */
package mobi.welvoria.apps.android.shsmy.phone.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView{

     public MyGridView(Context context, AttributeSet attrs, int defStyle) {
          super(context, attrs, defStyle);
     }

     public MyGridView(Context context, AttributeSet attrs) {
          super(context, attrs);
     }

     public MyGridView(Context context) {
          super(context);
     }

     /** 
     * onMeasure
     * @see android.widget.GridView#onMeasure(int, int)
     */
     @Override
     public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
          // Measure with the largest AT_MOST height so every row is laid out
          int expandSpec=MeasureSpec.makeMeasureSpec(  Integer.MAX_VALUE>>2,
                    MeasureSpec.AT_MOST);  
          // MAX_VALUE>>2 fits in the 30-bit size field of a MeasureSpec, leaving the top two bits
          // free for the AT_MOST mode; the width spec is passed on unchanged.
          super.onMeasure(widthMeasureSpec, expandSpec);  
     }

}
