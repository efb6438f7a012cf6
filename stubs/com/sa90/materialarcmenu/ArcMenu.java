package com.sa90.materialarcmenu;

import android.animation.AnimatorListenerAdapter;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import unnamed.ArcMenuAnimator;
import unnamed.ArcStateListener;

/**
 * Stand-in for the material arc menu library: a main button in the bottom right corner that opens
 * and closes the menu's child buttons along a quarter arc. openFraction runs from 0 closed to 1
 * open, animated through ArcMenuAnimator.
 */
public class ArcMenu extends ViewGroup {
    public float openFraction;
    public final Button mainButton;
    public ArcStateListener stateListener;
    public boolean opened;

    /**
     * The library reads its menu attributes, such as icon and radius, from attrs and uses a
     * floating action button as the main button. This stub passes attrs only to ViewGroup and uses
     * a plain Button labelled Menu.
     */
    public ArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mainButton = new Button(context);
        mainButton.setText("Menu");
        mainButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMenu();
            }
        });
    }

    public void setStateChangeListener(ArcStateListener listener) {
        stateListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(mainButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void toggleMenu() {
        opened = !opened;
        ValueAnimator animator = ValueAnimator.ofFloat(openFraction, opened ? 1f : 0f);
        animator.setDuration(300);
        animator.addUpdateListener(new ArcMenuAnimator(this));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (stateListener == null) {
                    return;
                }
                if (opened) {
                    stateListener.onMenuOpened();
                } else {
                    stateListener.onMenuClosed();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int centerX = r - l - mainButton.getMeasuredWidth() / 2;
        int centerY = b - t - mainButton.getMeasuredHeight() / 2;
        layoutAt(mainButton, centerX, centerY);
        int items = getChildCount() - 1;
        double radius = Math.min(r - l, b - t) / 2.0 * openFraction;
        for (int i = 0; i < items; i++) {
            View item = getChildAt(i);
            double angle = items > 1 ? Math.PI / 2 * i / (items - 1) : 0;
            layoutAt(item, centerX - (int) (radius * Math.cos(angle)), centerY - (int) (radius * Math.sin(angle)));
            item.setVisibility(openFraction > 0 ? VISIBLE : INVISIBLE);
        }
    }

    private static void layoutAt(View view, int centerX, int centerY) {
        int left = centerX - view.getMeasuredWidth() / 2;
        int top = centerY - view.getMeasuredHeight() / 2;
        view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
    }
}
