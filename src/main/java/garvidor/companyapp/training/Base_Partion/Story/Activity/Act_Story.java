/*
 * Steps through a parcelled story list with one index, pos, that the tap handler, the vote button
 * and showStory share. onCreate reads the list and the start index from the intent and draws the
 * first story; each tap then moves pos on and calls showStory again, which is the one place pos is
 * range-checked.
 */
package garvidor.companyapp.training.Base_Partion.Story.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Story;
import garvidor.companyapp.training.Base_Partion.Story.Dialog.Dialog_Vote;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

/**
 * Shows the home stories one by one from extra "pos"; a tap goes to the next, after the last it
 * closes. Every story shown is marked watched in the story table, so the home ring refreshes.
 * "امتیاز" opens Dialog_Vote for the story on screen.
 */
public class Act_Story extends AppCompatActivity {

    public ImageView storyImage;
    public TextView countText;

    private List<Obj_Story> stories;
    private int pos;
    private ClsSharedPreference sharedPreference;
    private DbAdapter dbAdapter;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its interceptors act on the views this
        // screen inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story);
        _bindViews();
        sharedPreference = new ClsSharedPreference(this);
        dbAdapter = new DbAdapter(this);
        stories = getIntent().getParcelableArrayListExtra("stories");
        // A missing extra becomes an empty list, so showStory closes the screen at once instead of
        // failing on size().
        if (stories == null) stories = new ArrayList<>();
        pos = getIntent().getIntExtra("pos", 0);
        showStory();
    }

    private void _bindViews() {
        storyImage = findViewById(R.id.iv_story);
        countText = findViewById(R.id.tv_count);
        storyImage.setOnClickListener(v -> {
            pos++;
            showStory();
        });
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // pos is read when the button is tapped, so the vote goes to the story on screen at that
        // moment; only product_uuid is sent, so Dialog_Vote reads its "id" extra as 0.
        findViewById(R.id.tv_vote).setOnClickListener(v -> startActivity(new Intent(this, Dialog_Vote.class)
                .putExtra("product_uuid", stories.get(pos).getUuid())));
    }

    private void showStory() {
        // Example: with 3 stories, a tap on the third makes pos 3, which equals size, so the
        // screen finishes.
        if (pos < 0 || pos >= stories.size()) {
            finish();
            return;
        }
        Obj_Story story = stories.get(pos);
        // The counter is one-based: pos 0 of 3 stories reads "1/3".
        countText.setText((pos + 1) + "/" + stories.size());
        Glide.with(this).load(sharedPreference.get_file_url() + story.getImgPath())
                .placeholder(R.drawable.ic_placholder_large).into(storyImage);
        // The adapter is opened and closed around the single update, so no connection stays open
        // between taps.
        dbAdapter.open();
        dbAdapter.UPDATE_Story_watch(story.getUuid());
        dbAdapter.close();
        // Set after each story shown, including one that was already watched.
        sharedPreference.set_Story_watch(true);
    }
}
