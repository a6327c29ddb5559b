/*
 * Screen showing one mission. onCreate finds the mission whose id matches the missionId intent
 * extra in the configured mission list. It then fills in the icon, short title, a row of star
 * images and the instructions, or shows an unknown-mission toast when no id matches. Images are
 * loaded from the list's imageUrl joined to a file name with "/". initViews sets up the navigation
 * menu with the mission details title.
 */
package com.velnevio.mydefaultpname.missions;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.stsevents.R;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class MissionDetailsActivity extends BaseActivity {

    @BindView(R.id.mission_icon) ImageView missionIcon;
    @BindView(R.id.short_title) TextView shortTitle;
    @BindView(R.id.stars_holder) LinearLayout starHolder;
    @BindView(R.id.instructions) TextView instructions;

    public MissionDetailsActivity() {

		ImageOptions.Builder b = new ImageOptions.Builder();
		b.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
		b.cacheOnDisk(true);
		b.cacheInMemory(true);
        b.build();
	}

    @Override
    protected void initViews() {
        navigationMenu = MenuFactory.create(16, getConference());
        navigationMenu.setTitle(getString(R.string.mission_details));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mission_details);
        ButterKnife.bind(this);

        MissionJson missionJson = getConfigInfo().getMissions();
        Intent i = getIntent();
        // Without the extra, UNSET_INDEX (0) is used, so only a mission whose id is 0 would match.
        int missionId = i.getIntExtra("missionId", UNSET_INDEX);
        Mission currentMission = null;

        // Linear search in which the first mission with a matching id wins.
        for (Mission mission : missionJson.getMissions()){
            if (mission.getId() == missionId) {
                currentMission = mission;
                break;
            }
        }

        int padding = getResources().getDimensionPixelSize(R.dimen.double_spacer);
        int starHeight = getResources().getDimensionPixelSize(R.dimen.max_mission_star_height);

        if (currentMission == null) {
            DefaultValues.showToast(this, getString(R.string.unknown_mission));
        } else {
            // The icon URL is imageUrl + '/' + icon; for example, "img" and "a.png" give
            // "img/a.png".
            imageCache.loadImage(missionIcon, missionJson.getImageUrl() + '/' + currentMission.getIcon());
            shortTitle.setText(currentMission.getShortTitle());

            if (currentMission.getStars() > 0) {
                // Zero width with weight 1/stars shares the row equally: with 4 stars each gets
                // weight 0.25, a quarter of the width. The same params object is shared by every
                // star.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f / currentMission.getStars());

                for (int j = 0; j < currentMission.getStars(); j++) {
                    ImageView star = new ImageView(this);
                    star.setLayoutParams(lp);
                    star.setPadding(padding, padding, padding, padding);
                    star.setMaxHeight(starHeight);
                    // Every star shows the same starIcon image from the mission list.
                    imageCache.loadImage(star, missionJson.getImageUrl() + '/' + missionJson.getStarIcon());
                    starHolder.addView(star);
                }
            }

            instructions.setText(currentMission.getInstructions());
        }
    }

    /**
     * Fallback value read when the intent carries no missionId extra.
     */
    public static final int UNSET_INDEX = 0;


}
