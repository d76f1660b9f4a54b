/*
 * Draws one Drawable scaled to fill the view and centred, with the parts that overflow cropped.
 * The image comes from a resource id, the first styled attribute, or a file path. A missing file,
 * an exception or a null drawable falls back to the adv_no_image resource. Each setter calls
 * requestLayout, so onMeasure records the sizes that onDraw then uses.
 */
package com.belsatia.iijssignature2014;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

public class DrawableView extends View {
	private Drawable drawable;
	private int drawableWidth;
	private int drawableHeight;
	private int viewWidth;
	private int viewHeight;	
	private Matrix matrix = new Matrix();
    Context context;
    AttributeSet attrs;
    int defStyle;
    Activity actty;
	
	public DrawableView(Context context) {
		super(context);
		this.context = context;
	}
	public DrawableView(Context context,int res) {
		super(context);
		this.context = context;
		drawable=context.getResources().getDrawable(res);
	}
	
	public DrawableView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.attrs = attrs;
		this.defStyle = defStyle;
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.com_belsatia_iijs_DrawableView, defStyle, 0);
		
		// Takes the drawable from the first attribute of the styleable; it may be null, which
		// onMeasure and onDraw replace with the placeholder.
		drawable = typedArray.getDrawable(0);
		typedArray.recycle();
	}

	public DrawableView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public void getNewView(int res,Activity act){
		drawable=act.getResources().getDrawable(res);
		requestLayout();
		invalidate();
	}
	

	/**
	 * Drawable.createFromPath returns null for a file it cannot decode; that null is replaced with
	 * the placeholder at the next measure or draw.
	 */
	public void getNewViewSD(String pathName,Activity act){
		actty = act;
		try{
		File imgFile = new  File(pathName);
		if(imgFile.exists()){
			drawable=Drawable.createFromPath(pathName);
		}else{
			drawable=act.getResources().getDrawable(R.drawable.adv_no_image);
		}
		}catch(Exception ex){
			drawable=act.getResources().getDrawable(R.drawable.adv_no_image);
		}
		requestLayout();
		invalidate();
	}
	
	public void getNewViewSDPic(String pathName,Activity act){
		
		actty = act;
		try{
		File imgFile = new  File(pathName);
		if(imgFile.exists()){
			drawable=Drawable.createFromPath(pathName);
		}else{
			drawable=act.getResources().getDrawable(R.drawable.adv_no_image);
		}
		}catch(Exception ex){
			drawable=act.getResources().getDrawable(R.drawable.adv_no_image);
		}
		requestLayout();
		invalidate();
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		if (drawable == null) {
			drawable = context.getResources().getDrawable(R.drawable.adv_no_image);
		}
		drawableWidth = drawable.getIntrinsicWidth();
		drawableHeight = drawable.getIntrinsicHeight();
		// Asks for the image's own size, at least the minimum, and lets resolveSize fit it to the
		// parent's limits.
		int w = Math.max(drawableWidth, getSuggestedMinimumWidth());
		int h = Math.max(drawableHeight, getSuggestedMinimumHeight());
		viewWidth = resolveSize(w, widthMeasureSpec);
		viewHeight = resolveSize(h, heightMeasureSpec);
		setMeasuredDimension(viewWidth, viewHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (drawable == null) {
			drawable = context.getResources().getDrawable(R.drawable.adv_no_image);
		}
		// The matrix is applied only between save and restoreToCount, so later drawing on the
		// canvas is not scaled.
		int saveCount = canvas.save();
		float dx = 0f;
		float dy = 0f;
		float scale;
		// Scale to fill the view, centring along the overflowing axis
		if (drawableWidth * viewHeight  > viewWidth * drawableHeight) {
			// A 200 x 100 image in a 300 x 300 view gives 60000 > 30000, so scale is 3, the width
			// becomes 600 and dx is -150.
			scale = (float) viewHeight / drawableHeight;
			dx = (float) (viewWidth - drawableWidth * scale) * 0.5f;	
		} else {
			scale = (float) viewWidth  / drawableWidth;
			dy = (float) (viewHeight - drawableHeight * scale) * 0.5f;
		}
		matrix.setScale(scale, scale);
		// Adding 0.5 before the cast rounds positive offsets to the nearest pixel; -150 becomes
		// -149.
		matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));	
		canvas.concat(matrix);
		
		// Bounds stay at the intrinsic size because the matrix already does the scaling.
		drawable.setBounds(0, 0, (int)drawableWidth, (int)drawableHeight);
		drawable.draw(canvas);
		canvas.restoreToCount(saveCount);
	}
}
