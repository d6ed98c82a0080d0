/*
 * Focuses the rename field and selects all its text, so typing replaces it. It then asks the input
 * method service to show the soft keyboard for that field. FileMenuClickListener posts it when a
 * rename starts.
 */
package app.downloads.ui;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class ShowKeyboardTask implements Runnable {
    public final CompletedDownloadsAdapter adapter;
    public final EditText nameField;

    public ShowKeyboardTask(CompletedDownloadsAdapter completedDownloadsAdapter, EditText editText) {
        this.adapter = completedDownloadsAdapter;
        this.nameField = editText;
    }

    @Override
    public void run() {
        this.nameField.requestFocusFromTouch();
        this.nameField.selectAll();
        ((InputMethodManager) this.adapter.context.getSystemService("input_method")).showSoftInput(this.nameField, 0);
    }
}
