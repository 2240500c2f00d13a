/*
 * Detects the soft keyboard by measuring, on each global layout pass, how far the window's visible
 * frame falls short of the root view's height, and reports open and close transitions to a
 * KeyboardListener. As a lifecycle observer it attaches to the listener's target view (or the
 * fragment's view) on resume and detaches on pause, so subscribe must run before layout callbacks
 * or unsubscribe use targetView.
 */
package com.mivotor.tlmutils.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.concurrent.atomic.AtomicBoolean;

import keyboard.KeyboardListener;
import logging.Logger;

/**Keyboard handler also includes the navigation bar height in the keyboard height the android OS displays the keyboard height*/
public class KeyboardHandler implements ViewTreeObserver.OnGlobalLayoutListener, LifecycleObserver {

    private KeyboardListener listener;
    private Fragment fragment;

    public static final Companion companion = new Companion();

    private View targetView;
    private int navBarHeight;

    private AtomicBoolean keyboardOpen;

    /**
     * Walks the ContextWrapper chain through base contexts until an Activity turns up; yields null
     * if the chain ends in some other context.
     */
    private final Activity findActivity(Context ctx) {
        return ctx instanceof Activity ? (Activity)ctx : (ctx instanceof ContextWrapper ? findActivity(((ContextWrapper)ctx).getBaseContext()) : null);
    }

    @Override
    public void onGlobalLayout() {
        int totalHeight = targetView.getRootView().getHeight();
        Rect r= new Rect();
        Context context = targetView.getContext();
        Activity activity = this.findActivity(context);
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                View view = window.getDecorView();
                if (view != null) {
                    View decorView = view;
                    decorView.getWindowVisibleDisplayFrame(r);
                    // The part of the root view below the visible frame, e.g. root 2000 with frame
                    // bottom 1100 gives 900.
                    int heightDiff = totalHeight - r.bottom;

                    Logger.debug("keyboard height "+heightDiff+", navBarHeight "+navBarHeight);

                    // Open means at least 20% of the root height is covered: for root 2000, 900
                    // counts as open, 120 as closed.
                    if (heightDiff >= (float)totalHeight * 0.2F) {
                        Logger.debug("keyboard should be opened");
                        // The flag reports each transition once, however many layout passes repeat
                        // the same state.
                        if (this.keyboardOpen.compareAndSet(false, true)) {
                            this.listener.onKeyboardOpened(heightDiff, this.navBarHeight);
                        }
                    } else {
                        // While closed, the remaining gap is taken as the navigation bar height
                        // and passed along with the next open event.
                        navBarHeight = heightDiff;
                        Logger.debug("keyboard should be closed");
                        if (this.keyboardOpen.compareAndSet(true, false)) {
                            this.listener.onKeyboardClosed(heightDiff);
                        }
                    }

                }
            }
        }


    }

    public static final class Companion {
        private Companion() {}
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void subscribe() {

        View targetView = listener.getTargetView();

        View finalTargetView;
        if (targetView == null) {
            finalTargetView = fragment.requireView();
        }else{
            finalTargetView = targetView;
        }

        this.targetView = finalTargetView;

        finalTargetView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void unsubscribe() {

        // The listener is told the keyboard closed and the flag is cleared, so the next resume
        // starts from a closed state.
        listener.onKeyboardClosed(0);
        keyboardOpen.set(false);
        this.targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }



    public KeyboardHandler(@NonNull KeyboardListener listener, @NonNull Fragment fragement) {
        this.listener = listener;
        this.fragment = fragement;

        this.keyboardOpen = new AtomicBoolean(false);
    }
}
