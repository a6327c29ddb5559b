/*
 * Turns each leaderboard row into a list item: create casts the object to PlayerData, so any other
 * type throws ClassCastException. It then wraps the player in a PlayerListItem with this factory's
 * conference and layout id.
 */
package com.velnevio.mydefaultpname.tasks.players;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.ConferenceItemFactory;
import com.velnevio.mydefaultpname.listable.ListableItem;

public class PlayerListFactory extends ConferenceItemFactory {
    public PlayerListFactory(final Conference conference, int layoutId) {
        super(conference, layoutId);
    }

    @Override
    public ListableItem create(Object item) {
        PlayerData player = (PlayerData) item;
        return new PlayerListItem(player, conference, layoutId);
    }

}
