// Stand-in for AppCompat's SearchView: a text box whose typing and submit go to the query listener.
package androidx.appcompat.widget;

import android.app.SearchableInfo;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SearchView extends LinearLayout {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    final EditText queryText;
    SearchableInfo searchable;
    OnQueryTextListener listener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        queryText = new EditText(context);
        queryText.setSingleLine(true);
        queryText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(queryText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        queryText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        queryText.setOnEditorActionListener((v, actionId, event) -> {
            submit();
            return true;
        });
    }

    public void setSearchableInfo(SearchableInfo searchable) {
        this.searchable = searchable;
        if (searchable != null && searchable.getHintId() != 0) {
            queryText.setHint(getContext().getString(searchable.getHintId()));
        }
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    /** Sets the text (the listener hears the change) and submits it when asked. */
    public void setQuery(CharSequence query, boolean submit) {
        queryText.setText(query);
        if (submit) {
            submit();
        }
    }

    /**
     * Passes any text, even empty, to the listener and does nothing more; AppCompat's SearchView
     * ignores a blank query and launches the searchable activity when the listener returns false.
     */
    void submit() {
        if (listener != null) {
            listener.onQueryTextSubmit(queryText.getText().toString());
        }
    }
}
