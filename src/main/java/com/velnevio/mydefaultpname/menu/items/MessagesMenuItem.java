/*
 * Messages item, a CustomMenuItem rather than a secondary one, that acts two ways depending on
 * whether a menu callback is set. With one, a click passes the code "19" to it, and the item is
 * disabled unless the account's share flag is truthy. Without one, a click opens message search
 * and the item is never disabled.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public class MessagesMenuItem extends CustomMenuItem {

    @Override
    protected CharSequence getLabel(Context context) {
        return (context.getResources().getString(R.string.messages));
    }

    @Override
    public int getIconResId() {
        // The ic_messages icon is used only when a button is set and the label equals the messages
        // string, ignoring case.
        if (button != null && getLabelText().equalsIgnoreCase(context.getString(R.string.messages))) {
            return R.drawable.ic_messages;
        } else {
            return R.drawable.menu2iconmessages;
        }
    }

    @Override
    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (menuCallback != null) {
                    menuCallback.onResult("19");
                } else {
                    ActivityNavigator.openMessageSearch(view.getContext());
                }
            }
        };
    }

    @Override
    public boolean isDisabled() {
        // account must be non-null whenever menuCallback is set, since the && only reaches it
        // then.
        return menuCallback != null && !EventUtils.isTruthyString(account.getAccountShareFlag());
    }

}
