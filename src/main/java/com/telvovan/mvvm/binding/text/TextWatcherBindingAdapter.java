/*
 * Data binding adapter whose only work is passing the three optional text-change commands to
 * addTextChangedListener in the textwatcher package.
 */
package com.telvovan.mvvm.binding.text;

import android.databinding.BindingAdapter;
import android.widget.EditText;

import com.telvovan.command.ActionCommand;

/**
 * Same text-change commands as binding.adapter.textwatcher.TextWatcherBindingAdapter.
 */
public final class TextWatcherBindingAdapter {
    /**
     * requireAll false lets a layout set any subset of the three attributes; any attribute left
     * unset arrives here as null.
     */
    @BindingAdapter(value = {"beforeTextChangedCommand", "onTextChangedCommand", "afterTextChangedCommand"}, requireAll = false)
    public static void bindTextChanged(EditText editText, ActionCommand<String> beforeTextChangedCommand,
                          ActionCommand<String> onTextChangedCommand, ActionCommand<String> afterTextChangedCommand) {
        com.telvovan.binding.adapter.textwatcher.TextWatcherBindingAdapter.addTextChangedListener(editText,
                beforeTextChangedCommand, onTextChangedCommand, afterTextChangedCommand);
    }

    /**
     * Unannotated alias for calls from code, with the same arguments and effect as
     * bindTextChanged.
     */
    public static void bindTextChangedCommands(EditText editText, ActionCommand<String> beforeTextChangedCommand,
                          ActionCommand<String> onTextChangedCommand, ActionCommand<String> afterTextChangedCommand) {
        bindTextChanged(editText, beforeTextChangedCommand, onTextChangedCommand, afterTextChangedCommand);
    }
}
