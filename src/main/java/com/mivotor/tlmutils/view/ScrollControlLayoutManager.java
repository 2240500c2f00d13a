/*
 * Linear layout manager that allows scrolling on an axis only when the base orientation permits it
 * and the matching flag is set.
 */
package com.mivotor.tlmutils.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class ScrollControlLayoutManager extends LinearLayoutManager {
    /**
     * Both flags start false, so each axis is locked until enabled.
     */
    private boolean verticalScrollEnabled;
    private boolean horizontalScrollEnabled;

    @Override
    public boolean canScrollVertically() {
        return super.canScrollVertically() && this.verticalScrollEnabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        return super.canScrollHorizontally() && this.horizontalScrollEnabled;
    }

    protected ScrollControlLayoutManager() {
        super((Context)null);
    }
}
