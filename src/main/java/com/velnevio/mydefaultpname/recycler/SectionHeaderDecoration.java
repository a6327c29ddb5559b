package com.velnevio.mydefaultpname.recycler;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

import com.velnevio.stsevents.R;

import java.util.List;

/**
 * RecyclerView.ItemDecoration that adds sticky section header to the top of each section of the list.
 * Supports only vertically scrolling list.
 */
public class SectionHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Height reserved above a section's first item; the same value is used as draw offset by the
     * public constructors.
     */
    private final int headerHeight;
    private final int headerOffset;
    private final boolean sticky;
    private final int backgroundColor;
    private final int textColor;
    private View headerView;
    private TextView headerText;
    /**
     * Stays null until setSections; no headers are reserved or drawn before then.
     */
    private List<Section> sections;

    /**
     * Creates a header decoration with black headers and white text.
     *
     * @param headerOffset height of the header, also used as its offset above the first item of its section.
     * @param sticky       True if we should keep section header pinned on top as long as its section is visible on the screen.
     */
    public SectionHeaderDecoration(int headerOffset, boolean sticky) {
        this.headerHeight = headerOffset;
        this.headerOffset = headerOffset;
        this.sticky = sticky;
        this.backgroundColor = Color.BLACK;
        this.textColor = Color.WHITE;
    }

    /**
     * Creates default implementation of sticky header decoration
     *
     * @param headerOffset         height of the header, also used as its offset above the first item of its section.
     * @param sticky               True if we should keep section header pinned on top as long as its section is visible on the screen.
     *                             If this param is set to false we will scroll current section header out of the screen as we scroll list items.
     * @param backgroundColor      header background color
     * @param textColor            header text color
     */
    public SectionHeaderDecoration(int headerOffset, boolean sticky, @ColorInt int backgroundColor, @ColorInt int textColor) {
        this.headerHeight = headerOffset;
        this.headerOffset = headerOffset;
        this.sticky = sticky;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    /**
     * Builder leaves headerOffset at 0 unless set, so headers draw at the child's top while space
     * is still reserved above it.
     */
    SectionHeaderDecoration(Builder builder) {
        headerHeight = builder.headerHeight;
        headerOffset = builder.headerOffset;
        sticky = builder.sticky;
        backgroundColor = builder.backgroundColor;
        textColor = builder.textColor;
    }

    /**
     * Reserves headerHeight above an item only when its Section says to show a header; positions
     * outside sections get no space.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        // Reset first because RecyclerView reuses outRect between calls.
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        if (sections != null && position >= 0 && position < sections.size() && sections.get(position).isShowHeader()) {
            outRect.top = headerHeight;
        }
    }

    // Draws each section's header above the first visible item of that section.
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {


        // Header view is inflated and measured once, lazily, with the parent's size at first draw;
        // later size changes do not re-measure it.
        if (headerView == null) {
            headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_section_header, parent, false);
            headerText = (TextView) headerView.findViewById(R.id.section_header_tv);
            headerView.setBackground(new ColorDrawable(backgroundColor));
            headerText.setTextColor(textColor);
            fixLayoutSize(headerText, parent);
        }
        if (sections == null) {
            return;
        }

        // Starts as "" so the first visible child always draws a header unless its title is also
        // empty and not flagged.
        CharSequence previousHeader = "";
        final int count = parent.getChildCount();
        for (int layoutPos = 0; layoutPos < count; layoutPos++) {
            final View child = parent.getChildAt(layoutPos);
            final int adapterPos = parent.getChildAdapterPosition(child);
            if (adapterPos >= 0 && adapterPos < sections.size()) {
                final CharSequence title = sections.get(adapterPos).getTitle();
                // One shared view is re-texted and drawn per section, so its text must be set
                // right before each draw.
                headerText.setText(title);
                // Also draws for the topmost visible child of a section even when its flag is
                // false, which gives the pinned header.
                if (!previousHeader.equals(title) || sections.get(adapterPos).isShowHeader()) {
                    drawHeader(c, child, headerView);
                    previousHeader = title;
                }
            }
        }
    }

    private void drawHeader(Canvas c, View child, View headerView) {
        //noinspection UnnecessaryLocalVariable
        final View header = headerView;
        // save/restore keeps the translation from leaking into later drawing.
        c.save();
        if (sticky) {
            // Clamped at 0 so a header pinned above the first visible child stays at the list's
            // top instead of scrolling off.
            c.translate(0, Math.max(0, child.getTop() - headerOffset));
        } else {
            c.translate(0, child.getTop() - headerOffset);
        }
        header.draw(c);
        c.restore();
    }

    /**
     * Headers are never attached to the RecyclerView, so they must be measured and laid out by
     * hand before draw will render them.
     */
    private void fixLayoutSize(View view, ViewGroup parent) {

        // Specs for parent (RecyclerView)
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.EXACTLY);

        // Specs for children (headers)
        final int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams().width);
        final int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), view.getLayoutParams().height);

        view.measure(childWidthSpec, childHeightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Call with a new list whenever the adapter's data changes; a stale list mismatches positions.
     */
    public void setSections(List<Section> sections) {
        this.sections = sections;
    }

    /**
     * Sticky defaults to true and colors to black on white; headerOffset defaults to 0.
     */
    public static final class Builder {

        private final int headerHeight;
        private int headerOffset;
        private boolean sticky = true;
        @ColorInt
        private int backgroundColor = Color.BLACK;
        @ColorInt
        private int textColor = Color.WHITE;

        public Builder(int headerHeight) {
            this.headerHeight = headerHeight;
        }

        public Builder setHeaderOffset(int offset) {
            this.headerOffset = offset;
            return this;
        }

        /**
         * @param sticky If set to true section header will be pinned on top of the list as long as its section is visible on the screen.
         *               If set to false then the section header will be scrolling along with the first item in the section
         * @return builder
         */
        public Builder setSticky(boolean sticky) {
            this.sticky = sticky;
            return this;
        }



        public SectionHeaderDecoration build() {
            return new SectionHeaderDecoration(this);
        }

        public Builder setBackgroundColor(@ColorInt int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setTextColor(@ColorInt int textColor) {
            this.textColor = textColor;
            return this;
        }
    }

    public static class Section {
        private final CharSequence title;
        private final boolean showHeader;

        public Section(CharSequence title, boolean showHeader) {
            this.title = title;
            this.showHeader = showHeader;
        }

        public CharSequence getTitle() {
            return title;
        }

        public boolean isShowHeader() {
            return showHeader;
        }
    }
}
