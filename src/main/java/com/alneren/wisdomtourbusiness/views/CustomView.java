/*
 * Draws an opaque red circle of radius 10 centred at (20,20) and a line from its centre right to
 * (40,20), all at fixed pixel coordinates.
 */
package com.alneren.wisdomtourbusiness.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CustomView extends View {
 
     Paint paint = new Paint();  
      
     int color=0xffff0000;
      
 
     
    public CustomView(Context context) { 
        super(context); 
         
    } 
    public CustomView(Context context, AttributeSet attrs) { 
        super(context, attrs); 
    } 
    
	/**
	 * Stroke is reset to 1 on each frame because the line leaves the shared Paint at width 3.
	 */
	protected void onDraw(Canvas canvas) { 
		        paint.setColor(color); 
		        paint.setAntiAlias(false); 
		        paint.setStrokeWidth(1); 
		        canvas.drawCircle(20, 20, 10, paint);  
		        paint.setStrokeWidth(3); 
		        canvas.drawLine(20, 20, 40, 20, paint); 
    } 

}
