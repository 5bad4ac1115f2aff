/*
 * Text field that shows a clear icon in the right compound-drawable slot while it has text, and
 * empties the field when a tap ends over that icon. Focus and text changes both go through
 * setClearIconVisible, which swaps only the right drawable and keeps the other three. Losing focus
 * hides the icon.
 */
package com.quarolin.magicsales.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.quarolin.magicsales.R;

public class ClearEditText extends EditText  
        implements View.OnFocusChangeListener, TextWatcher {  
      
    private Drawable clearDrawable;  
  
    public ClearEditText(Context context) {  
        this(context, null);  
    }  
  
    public ClearEditText(Context context, AttributeSet attrs) {  
        this(context, attrs, android.R.attr.editTextStyle);  
    }  
  
    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
        init();  
    }  
    
  
    private void init() {  
    	// A right drawable set in the layout becomes the icon; otherwise a default resource is
    	// used. Bounds must be set because setCompoundDrawables does not size drawables.
    	clearDrawable = getCompoundDrawables()[2];
    	
    	if (clearDrawable == null) {  
    		
            clearDrawable = getResources().getDrawable(R.drawable.emotionstore_progresscancelbtn);  
        }  
    	
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());  
        // Hidden until the field is focused and non-empty.
        setClearIconVisible(false);  
        setOnFocusChangeListener(this);  
        addTextChangedListener(this);  
    }  
  
    @Override  
    public void onFocusChange(View v, boolean hasFocus) {  
        if (hasFocus) {  
            setClearIconVisible(getText().length() > 0);  
        } else {  
            setClearIconVisible(false);  
        }  
  
    }  
  
    protected void setClearIconVisible(boolean visible) {  
        Drawable right = visible ? clearDrawable : null;  
        setCompoundDrawables(getCompoundDrawables()[0],  
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);  
    }  
  
    @Override  
    public boolean onTouchEvent(MotionEvent event) {  
  
        // Only acts while the icon is showing. The hit test checks ACTION_UP with x inside the
        // icon's width left of the right padding; y is not checked. The event still goes to super.
        if (getCompoundDrawables()[2] != null) {  
  
            boolean touchable = event.getAction() == MotionEvent.ACTION_UP  
 
                    && event.getX() > (getWidth() - getPaddingRight() - clearDrawable  
                            .getIntrinsicWidth())  
                    && (event.getX() < ((getWidth() - getPaddingRight())));  
  
            if (touchable) {  
                this.setText("");  
            }  
        }  
  
        return super.onTouchEvent(event);  
    }  
      
    @Override  
    public void onTextChanged(CharSequence s, int start, int count,  
            int after) {  
        // Shown for any non-empty text, whether or not the field has focus.
        setClearIconVisible(s.length() > 0);  
    }  
  
    @Override  
    public void beforeTextChanged(CharSequence s, int start, int count,  
            int after) {  
  
    }  
  
    @Override  
    public void afterTextChanged(Editable s) {  
  
    }  
  
}
