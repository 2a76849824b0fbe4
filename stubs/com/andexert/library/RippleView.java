package com.andexert.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for the RippleView library, which no registry here serves: a RelativeLayout that runs
 * its listener once a click's ripple is over. It draws no ripple, so the ripple is over as soon
 * as the click has been handled.
 */
public class RippleView extends RelativeLayout {
    private OnRippleCompleteListener onCompletionListener;

    /**
     * Ripple attributes passed in attrs, such as colour or duration, are ignored here, unlike the
     * library, which reads them.
     */
    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        post(new Runnable() {
            @Override
            public void run() {
                if (onCompletionListener != null)
                    onCompletionListener.onComplete(RippleView.this);
            }
        });
        return true;
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        this.onCompletionListener = listener;
    }

    public interface OnRippleCompleteListener {
        void onComplete(RippleView rippleView);
    }
}
