/*
 * Gates a menu item's click: an item that is not available now gets an availability dialog, and
 * otherwise the type code picks one of three access checks. Codes "53" and "80" need
 * hasLevelAccess, "54" needs hasLevelAccess and hasAccess, and any other code needs
 * hasSecondAccess and hasTierAccess. A passed check runs the granted listener only when
 * bypassAccess is set and otherwise shows the access message. A failed check shows the denied
 * message, and each message falls back to the generic access-level string. Messages are posted as
 * PopupData on the EventBus rather than drawn here.
 */
package com.velnevio.mydefaultpname.listeners;

import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.menu.AvailabilityHelper;
import com.velnevio.mydefaultpname.popups.PopupData;
import com.velnevio.stsevents.R;

import org.greenrobot.eventbus.EventBus;

import kotlin.Pair;

/**
 * A Click Listener that runs a user-input OnClickListener based on user
 * access level.
 * <p>
 * Valid Listener behavior is to call onClick(View v).
 */
public class MenuItemClickListener implements View.OnClickListener {

    /**
     * Constants
     */
    private final boolean hasAccess;
    /**
     * Selects the tier. It must not be null, because switching on a null String throws
     * NullPointerException.
     */
    private final String type;
    private final boolean hasLevelAccess;
    private final boolean hasTierAccess;
    private final boolean hasSecondAccess;
    /**
     * When false, even a granted click only shows a message and grantedListener is not called.
     */
    private final boolean bypassAccess;
    private final String accessMessage;
    private final String deniedMessage;

    private final View.OnClickListener grantedListener;
    /**
     * May be null, in which case availability is not checked and the click goes straight to the
     * tier switch.
     */
    private final AvailabilityHelper menuItem;
    /**
     * Passed to buildAvailabilityText to build this item's dialog text.
     */
    private final int menuIndex;


    /**
     * Constructor
     *
     * @param type
     * @param accessMessage
     * @param deniedMessage
     * @param hasAccess
     * @param hasLevelAccess
     * @param accessGrantedListener
     * @param menuItem
     * @param menuIndex
     */
    public MenuItemClickListener(final String type,
                                 final String accessMessage,
                                 final String deniedMessage,
                                 final boolean hasAccess,
                                 final boolean hasLevelAccess,
                                 final boolean hasTierAccess,
                                 final boolean hasSecondAccess,
                                 final boolean bypassAccess,
                                 final View.OnClickListener accessGrantedListener,
                                 final AvailabilityHelper menuItem,
                                 final int menuIndex) {
        this.type = type;
        this.accessMessage = accessMessage;
        this.deniedMessage = deniedMessage;
        this.hasAccess = hasAccess;
        this.hasLevelAccess = hasLevelAccess;
        this.hasTierAccess = hasTierAccess;
        this.hasSecondAccess = hasSecondAccess;
        this.bypassAccess = bypassAccess;
        this.grantedListener = accessGrantedListener;

        this.menuItem = menuItem;
        this.menuIndex = menuIndex;
    }

    /**
     * Posts a 2.5-second popup in the nav bar colors; a registered ActivityEventHandler turns it
     * into an IosToastActivity launch on the current activity.
     */
    private void showToast(String message) {
        EventBus.getDefault().post(new PopupData(
            message,
            2500L,
            EventScribeApplication.getConfigInfo().getNavBgColor(),
            EventScribeApplication.getConfigInfo().getNavFgColor()
        ));
    }

    private void handleFirstTier(View v) {

        // Both flags are needed. For example, hasLevelAccess true with hasAccess false lands in
        // the denied branch.
        if (hasLevelAccess && hasAccess) {
            if (bypassAccess) {
                grantedListener.onClick(v);
            } else if (DefaultValues.isNotEmpty(accessMessage)) {
                showToast(accessMessage);
            } else {
                showToast(
                    v.getContext().getString(
                        R.string.access_level_error_message));
            }
        } else {
            if (DefaultValues.isNotEmpty(deniedMessage)) {
                showToast(deniedMessage);

            } else {
                showToast(
                    v.getContext().getString(
                        R.string.access_level_error_message));
            }
        }

    }


    private void handleSecondTier(View v) {
        // This tier uses its own pair of flags; hasLevelAccess and hasAccess play no part here.
        if (hasSecondAccess && hasTierAccess) {
            if (bypassAccess) {
                grantedListener.onClick(v);
            } else if (DefaultValues.isNotEmpty(accessMessage)) {
                showToast(accessMessage);
            } else {
                showToast(v.getContext()
                    .getString(R.string.access_level_error_message));
            }
        } else {
            if (DefaultValues.isNotEmpty(deniedMessage)) {
                showToast(deniedMessage);

            } else {
                showToast(v.getContext()
                    .getString(R.string.access_level_error_message));
            }
        }
    }

    /**
     * @param v
     */
    private void handleDefaultTier(View v) {
        // The default tier ignores hasAccess and the tier flags and checks hasLevelAccess alone.
        if (hasLevelAccess) {
            if (bypassAccess) {
                grantedListener.onClick(v);
            } else if (DefaultValues.isNotEmpty(accessMessage)) {
                showToast(accessMessage);
            } else {
                showToast(v.getContext()
                    .getString(R.string.access_level_error_message));
            }

        } else {
            if (DefaultValues.isNotEmpty(deniedMessage)) {
                showToast(deniedMessage);
            } else {
                showToast(v.getContext()
                    .getString(R.string.access_level_error_message));
            }

        }
    }

    @Override
    public void onClick(View v) {

        if (menuItem != null) {
            if (!menuItem.isAvailableNow()) {
                Pair<String, String> labelAndContent =
                    menuItem.buildAvailabilityText(menuIndex);

                AlertDialog.Builder
                    dialogBuilder = new AlertDialog.Builder(
                    v.getContext()
                );

                // Centers the title by covering the whole label text with an alignment span.
                SpannableString titleSpan = new SpannableString(
                    labelAndContent.getFirst()
                );
                titleSpan.setSpan(
                    new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                    0,
                    titleSpan.length(),
                    0
                );

                dialogBuilder.setTitle(titleSpan);
                dialogBuilder.setMessage(labelAndContent.getSecond());
                dialogBuilder.setPositiveButton(android.R.string.ok,
                    DismissListener.INSTANCE);
                // No icon on the availability dialog.
                dialogBuilder.setIcon(null);

                AlertDialog dialog = dialogBuilder.show();

                // The message view is looked up after show(), once the dialog's views exist, so
                // the availability text can be centered.
                TextView mTextView =
                    (TextView) dialog.findViewById(android.R.id.message);
                mTextView.setGravity(Gravity.CENTER);
            } else {
                // Same dispatch as the null-menuItem branch below, reached only when the item is
                // available now.
                switch (type) {
                    case "53":
                    case "80":
                        handleDefaultTier(v);
                        break;

                    case "54":
                        handleFirstTier(v);
                        break;

                    default:
                        handleSecondTier(v);
                }
            }
        } else {
            // With no menuItem, the click is dispatched by type directly; for example, type "80"
            // goes to handleDefaultTier.
            switch (type) {
                case "53":
                case "80":
                    handleDefaultTier(v);
                    break;

                case "54":
                    handleFirstTier(v);
                    break;

                default:
                    handleSecondTier(v);
            }
        }
    }

}
