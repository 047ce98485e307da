/*
 * Lets the user search magazine texts for a word and open a hit. The keyboard's search action
 * clears old results and hides the keyboard, and for queries over two characters it asks
 * SearchViewModel to search; each results value builds a new ResultAdapter. Tapping a hit calls
 * onResultItemClick, which stores the magazine and title ids and asks the view model for that
 * title's text. The selected LiveData then starts Result with the text, the query word and both
 * ids.
 */
package com.ralvovia.porseman.views.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvovia.porseman.R;
import com.ralvovia.porseman.data.Constants;
import com.ralvovia.porseman.data.ResultAdapter;

public class Search extends AppCompatActivity implements ResultAdapter.MyCallBack, View.OnClickListener {

    EditText txtSearch;
    RecyclerView resultsList;
    TextView txtNotFound;
    ImageButton btnBack;

    InputMethodManager imm;
    SearchViewModel viewModel;
    String toSearch;
    int magId, titleId;
    ResultAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        init();

        viewModel = ViewModelProviders.of(this, new SearchViewModelFactory(this)).get(SearchViewModel.class);
        // A null list comes from clearList at the start of each search. An empty list means the
        // search ran and found nothing, and only that case shows the not-found text. Either way
        // the adapter is rebuilt with the new value.
        viewModel.getResults().observe(this, searchResult -> {

            if (searchResult != null) {
                if (searchResult.size() == 0) {
                    txtNotFound.setVisibility(View.VISIBLE);
                }
            }
            adapter = new ResultAdapter(this, searchResult, this);
            resultsList.setAdapter(adapter);
        });


        // magId and titleId come from the fields set in onResultItemClick, and toSearch is the
        // query of the last search, so the opened text highlights the word that found it.
        viewModel.getSelected().observe(this, selectedMag -> {
            Bundle bundle = new Bundle();
            bundle.putString("text", selectedMag);
            bundle.putString("word", toSearch);
            bundle.putInt(Constants.MAG_ID, magId);
            bundle.putInt(Constants.TITLE_ID, titleId);
            Intent intent = new Intent(Search.this, Result.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });


        btnBack.setOnClickListener(this);

        txtSearch.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Only the results observer ever makes the not-found text visible, so it is hidden
                // here before each new search.
                txtNotFound.setVisibility(View.INVISIBLE);
                viewModel.clearList();

                imm.hideSoftInputFromWindow(txtSearch.getWindowToken(), 0);

                toSearch = txtSearch.getText().toString().trim();
                // The trimmed query is kept in toSearch before the field is emptied. With "ab"
                // only the list is cleared; "abc" starts a search.
                txtSearch.setText("");
                if (toSearch.length() > 2)
                    viewModel.initSearch(toSearch);
                // Returning true marks the search action as consumed even when the query is too
                // short; other actions return false and keep their default handling.
                handled = true;
            }
            return handled;
        });
    }

    private void init() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        txtSearch = findViewById(R.id.search_text);
        resultsList = findViewById(R.id.result_tv);
        resultsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        txtNotFound = findViewById(R.id.not_found_text);
        btnBack = findViewById(R.id.home_btn);
    }

    @Override
    public void onResultItemClick(int magId, int titleId) {
        this.magId = magId;
        this.titleId = titleId;
        viewModel.getResultText(magId, titleId);
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }
}
