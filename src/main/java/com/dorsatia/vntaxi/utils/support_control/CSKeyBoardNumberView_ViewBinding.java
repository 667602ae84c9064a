/*
 * Connects the keypad's twelve key views to the CSKeyBoardNumberView handlers and later
 * disconnects them. The constructor finds each key by id under source, keeps a reference to it,
 * and installs a DebouncingOnClickListener that calls onNumberClick, onClearClick or
 * onBackSpaceClick on the target. unbind reverses this: it clears the target, removes every
 * listener and drops the stored views, so no later click reaches the target. Call unbind at most
 * once per instance, because a second call throws.
 */
package com.dorsatia.vntaxi.utils.support_control;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class CSKeyBoardNumberView_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind. unbind uses it as the marker that bindings
     * are already cleared.
     */
    private CSKeyBoardNumberView target;

    /**
     * The views are kept only so unbind can remove their listeners, and the constructor stores one
     * per key.
     */
    private View key0View;
    private View key1View;
    private View key2View;
    private View key3View;
    private View key4View;
    private View key5View;
    private View key6View;
    private View key7View;
    private View key8View;
    private View key9View;
    private View clearView;
    private View backspaceView;

    public CSKeyBoardNumberView_ViewBinding(CSKeyBoardNumberView target) {
        // The one-argument form uses the target itself as the search root, which works because the
        // keypad layout is inflated into that view.
        this(target, target);
    }

    public CSKeyBoardNumberView_ViewBinding(final CSKeyBoardNumberView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is absent under source. The
        // description string names the bound method in that message.
        view = Utils.findRequiredView(source, R.id.t9_key_0, "method 'onNumberClick'");
        key0View = view;
        // DebouncingOnClickListener ignores clicks that arrive before its re-enable, posted to the
        // main thread, has run. Near-simultaneous taps therefore produce a single call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All ten digit listeners call the same handler, and onNumberClick maps the key id
                // to its digit.
                target.onNumberClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.t9_key_1, "method 'onNumberClick'");
        key1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNumberClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.t9_key_2, "method 'onNumberClick'");
        key2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNumberClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.t9_key_3, "method 'onNumberClick'");
        key3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNumberClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.t9_key_4, "method 'onNumberClick'");
        key4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNumberClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.t9_key_5, "method 'onNumberClick'");
        key5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNumberClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.t9_key_6, "method 'onNumberClick'");
        key6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNumberClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.t9_key_7, "method 'onNumberClick'");
        key7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNumberClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.t9_key_8, "method 'onNumberClick'");
        key8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNumberClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.t9_key_9, "method 'onNumberClick'");
        key9View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNumberClick(p0);
            }
        });
        // The clear and backspace keys go to their own handlers instead of the digit handler.
        view = Utils.findRequiredView(source, R.id.t9_key_clear, "method 'onClearClick'");
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.t9_key_backspace, "method 'onBackSpaceClick'");
        backspaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackSpaceClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Rejects a second unbind, whose steps below would otherwise run on views that are already
        // null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the views, so the guard above rejects later calls even if a
        // step below throws.
        target = null;

        // Each listener is removed before its reference is dropped, so the key view no longer
        // holds the target through the anonymous listener that captured it.
        key0View.setOnClickListener(null);
        key0View = null;
        key1View.setOnClickListener(null);
        key1View = null;
        key2View.setOnClickListener(null);
        key2View = null;
        key3View.setOnClickListener(null);
        key3View = null;
        key4View.setOnClickListener(null);
        key4View = null;
        key5View.setOnClickListener(null);
        key5View = null;
        key6View.setOnClickListener(null);
        key6View = null;
        key7View.setOnClickListener(null);
        key7View = null;
        key8View.setOnClickListener(null);
        key8View = null;
        key9View.setOnClickListener(null);
        key9View = null;
        clearView.setOnClickListener(null);
        clearView = null;
        backspaceView.setOnClickListener(null);
        backspaceView = null;
    }
}
