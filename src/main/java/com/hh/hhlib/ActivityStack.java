/*
 * Keeps one lazily created instance and answers the current Context as the last element of
 * contextStack, falling back to AppContext's context when the stack is empty.
 */
package com.hh.hhlib;

import android.content.Context;

import app.util.AppContext;

import java.util.Stack;

public class ActivityStack {

    public static ActivityStack instance;
    public static Stack contextStack;

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public synchronized Context getTopContext() {
        if (contextStack.size() < 1) {
            return AppContext.getContext();
        }
        return (Context) contextStack.get(contextStack.size() - 1);
    }

}
