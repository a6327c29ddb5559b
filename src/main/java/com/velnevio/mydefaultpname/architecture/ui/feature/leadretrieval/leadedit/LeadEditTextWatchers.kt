/*
 * SaveButtonTextWatcher ignores the before and during callbacks and acts only once an edit is
 * applied, so the visibility check reads the field's new text. The fifteen per-field subclasses
 * add no code; to change one field's behaviour, override afterTextChanged in its subclass, which
 * Kotlin allows because an override in an open class stays open.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit

import android.text.Editable
import android.text.TextWatcher

/**
 * Each field of the lead edit form re-checks, after every edit, whether the Save button shows.
 */
open class SaveButtonTextWatcher(private val activity: LeadEditActivity) : TextWatcher {
    /**
     * Empty: only the finished text matters, not the change details.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Runs on every edit, including programmatic setText calls, so filling the form in code also
     * triggers the check.
     */
    override fun afterTextChanged(s: Editable?) {
        activity.updateSaveButtonVisibility()
    }
}

class FirstNameTextWatcher(activity: LeadEditActivity) : SaveButtonTextWatcher(activity)
class LastNameTextWatcher(activity: LeadEditActivity) : SaveButtonTextWatcher(activity)
class PronounsTextWatcher(activity: LeadEditActivity) : SaveButtonTextWatcher(activity)
class PositionTextWatcher(activity: LeadEditActivity) : SaveButtonTextWatcher(activity)
class OrganizationTextWatcher(activity: LeadEditActivity) : SaveButtonTextWatcher(activity)
class WebsiteTextWatcher(activity: LeadEditActivity) : SaveButtonTextWatcher(activity)
class CityTextWatcher(activity: LeadEditActivity) : SaveButtonTextWatcher(activity)
class StateTextWatcher(activity: LeadEditActivity) : SaveButtonTextWatcher(activity)
class CountryTextWatcher(activity: LeadEditActivity) : SaveButtonTextWatcher(activity)
class CellPhoneTextWatcher(activity: LeadEditActivity) : SaveButtonTextWatcher(activity)
class OfficePhoneTextWatcher(activity: LeadEditActivity) : SaveButtonTextWatcher(activity)
class EmailTextWatcher(activity: LeadEditActivity) : SaveButtonTextWatcher(activity)
class TwitterTextWatcher(activity: LeadEditActivity) : SaveButtonTextWatcher(activity)
class LinkedInTextWatcher(activity: LeadEditActivity) : SaveButtonTextWatcher(activity)
class BioTextWatcher(activity: LeadEditActivity) : SaveButtonTextWatcher(activity)
