package com.velnevio.mydefaultpname.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnevio.mydefaultpname.MenuActivity;
import com.velnevio.mydefaultpname.WebviewActivity;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.stsevents.R;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.network.DataDownloader;
import com.velnevio.mydefaultpname.popups.PopupActivity;
import com.velnevio.stsevents.host.StandInRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.ConscryptMode;

import java.util.List;

@RunWith(StandInRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BrickWallActivityTest {

    @Test
    public void homeGridFromTheServerShowsTheEventsTilesAndATapOpensItsScreen() {
        Conference conference = HomeTestEvent.load();
        assertTrue(new DataDownloader(conference).download(23));

        HomeScreenGrid stored = new HomeScreenGridRepository(RuntimeEnvironment.getApplication())
                .findFirst(new QueryParams().addEqualFilter("appEventID", "2001"));
        assertEquals("Brickwall", stored.getGridType());
        assertEquals(18, stored.getWidgetsCollection().size());

        BrickWallActivity home = Robolectric.buildActivity(BrickWallActivity.class).setup().get();
        HomeTestEvent.await(() -> HomeTestEvent.texts(home).contains("Schedule"));
        List<String> texts = HomeTestEvent.texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("Schedule", "Presentations", "Speakers", "Exhibitors", "Search")));

        HomeTestEvent.tap(home, "Schedule");
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("menuId", 0));
    }

    static final String MENUS_JSON = "{\"imageUrl\":\"https://www.eventapp.example/upload/app/menus\",\"barColorRGBA\":\"#1E3A5F\","
            + "\"hsMenuBtns\":[{\"id\":\"1\",\"heading\":\"Messages\",\"action\":19},"
            + "{\"id\":\"2\",\"heading\":\"Website\",\"webLink\":\"https://www.eventapp.example/app/pages/venue.html\",\"externalLink\":false},"
            + "{\"id\":\"3\",\"heading\":\"Welcome\",\"popuptitle\":\"Welcome\",\"popupbody\":\"Doors open at 8.\",\"popupstyle\":0}]}";

    private static BrickWallActivity homeWithGrid(ConfigInfo config) {
        Conference conference = HomeTestEvent.load(config);
        assertTrue(new DataDownloader(conference).download(23));
        BrickWallActivity home = Robolectric.buildActivity(BrickWallActivity.class).setup().get();
        HomeTestEvent.await(() -> HomeTestEvent.texts(home).contains("Schedule"));
        return home;
    }

    @Test
    public void secondaryMenuButtonsFromTheConfigDoTheirActions() {
        ConfigInfo config = HomeTestEvent.config();
        config.setMenusJson(MENUS_JSON);
        BrickWallActivity home = homeWithGrid(config);
        LinearLayout bar = home.findViewById(R.id.secondary_menu_icons);
        assertEquals(3, bar.getChildCount());

        HomeTestEvent.tap(home, "Messages");
        assertEquals("com.velnevio.mydefaultpname.messages.MessageSearchActivity",
                Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        HomeTestEvent.tap(home, "Website");
        Intent web = Shadows.shadowOf(home).getNextStartedActivity();
        assertNotNull(String.valueOf(web), web.getComponent());
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        HomeTestEvent.tap(home, "Welcome");
        Intent popupIntent = Shadows.shadowOf(home).getNextStartedActivity();
        PopupActivity popup = Robolectric.buildActivity(PopupActivity.class, popupIntent).setup().get();
        assertTrue(HomeTestEvent.texts(popup).containsAll(List.of("Welcome", "Doors open at 8.")));
    }

    @Test
    public void stickyBannerShowsOneOfTheGridsBannersAndOpensItsLink() {
        BrickWallActivity home = homeWithGrid(HomeTestEvent.config());
        ImageView banner = home.findViewById(R.id.sticky_banner_iv);
        String shown = String.valueOf(banner.getContentDescription());
        assertTrue(shown, shown.equals("Gold sponsor") || shown.equals("Silver sponsor"));
        banner.performClick();
        Intent link = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), link.getComponent().getClassName());
    }
}
