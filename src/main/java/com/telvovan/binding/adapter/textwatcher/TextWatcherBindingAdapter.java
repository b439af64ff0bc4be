/*
 * Turns up to three commands into one TextWatcher on an EditText, and each command receives the
 * field's text as a String. The static WATCHERS map remembers the watcher added to each field, so
 * the next binding of the same field first removes that watcher. Without this, rebinding would
 * stack watchers and old commands would keep firing.
 */
package com.telvovan.binding.adapter.textwatcher;

import android.databinding.BindingAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.telvovan.command.ActionCommand;

import java.util.Map;
import java.util.WeakHashMap;

public final class TextWatcherBindingAdapter {
    /**
     * Weak keys let a field that is no longer referenced elsewhere drop out of the map instead of
     * being kept alive by it.
     */
    private static final Map<EditText, TextWatcher> WATCHERS = new WeakHashMap<>();
    /**
     * Each command, when set, gets the field's text: before, on and after each change.
     */
    @BindingAdapter(value = {"beforeTextChangedCommand", "onTextChangedCommand", "afterTextChangedCommand"}, requireAll = false)
    public static void addTextChangedListener(EditText editText, final ActionCommand<String> beforeTextChangedCommand,
                                              final ActionCommand<String> onTextChangedCommand,
                                              final ActionCommand<String> afterTextChangedCommand) {
        TextWatcher oldWatcher = WATCHERS.get(editText);
        if (oldWatcher != null) {
            editText.removeTextChangedListener(oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (beforeTextChangedCommand != null) {
                    // beforeTextChanged receives the text as it was before the edit, so this
                    // command gets the old text, while the onTextChanged and afterTextChanged
                    // commands get the new text.
                    beforeTextChangedCommand.execute(s.toString());
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onTextChangedCommand != null) {
                    onTextChangedCommand.execute(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (afterTextChangedCommand != null) {
                    afterTextChangedCommand.execute(s.toString());
                }
            }
        };
        editText.addTextChangedListener(watcher);
        WATCHERS.put(editText, watcher);
    }
}
