/*
 * Feeds a RecyclerView a flat list that mixes header strings and Tag objects, showing each header
 * as a text row and each tag as a colored chip. loadTags fills items from the account's configured
 * booth tags, putting a translated header before each run of tags of one type, and stores the
 * incoming tag IDs in selectedTags. When rows are bound, getItemViewType picks the holder by
 * whether an entry is a Tag. ChipViewHolder colors a chip with its type's configured RGB when its
 * ID is in selectedTags, and gray otherwise. items and selectedTags are shared state read by every
 * bind, and loadTags itself calls no notify method.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.actions

import android.graphics.Color
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Tag
import com.velnevio.mydefaultpname.config.settings.UiProps
import com.velnevio.stsevents.R
import io.reactivex.rxjava3.subjects.PublishSubject
import org.json.JSONObject

class LeadActionsAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Mixed list where String entries are header labels and Tag entries are chips; the runtime
     * type of each entry alone decides its row layout through getItemViewType.
     */
    var items = ArrayList<Any>()
    val clickSubject = PublishSubject.create<Int>()
    var isClickEnabled = true
    var selectedPosition = 0
    /**
     * Tag IDs as strings, compared with Tag.tagID.toString() during bind; loadTags replaces this
     * list unless it returns 0 early.
     */
    var selectedTags = ArrayList<String>()

    // Looks up a custom label for the tag type in the lead retrieval JSON
    private fun translateLabel(oldLabel: String): String {
        // The lead retrieval JSON is parsed again on every call, and loadTags calls this at least
        // once per tag plus once for the first header, so n tags mean at least n+1 parses; invalid
        // JSON throws JSONException here.
        val lt = JSONObject(
            EventScribeApplication.getConfigInfo().leadRetrievalJson
        )
        // Falls back to the raw tag type when there is no labels object or no entry for this type,
        // e.g. labels {"Actions":"Follow-ups"} turns "Actions" into "Follow-ups" and leaves
        // "Products" as is.
        if (lt.has("labels")) {
            val labels = lt.get("labels") as JSONObject
            if (labels.has(oldLabel)) {
                return labels.getString(oldLabel)
            } else {
                return oldLabel
            }
        } else {
            return oldLabel
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        //*** Viewtype 1 = Header ***//
        //*** Viewtype 2 = Item One ***//

        when (viewType) {
            // Any view type other than 2 gets a header row, which matches getItemViewType
            // returning only 1 or 2.
            2 -> {
                val inflatedView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_action_chip_view, parent, false)
                return ChipViewHolder(inflatedView)
            }

            else -> {
                val inflatedView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_action_header_view, parent, false)
                return HeaderViewHolder(inflatedView)
            }
        }
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var headerText = itemView.findViewById<TextView>(R.id.item_action_header)
        fun bind(position: Int) {
            // selectedPosition is passed as the color int, so headers take whatever value that
            // field holds, 0 by default.
            headerText.setTextColor(selectedPosition)
            // Header entries are Strings, so toString() gives the translated label stored by
            // loadTags.
            headerText.text = items[position].toString()
        }
    }

    inner class ChipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var chipText = itemView.findViewById<TextView>(R.id.item_action_chip)

        private fun applyColors(
            drawable: GradientDrawable,
            position: Int,
            isClicked: Boolean
        ) {
            val colors: UiProps = EventScribeApplication.getConfigInfo().leadRetrieval.uiProps
            // Casts the entry to Tag, so this must only run for chip positions; a tag type outside
            // the three matched pairs leaves the drawable's color unchanged.
            val tagType = (items[position]as Tag).tagType

            when (tagType) {
                "Products", "Product" -> {
                    val color: String = colors.tagsProductBackground
                    // Configured colors are "r,g,b" strings; spaces are stripped so "12, 34, 56"
                    // becomes [12, 34, 56] for Color.rgb, while unselected chips of these types
                    // get the fixed gray 206,206,206.
                    val colorArray = if (isClicked) {
                         color.replace(" ", "").split(",")
                    } else {
                        "206,206,206".split(",")
                    }

                    drawable.setColor(
                        Color.rgb(
                            colorArray[0].toInt(),
                            colorArray[1].toInt(),
                            colorArray[2].toInt()
                        )
                    )
                }
                "Actions", "Action" -> {
                    val color = colors.tagsActionBackground
                    val colorArray = if (isClicked) {
                        color.replace(" ", "").split(",")
                    } else {
                        "206,206,206".split(",")
                    }

                    drawable.setColor(
                        Color.rgb(
                            colorArray[0].toInt(),
                            colorArray[1].toInt(),
                            colorArray[2].toInt()
                        )
                    )
                }
                "Qualifier", "Qualifiers" -> {
                    val color = colors.tagsQualifierBackground
                    val colorArray = if (isClicked) {
                        color.replace(" ", "").split(",")
                    } else {
                        "206,206,206".split(",")
                    }

                    drawable.setColor(
                        Color.rgb(
                            colorArray[0].toInt(),
                            colorArray[1].toInt(),
                            colorArray[2].toInt()
                        )
                    )

                }
            }
        }

        fun bind(position: Int) {
            chipText.text = (items[position] as Tag).tagText
            chipText.textAlignment = TextView.TEXT_ALIGNMENT_CENTER
            chipText.gravity = Gravity.CENTER

            // mutate() keeps the recolor on this chip's background instead of on state shared with
            // other drawables from the same resource; the background must be a StateListDrawable
            // or the cast throws.
            val listDrawable: StateListDrawable = chipText.background.mutate() as StateListDrawable
            val state = (listDrawable.constantState as DrawableContainer.DrawableContainerState)
            val children = state.children
            if (children != null &&  children.isNotEmpty()){
                // Only the first state's GradientDrawable is recolored; if the state list has no
                // children, the chip keeps its resource colors.
                val drawable: GradientDrawable = children[0] as GradientDrawable
                if (selectedTags.isNotEmpty()) {
                    // A chip is selected when its ID appears in selectedTags, so with an empty
                    // list every chip is unselected and gray.
                    if (selectedTags.contains((items[position] as Tag).tagID.toString())) {
                        chipText.isClickable = true
                        chipText.isSelected = true
                        applyColors(drawable, position, true)
                    } else {
                        chipText.isSelected = false
                        applyColors(drawable, position, false)
                    }
                } else {
                    chipText.isSelected = false
                    applyColors(drawable, position, false)
                }
            }

            // The listener is set only while isClickEnabled is true; TagClickListener receives
            // this adapter and the bound position.
            if (isClickEnabled){
                chipText.setOnClickListener(TagClickListener(this@LeadActionsAdapter, position))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ChipViewHolder -> holder.bind(position)
            is HeaderViewHolder -> holder.bind(position)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any non-Tag entry, in practice a header string, is type 1.
        return when (items[position]) {
            is Tag -> 2
            else -> 1
        }
    }

    /**
     * Adds the booth's tags, grouped under their type headers, to the items.
     * Returns 0 when clickable with no incoming tags, -1 when the booth has no tags, else 1.
     */
    fun loadTags(incomingTags: String, isClickable: Boolean): Int {
        var incomingTagList = ArrayList<String>()
        val tagsList: List<Tag>? =
            EventScribeApplication.getAccountDetails().leadJsonObject.leadRetrieval.tags

        // "12, 15" becomes ["12","15"] after removing spaces; input without a comma is kept whole
        // as a single entry, and an empty string gives an empty list.
        if (incomingTags.isNotEmpty() && incomingTags.contains(",")) {
            incomingTagList = ArrayList(incomingTags.replace(" ", "").split(","))
        } else if (incomingTags.isNotEmpty()) {
            incomingTagList.add(incomingTags)
        }

        // Nothing to show when clickable and no tags were passed in
        if (isClickable && incomingTagList.isEmpty()){
            return 0
        }
        // Stored before the tag check, so even the -1 path updates the selection used by later
        // binds.
        selectedTags = incomingTagList

        if (tagsList == null || tagsList.isEmpty()) {
            Toast.makeText(EventScribeApplication.getInstance(),"No Tags were setup for this booth", Toast.LENGTH_SHORT).show()
            return -1
        }

        // tempArrayList is the same list object as items, so every add and remove below changes
        // items directly; items is not cleared, and the index tracking below assumes it starts
        // empty so that this first header sits at index 0.
        val tempArrayList = items
        // Headers must be added first
        tempArrayList.add(translateLabel(tagsList[0].tagType))

        // Poor man's group by
        var i = 0
        // i holds the index of the last entry added. The test below opens a new group when that
        // entry is neither this type's header nor a Tag of this type, so only adjacent tags are
        // joined and a type that reappears later in tagsList gets a second header.
        for (rawTag in tagsList) {

            // A tag of a new type needs its own header
            if (translateLabel(rawTag.tagType) != tempArrayList[i].toString() &&
                !(tempArrayList[i] is Tag && rawTag.tagType == (tempArrayList[i] as Tag).tagType)
            ) {
                // In clickable mode only tags whose IDs were passed in are listed, and a header is
                // written only together with one of its kept tags.
                if (isClickable && incomingTagList.isNotEmpty()){
                    if (incomingTagList.contains(rawTag.tagID.toString())){
                        if (tempArrayList[i] is Tag){
                            //do nothing cause there's no header
                        } else {
                            // Only the opening header can lack a tag here, since later headers are
                            // added with their tag; e.g. [H0] at i=0 becomes [] with i=-1, then
                            // [H1, T] with i ending at 1.
                            tempArrayList.removeAt(i)
                            i = -1
                        }
                        tempArrayList.add(translateLabel(rawTag.tagType))
                        i++
                        tempArrayList.add(rawTag)
                    } else {
                        continue
                    }
                } else {
                    // Without filtering every tag is listed, so a new type adds its header and its
                    // tag and i moves up by two.
                    tempArrayList.add(translateLabel(rawTag.tagType))
                    i++
                    tempArrayList.add(rawTag)
                }
                i++

            } else {

                // Same group as the last entry, so only the tag is appended, subject to the same
                // ID filter.
                if (isClickable && incomingTagList.isNotEmpty()){
                    if (incomingTagList.contains(rawTag.tagID.toString())){
                        tempArrayList.add(rawTag)
                    } else {
                        continue
                    }
                } else {
                    tempArrayList.add(rawTag)
                }

                i++
                continue
            }
        }
        // One entry left means only the opening header survived because no tag matched; the method
        // still returns 1 in that case.
        if (tempArrayList.size == 1){
            // Only a header is left, so clear the list
             tempArrayList.clear()
        }
        return 1
    }

    /**
     * The id is the position, so it names a slot in the list, not a particular tag or header.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
