/*
 * Shows the entries of one title, picked by an id from the launching intent, in a vertical list
 * with a counter that numbers entries from the end of the list. The view model loads the entries
 * first and the rates second. The adapter is built when the rates arrive, using the entries saved
 * just before. A go-to dialog keeps a seek bar and a number field in step through a shared flag,
 * and on OK scrolls the list to the chosen entry.
 */
package com.ralvovia.porseman.views.selectedtitle;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvovia.porseman.R;
import com.ralvovia.porseman.data.Constants;
import com.ralvovia.porseman.data.TitleAdapter;
import com.ralvovia.porseman.data.model.TitleInfo;
import com.ralvovia.porseman.data.model.TitleItem;
import com.ralvovia.porseman.utils.InputFilterMinMax;

import java.util.List;

public class SelectedTitle extends AppCompatActivity {
    TextView noItem, titleName, pageNumber;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    TitleAdapter adapter;
    SelectedTitleViewModel viewModel;
    /**
     * Latest entries from the view model, stored so the rates observer can pass them to the
     * adapter.
     */
    List<TitleItem> titleItems;
    /**
     * Set by the seek bar listener just before it writes the number field, so the field's watcher
     * does not feed the same value back into the seek bar.
     */
    boolean changedProgrammatically;
    /**
     * Entry count cached when the adapter is built. It stays zero until the rates arrive, so
     * goToOnClick does nothing before then.
     */
    int itemsCount;

    ImageButton goTo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_title);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // add back arrow to toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_arrow_forward);
        Bundle extras = getIntent().getExtras();
        // When the key is absent, title id 1 is used.
        final int titleId = extras.getInt(Constants.TITLE_ID, 1);

        noItem = findViewById(R.id.no_item_txt);

        titleName = findViewById(R.id.title_name_tv);
        titleName.setText(TitleInfo.getTitleName(titleId));

        goTo = findViewById(R.id.goto_btn);
        pageNumber = findViewById(R.id.page_number);


        recyclerView = findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);



        SelectedTitleViewModelFactory factory = new SelectedTitleViewModelFactory(this, titleId);
        viewModel = ViewModelProviders.of(this, factory).get(SelectedTitleViewModel.class);

        // This observer only stores the list. The view model sets the items before it starts
        // loading rates, so titleItems is filled when the rates observer below runs.
        viewModel.getItems().observe(this, data -> titleItems = data);

        viewModel.getRates().observe(this, data -> {
            // A new adapter replaces the old one each time rates are emitted.
            adapter = new TitleAdapter(SelectedTitle.this, titleItems, data);
            recyclerView.setAdapter(adapter);
            itemsCount = adapter.getItemCount();

            if (itemsCount == 0) {
                noItem.setVisibility(View.VISIBLE);
            }
            // The counter starts at the full count, because position 0 is numbered itemsCount.
            pageNumber.setText(String.valueOf(itemsCount))
            ;

            // setOnScrollListener holds a single listener, so a later emission replaces this one
            // and does not stack listeners.
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int itemNumber = ((LinearLayoutManager) (recyclerView.getLayoutManager())).
                            findFirstVisibleItemPosition();
                    // Example: with 50 entries, first visible position 0 shows 50, position 10
                    // shows 40 and the last position, 49, shows 1.
                    pageNumber.setText(String.valueOf(itemsCount- itemNumber));
                }
            });
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home arrow acts as the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void goToOnClick(View v){
        // With no entries the seek bar max would be -1, so the dialog is not opened.
        if (itemsCount == 0) return;
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // The content view is passed only for layout params; attachToRoot is false and the dialog
        // attaches the view.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.seekbar_dialog,viewGroup, false);

        TextView itemsNumberTxt = dialogView.findViewById(R.id.items_number_txt);
        final EditText goToItemTxt = dialogView.findViewById(R.id.go_to_item_txt);
        final SeekBar seekBar = dialogView.findViewById(R.id.seek_bar);

        InputFilter filter = new InputFilterMinMax(adapter.getItemCount());

        itemsNumberTxt.setText(String.valueOf(adapter.getItemCount()));
        // Seek bar progress is zero-based and the field is one-based: with 50 entries, progress
        // runs 0 to 49 and the field shows 1 to 50.
        seekBar.setMax(adapter.getItemCount()-1);
        goToItemTxt.setFilters(new InputFilter[]{filter});

        goToItemTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!changedProgrammatically) { // if seekBarTxt changed by user touch
                    // An empty field maps to progress 0, the first entry.
                    if (s.length() == 0){
                        seekBar.setProgress(0);
                    } else {
                        // A typed number n sets progress n-1, so typing 10 gives progress 9.
                        seekBar.setProgress(Integer.valueOf(s.toString())-1);
                    }
                } else { // if seekBarTxt changed programmatically by scrolling
                    // The write came from the seek bar, so the flag is cleared and the progress is
                    // left alone.
                    changedProgrammatically = false;
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The flag is set whether or not the user moved the bar, since every progress
                // change rewrites the field.
                changedProgrammatically = true; // if seekBarTxt changed programmatically

                goToItemTxt.setText(String.valueOf(progress+1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setPositiveButton(R.string.ok, (dialog, id) -> {
            pageNumber.setText(String.valueOf(seekBar.getProgress()+1));
            // Positions count from the end, matching the scroll counter. Example: 50 entries,
            // progress 9 (entry 10) scrolls to position 40, and the counter shows 50-40 = 10.
            layoutManager.scrollToPositionWithOffset(adapter.getItemCount()-seekBar.getProgress()-1, 0); }
        );
        alertDialogBuilder.setNegativeButton(R.string.cancel, (dialog, id) -> dialog.dismiss());
        // Not cancelable, so only the two buttons close the dialog.
        alertDialogBuilder.setView(dialogView).setCancelable(false);
        alertDialogBuilder.create().show();


    }

}
