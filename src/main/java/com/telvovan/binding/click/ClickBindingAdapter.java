/*
 * Data binding adapter for the bindOnClick attribute. It replaces the view's click listener with
 * one that first reports each click to VdsAgent, then runs the command's no-argument execute(),
 * and ignores a null command.
 */
package com.telvovan.binding.click;

import android.databinding.BindingAdapter;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.telvovan.command.ActionCommand;

public final class ClickBindingAdapter {
    @BindingAdapter(value = "bindOnClick")
    public static void bindOnClick(View view, ActionCommand command) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (command != null) {
                    command.execute();
                }
            }
        });
    }
}
