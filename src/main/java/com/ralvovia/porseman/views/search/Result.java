/*
 * Shows the full text of one search hit with the searched word colored and scrolled into view.
 * onCreate reads the magazine id, title id, word and HTML text from the launching intent's extras.
 * It wraps each occurrence of the word in a font tag and renders the text through Html.fromHtml.
 * Once the text view has a layout, it scrolls to the line holding the first occurrence. The
 * toolbar's up arrow goes back.
 */
package com.ralvovia.porseman.views.search;

import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralvovia.porseman.R;
import com.ralvovia.porseman.data.Constants;
import com.ralvovia.porseman.data.model.TitleInfo;

public class Result extends AppCompatActivity {

    TextView magIdTV, titleTV, textTV;
    ScrollView scrollView;
    ImageView imageView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_arrow_forward);

        textTV = findViewById(R.id.result_text_tv);
        magIdTV = findViewById(R.id.mag_num_tv);
        titleTV = findViewById(R.id.title_name);
        scrollView = findViewById(R.id.scroll_view);
        imageView = findViewById(R.id.image_container);


        Bundle bundle = getIntent().getExtras();

        int magId = bundle.getInt(Constants.MAG_ID);
        int titleId = bundle.getInt(Constants.TITLE_ID);
        String word = bundle.getString("word");
        String text = bundle.getString("text");

        if (word != null) {
            // String.replace swaps every literal, case-sensitive occurrence, so in "the sun, the
            // sun" both copies of "sun" are wrapped.
            text = text.replace(word, "<font color=\"#ac4f3d\">" + word + "</font>");
        }

        // The offset is taken from the rendered text, not the HTML, because tags shift positions:
        // in "<b>a</b> sun" the raw index of "sun" is 9 but the displayed one is 2.
        final int wordIndex = Html.fromHtml(text).toString().indexOf(word);


        // Shows the app name, two spaces, then the magazine number.
        magIdTV.setText(String.format("%s  %d", getString(R.string.app_name), magId));
        titleTV.setText(TitleInfo.getTitleName(titleId));
        textTV.setText(Html.fromHtml(text));

        // getLayout has nothing to return until the view is measured, so the scroll waits for a
        // global layout pass. getLineForOffset maps the character offset to its line, and
        // getLineTop gives that line's pixel y for scrollTo.
        textTV.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Layout layout = textTV.getLayout();
            scrollView.scrollTo(0, layout.getLineTop(layout.getLineForOffset(wordIndex)));
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
