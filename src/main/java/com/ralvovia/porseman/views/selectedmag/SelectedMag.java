/*
 * Shows one magazine title by title: each title's text and image, the user's own rating and the
 * average of others' ratings. The user can page through the titles and rate them. Data arrives
 * through SelectedMagViewModel LiveData. Titles build titleIndices and show the first page, and
 * the two rating lists fill per-title arrays. currentPage indexes titleIndices, whose entries are
 * title slots counted from 0 and so are one less than title ids. A changed rating is sent through
 * regRate when the page is left or the up arrow is pressed.
 */
package com.ralvovia.porseman.views.selectedmag;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.ralvovia.porseman.R;
import com.ralvovia.porseman.data.Constants;
import com.ralvovia.porseman.data.model.Image;
import com.ralvovia.porseman.data.model.Title;
import com.ralvovia.porseman.data.model.TitleInfo;

import java.util.ArrayList;

public class SelectedMag extends AppCompatActivity {

    TextView textView, titleName;
    LinearLayout before, next, progressBar;
    ImageView imageView;
    Image magImages;
    Title magTitles;
    ScrollView scrollView;
    RatingBar ratingView, ratingBar;
    TextView scorerView;
    /**
     * currentPage is a position in titleIndices, not a title slot: with titles only in slots 0, 2
     * and 5, page 1 shows slot 2, which is title id 3.
     */
    private int currentPage = 0;
    private int magId;
    /**
     * Filled, in slot order, from the non-null entries of the titles array; every page lookup goes
     * through it.
     */
    ArrayList<Integer> titleIndices = new ArrayList<>();

    /**
     * These three arrays are indexed by title id minus 1 and stay 0 for titles with no rating row.
     */
    int[] myRates = new int[TitleInfo.NUMBER];
    int[] othersRates = new int[TitleInfo.NUMBER];
    int[] scorers = new int[TitleInfo.NUMBER];

