/*
 * Shows one player in a leaderboard list. The title is first name and last name, the subhead is
 * points with a label taken from the conference's tasks text, the subtitle is pronouns, and the
 * photo URI serves as the icon. formatPosition wraps the rank in a coloured font tag when the
 * player's id equals the signed-in account's id.
 */
package com.velnevio.mydefaultpname.tasks.players;

import android.view.View;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.tasks.TaskStrings;

public class PlayerListItem  extends ListableItem {
    private PlayerData player = null;
    private String title = null;

    public PlayerListItem(PlayerData player, Conference conference, int layoutId) {
        super(conference, layoutId);
        this.player = player;
        // The points label is read once for each item, when it is built, and getSecondSubhead then
        // returns it unchanged.
        TaskStrings taskStrings = new TaskStrings(conference.getConfig().getTasksText());
        this.title = taskStrings.getField(TaskStrings.POINTS);
    }

    @Override
    public String getIconUrl() {
        return player.getPhotoUri();
    }

    @Override
    public String formatPosition(int position) {
        String pos = "";

        // highlight the current account's own position
        if (player.getId().equals(conference.getAccount().getAccountID())) {
            // Example: rank 3 for the account's own player becomes 3 inside a font tag with this
            // colour, while every other player gets the plain string "3".
            pos = "<font color='#f8d800'>" + position + "</font>";
        } else {
            pos = "" + position;
        }

        return pos;
    }

    @Override
    public boolean hasIcon() {
        return true;
    }

    @Override
    public int getIconVisibility() {
        // INVISIBLE hides the icon view but it still takes up its layout space.
        return View.INVISIBLE;
    }

    @Override
    public String getTitle2() {
        return player.getFirstName() + " " + player.getLastName();
    }

    @Override
    public boolean hasSubhead() { return true; }

    @Override
    public String getSubhead() { return player.getPoints(); }

    @Override
    public String getSecondSubhead() { return title; }

    @Override
    public String getSubtitle() {
        return player.getPronouns();
    }

}