    private int lastRate;
    private SelectedMagViewModel viewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_mag);

        imageView = findViewById(R.id.title_image);
        final TextView toolbarTitle = findViewById(R.id.toolbar_title);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_arrow_forward);

        init();

        magId = getIntent().getIntExtra(Constants.MAG_ID, 1);

        viewModel = ViewModelProviders.of(this, new SelectedMagViewModelFactory(this, magId)).get(SelectedMagViewModel.class);

        // message carries a string resource id, which makeText resolves to text.
        viewModel.getMessage().observe(this, integer -> Toast.makeText(this, integer, Toast.LENGTH_SHORT).show());

        viewModel.getConnecting().observe(this, aBoolean -> {
            if (aBoolean) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        });


        // magImages must be set before titles arrive, because firstSubjectInit decodes the first
        // page's image; the view model starts the image task before the title task.
        viewModel.getMagazineImages().observe(this, image -> magImages = image);

        viewModel.getMagazineTitles().observe(this, title -> {

            toolbarTitle.append(Integer.toString(magId));
            // Titles absent from this magazine are null slots; only the present ones become pages.
            for (int i = 0; i < title.getAllTitles().length; i++) {
                if (title.getAllTitles()[i] != null)
                    titleIndices.add(i);
            }
            magTitles = title;

            firstSubjectInit();  // have to load the first title here!!!!
        });

        viewModel.getOthersRates().observe(this, rates -> {

            for (int k = 0; k < TitleInfo.NUMBER; k++) {

                for (int j = 0; j < rates.size(); j++) {
                    if (rates.get(j).getTitleId() == k + 1) {
                        // The average uses integer division, so 14 points from 4 scorers shows 3.
                        // A title with no row keeps 0 and shows (0) scorers.
                        othersRates[k] = rates.get(j).getPoints() / rates.get(j).getScorer();
                        scorers[k] = rates.get(j).getScorer();
                    }
                }
            }
            // Both rating observers index titleIndices, so they rely on titles having been
            // delivered first, which the view model's task order gives.
            ratingView.setRating(othersRates[titleIndices.get(currentPage)]);
            scorerView.setText(String.format("(%d)", scorers[titleIndices.get(currentPage)]));
        });


        viewModel.getMyRates().observe(this, myRate -> {

            for (int k = 0; k < TitleInfo.NUMBER; k++) {

                for (int j = 0; j < myRate.size(); j++) {
                    if (myRate.get(j).getTitleId() == k + 1) {
                        myRates[k] = myRate.get(j).getPoint();
                    }
                }
            }

            // lastRate is the stored rating of the shown title. onClick and the up arrow compare
            // the bar against it to detect a change.
            lastRate = myRates[titleIndices.get(currentPage)];

            ratingBar.setRating(myRates[titleIndices.get(currentPage)]);
        });
    }

    void init() {
        textView = findViewById(R.id.text_tv);
        titleName = findViewById(R.id.mag_title);
        before = findViewById(R.id.before_page_btn);
        next = findViewById(R.id.next_page_btn);
        progressBar = findViewById(R.id.progress_bar);
        scrollView = findViewById(R.id.scroll_view);
        ratingBar = findViewById(R.id.ratingBar);
        ratingView = findViewById(R.id.score_view);
        scorerView = findViewById(R.id.scorers_view);

        // Once the shown title has a stored rating, dragging the bar to 0 snaps it back to 1, so a
        // saved rating can be changed but not cleared.
        ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> {
            if (lastRate > 0 && rating == 0) {
                ratingBar1.setRating(1);
            }
        });
    }


    void firstSubjectInit() {
        // titleIndices.get(0) is the first present slot, and that slot plus 1 is the id
        // TitleInfo.getTitleName expects.
        textView.setText(Html.fromHtml(magTitles.getAllTitles()[titleIndices.get(0)]));
        titleName.setText(TitleInfo.getTitleName(titleIndices.get(0) + 1));
        imageView.setImageBitmap(BitmapFactory.decodeByteArray(magImages.getAllImages()[titleIndices.get(0)], 0, magImages.getAllImages()[titleIndices.get(0)].length));
        scrollView.scrollTo(0, 0);
        // With one title there is no next page to turn to.
        if (titleIndices.size() == 1)
            next.setVisibility(View.GONE);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {

            // A changed rating is sent before leaving. Going from 0 to 4 sends the last argument
            // as 1, marking a first rating; going from 3 to 5 sends 0.
            if (lastRate != ratingBar.getRating()) {
                if (lastRate == 0)
                    viewModel.regRate(magId, titleIndices.get(currentPage) + 1, lastRate, (int) ratingBar.getRating(), 1);
                else
                    viewModel.regRate(magId, titleIndices.get(currentPage) + 1, lastRate, (int) ratingBar.getRating(), 0);
            }
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @SuppressLint("SetTextI18n")
    public void onClick(View view) {

        // The rating is saved for the page being left, before currentPage moves, so the title id
        // comes from the old index.
        if (lastRate != ratingBar.getRating()) {

            if (lastRate == 0)
                viewModel.regRate(magId, titleIndices.get(currentPage) + 1, lastRate, (int) ratingBar.getRating(), 1);
            else
                viewModel.regRate(magId, titleIndices.get(currentPage) + 1, lastRate, (int) ratingBar.getRating(), 0);
        }

        switch (view.getId()) {

            case R.id.before_page_btn:
                // With 4 titles (pages 0 to 3), leaving page 1 hides before, and leaving page 3
                // shows next again. With 2 titles, leaving page 1 does both.
                if (currentPage == 1)
                    before.setVisibility(View.GONE);
                if (currentPage == (titleIndices.size() - 1))
                    next.setVisibility(View.VISIBLE);
                currentPage--;
                break;
            case R.id.next_page_btn:
                // With 4 titles, going from page 2 to 3 hides next, and leaving page 0 shows
                // before. With 2 titles, leaving page 0 does both.
                if (currentPage == (titleIndices.size() - 2))
                    next.setVisibility(View.GONE);
                if (currentPage == 0)
                    before.setVisibility(View.VISIBLE);
                currentPage++;
                break;
        }
        // The new page is rebuilt from the stored arrays. lastRate and the bar take the saved
        // rating of the new title, so the change check starts fresh there.
        scrollView.scrollTo(0, 0);
        imageView.setImageBitmap(BitmapFactory.decodeByteArray(magImages.getAllImages()[titleIndices.get(currentPage)], 0, magImages.getAllImages()[titleIndices.get(currentPage)].length));

        titleName.setText(TitleInfo.getTitleName(titleIndices.get(currentPage) + 1));
        textView.setText(Html.fromHtml(magTitles.getAllTitles()[titleIndices.get(currentPage)]));
        lastRate = myRates[titleIndices.get(currentPage)];
        ratingBar.setRating(myRates[titleIndices.get(currentPage)]);
        ratingView.setRating(othersRates[titleIndices.get(currentPage)]);
        scorerView.setText(String.format("(%d)", scorers[titleIndices.get(currentPage)]));
    }

    public void downloadPdf(View view) {
        // Opens the magazine's PDF, named by magId, in whatever app handles ACTION_VIEW for the
        // resulting URI.
        Uri uri = Uri.parse("https://magazine.example/porseman/pdf/" + magId + ".pdf");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
