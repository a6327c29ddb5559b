/*
 * Lays out events on a scrollable grid of hour-slot columns and labeled rows. setEvents groups
 * events into rows by left label, widens an hour-aligned span per start day and rebuilds the slot
 * list. onDraw derives column width and header height from the view size, clamps the shared
 * offset, draws grid, labels and events, and stores each event's on-screen box. Drags move the
 * offset along one locked axis, flings run through an OverScroller that computeScroll copies into
 * the offset, and taps open the event whose stored box contains them. scrollToLabel and
 * scrollToSlot rely on the column width from the last draw.
 */
package com.velnevio.mydefaultpname.glance;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.core.view.ViewCompat;
import androidx.core.view.GestureDetectorCompat;

import com.velnevio.mydefaultpname.StyleableIds;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * A view that can represent events relative to a timeline. Flicking the view horizontally or vertically will move the
 * view accordingly.
 */
public class GlanceView extends View {

    /**
     * Set to 0 by the static initializer below and read only by onLongPress.
     */
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }

    /**
     * Paint for the row labels in the left column; its sample text height also feeds the vertical
     * fling bound.
     */
    private TextPaint rowTextPaint;
    /**
     * Paint for event titles; its color is replaced per event, and onDraw also uses it to measure
     * row labels before ellipsizing them.
     */
    private TextPaint eventTextPaint;

    /**
     * Has no methods; onSingleTapConfirmed only checks that a listener is set and casts it to
     * GlanceViewListener to reach its activity.
     */
    public interface TapListener {

    }

    /**
     * LEFT and RIGHT both mean horizontal movement, VERTICAL means vertical, and NONE means the
     * axis is not decided yet.
     */
    private enum Direction {
        NONE, LEFT, RIGHT, VERTICAL,
    }

    private final Context  context;
    /**
     * Runs fling animations; computeScroll copies its position into offset on each frame.
     */
    private OverScroller scroller;

    /**
     * Half of this height is added to the content height when bounding vertical flings.
     */
    private float rowTextHeight;
    /**
     * Height of the sample text in bold; headerHeight is built from two of these plus padding.
     */
    private float timeTextHeight;

    /**
     * timeTextPaint draws hour labels, headerPaint the centered day label, backgroundPaint covers
     * the header and label column, gridPaint draws grid lines and eventPaint the event boxes.
     */
    private Paint         timeTextPaint,
                          headerPaint,
                          backgroundPaint,
                          gridPaint,
                          eventPaint;
    /**
     * Receives every touch event from onTouchEvent and calls gestureListener.
     */
    private GestureDetectorCompat   gestureDetector;
    /**
     * Holds the list from the latest setEvents call; drawing reads events through eventsByRow
     * instead.
     */
    private List<GlanceEvent> events;
    /**
     * Row labels in insertion order with duplicates dropped; a row's position in the drawn order
     * sets its y.
     */
    private Set<String> rowKeys = new LinkedHashSet<>();

    /**
     * Sizes of rowKeys and timeSlots, refreshed at the end of setEvents and used to bound
     * scrolling.
     */
    private int rowCount = 0,
                slotCount = 0;

    /**
     * Both are recomputed at the start of every onDraw from the view size, so they are 0 until the
     * first draw.
     */
    private float hourWidth,
                  headerHeight;
    /**
     * One entry per hour of every day's span, with days in the order they were first seen; an
     * event's x comes from the index of its start slot here.
     */
    private List<GlanceStart> timeSlots = new ArrayList<>(10);
    /**
     * Day text of the last slot starting left of the timeline's center; it is kept between draws
     * and drawn in the header.
     */
    private String currentLabel;
    /**
     * Maps a row label to that row's entries, filled by setEvents.
     */
    private Map<String, List<EventEntry>> eventsByRow = new HashMap<>();
    /**
     * Hour-aligned range per start day; insertion order decides the order of days in timeSlots.
     */
    private LinkedHashMap<String, TimeSpan> spans = new LinkedHashMap<>(10);
    /**
     * Must be a GlanceViewListener when set, because taps cast it to reach its activity.
     */
    private TapListener tapListener;

    /**
     * Tracks an event and the bounds it was last drawn at in the view. Since a scroll
     * can change where an event needs to be rendered, the bounds are updated for every
     * visible element in the layout pass in onDraw().
     */
    private class EventEntry
    {
        public GlanceEvent event;
        /**
         * Null until onDraw lays the entry out inside the visible area; tap hit testing skips null
         * bounds.
         */
        public RectF bounds;

        /**
         * Bounds always start null here; only onDraw assigns them.
         */
        public EventEntry(GlanceEvent event, RectF bounds) {
            this.event = event;
            this.bounds = null;
        }
    }

    /**
     * Visual attributes of the view; the constructor overrides them from the XML styles.
     */
    private int backgroundColor = Color.WHITE,
                textColor = Color.BLACK,
                timeTextPadding = 10,
                gridColor = Color.rgb(230, 230, 230),
                gridStrokeWidth = 2,
                minPadding = 10,
                cornerRadius = 0,
                labelPadding = 10,
                numberTextSize = 12,
                defaultEventColor = Color.parseColor("#9fc6e7"),
                gTextSize = 12,
                gTextPadding = 8,
                gTextColor = Color.BLACK,
                gCircleStrokeWidth = 0;

    /**
     * The number of visible hours in the view.
     */
    private int visibleHours = 3;

    /**
     * The scroll direction of the view (i.e., VERTICAL, RIGHT, LEFT, or NONE)
     */
    private Direction scrollDirection = Direction.NONE;

    /**
     * The scroll offset of the view
     */
    private PointF offset = new PointF(0.0f, 0.0f);

    /**
     * Multiplier applied to horizontal scroll and fling distances.
     */
    private float scrollScale = 1.0f;

    /**
     * Extra horizontal space before the first time slot.
     */
    private int startOffset = 100;

    /**
     * Shares gestureDirection, scrollDirection and offset with onTouchEvent, computeScroll and
     * onDraw.
     */
    private final GestureDetector.SimpleOnGestureListener gestureListener
            = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public void onLongPress(MotionEvent motionEvent) {
            super.onLongPress(motionEvent);
            if (GlanceView.this.defaultValue == 0) {
                return;
            }
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Each new touch clears the axis lock so onScroll decides the axis again from the
            // first movement.
            resetDirection();
            // Returning true makes onTouchEvent claim ACTION_DOWN, so the view keeps receiving the
            // rest of the gesture.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            /**
             * Disallow fling if we're on a vertical scroll and the user has disabled them, or
             * if we're on a horizontal scroll and the user has disabled them.
             */
            if (gestureDirection == Direction.LEFT && !horizontalScrollEnabled ||
                gestureDirection == Direction.RIGHT && !horizontalScrollEnabled ||
                gestureDirection == Direction.VERTICAL && !verticalScrollEnabled) {
                return true;
            }

            // Force finish for flings on another view, like when changing the active day.
            scroller.forceFinished(true);
            // Recording the fling's axis keeps onTouchEvent from clearing it on ACTION_UP and lets
            // computeScroll end the fling.
            scrollDirection = gestureDirection;

            // A fling with no axis locked yet matches no case and starts nothing.
            switch (scrollDirection) {
                case RIGHT:
                case LEFT:
                    // x is unbounded here because onDraw clamps offset.x; y stays between the
                    // negative overflow and 0, e.g. height 800, 10 rows of 100, header 60 and row
                    // text height 20 give -(10 + 1000 + 60 - 800) = -270.
                    scroller.fling((int)offset.x, (int)offset.y, (int)(velocityX * scrollScale), 0, Integer.MIN_VALUE, Integer.MAX_VALUE, (int) -(rowTextHeight / 2 + (rowHeight * rowCount + headerHeight) - getHeight()), 0);
                    break;
                case VERTICAL:
                    // Vertical flings use velocityY without scrollScale and keep x fixed.
                    scroller.fling((int)offset.x, (int)offset.y, 0, (int)velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, (int) -(rowTextHeight / 2 + (rowHeight * rowCount + headerHeight) - getHeight()), 0);
                    break;
            }

            // Schedules the next frame, where computeScroll advances the fling.
            ViewCompat.postInvalidateOnAnimation(GlanceView.this);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // The first movement locks the axis to the larger distance; distances are previous
            // minus current position, so a positive distanceX means the finger moved left.
            switch (gestureDirection) {
                case NONE:
                    if (Math.abs(distanceX) > Math.abs(distanceY)) {
                        if (distanceX > 0) {
                            gestureDirection = Direction.LEFT;
                        } else {
                            gestureDirection = Direction.RIGHT;
                        }
                    } else {
                        gestureDirection = Direction.VERTICAL;
                    }
                    break;
                // Within a horizontal gesture only the sign can flip, and only when one step moves
                // more than touchSlop the other way, e.g. slop 8 flips on -10 but not on -5;
                // VERTICAL holds until the next onDown.
                case LEFT:
                    if (Math.abs(distanceX) > Math.abs(distanceY) && distanceX < -touchSlop) {
                        gestureDirection = Direction.RIGHT;
                    }
                    break;
                case RIGHT:
                    if (Math.abs(distanceX) > Math.abs(distanceY) && distanceX > touchSlop) {
                        gestureDirection = Direction.LEFT;
                    }
                    break;
            }

            switch (gestureDirection) {
                case VERTICAL:
                    if (!verticalScrollEnabled) {
                        break;
                    }
                    // Subtracting makes the content follow the finger; onDraw clamps the result.
                    offset.y -= distanceY;
                    ViewCompat.postInvalidateOnAnimation(GlanceView.this);
                    break;
                case RIGHT:
                case LEFT:
                    if (!horizontalScrollEnabled) {
                        break;
                    }
                    // scrollScale multiplies horizontal drags, e.g. 1.5 turns a 20 px move into 30
                    // px.
                    offset.x -= distanceX * scrollScale;
                    ViewCompat.postInvalidateOnAnimation(GlanceView.this);
                    break;
            }

            return true;
        }

        /**
         * On tap, iterate the list of events and see if an event's drawn bounds
         * contain the location of the click. If so, open the details of that event.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {

        	// Build the flat list of entries on the first tap after setEvents.
        	if (flatEntries == null) {
        		// Rows are visited in HashMap key order, which need not match the drawn row order.
        		flatEntries = new ArrayList<EventEntry>();
        		for (String name : eventsByRow.keySet()) {
        			flatEntries.addAll(eventsByRow.get(name));
        		}
        	}

            if (tapListener != null) {
            	List<EventEntry> entries = flatEntries;

                // Reverses the shared list in place before searching it.
                Collections.reverse(entries);
                for (EventEntry entry : entries) {
                    // Entries with null bounds were off screen or not drawn yet; the edges use
                    // strict comparisons, so a tap exactly on an edge misses.
                    if (entry.bounds != null &&
                        e.getX() > entry.bounds.left  && e.getX() < entry.bounds.right &&
                        e.getY() > entry.bounds.top && e.getY() < entry.bounds.bottom) {
                    	// Only the first entry containing the tap opens, so with overlapping boxes
                    	// list order decides which one.
                    	ActivityNavigator.openPresentationDisplay(((GlanceViewListener)tapListener).activity, entry.event.getId());
                        break;
                    }
                }
            }

            return super.onSingleTapConfirmed(e);
        }

    };

    /**
     * Track user scroll direction to execute or cancel a scroll action
     */
    private Direction gestureDirection = Direction.NONE;

    /**
     * Uses the shared calendar: 9:15 becomes 10:00 and 9:00 stays, seconds and milliseconds are
     * kept, and 23:15 carries into the next day.
     */
    private long roundUpToHour(long timeInMillis) {
        this.calendar.setTimeInMillis(timeInMillis);
        if (calendar.get(Calendar.MINUTE) > 0) {
            calendar.add(Calendar.HOUR, 1);
            calendar.set(Calendar.MINUTE, 0);
        }
        return calendar.getTimeInMillis();
    }

    public GlanceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read first so the paints built below use the styled sizes and colors.
     */
    public GlanceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        this.calendar = Calendar.getInstance();
        
        // Each attribute is read by its index in StyleableIds.attrIds, with the field's
        // initializer as the default.
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.attrIds, 0, 0);

        try {
            // Text size defaults treat the field value as sp, e.g. 12 sp at a scaled density of 2
            // gives 24 px.
            numberTextSize   = a.getDimensionPixelSize(17,
                                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, numberTextSize, context.getResources().getDisplayMetrics()));
            timeTextPadding  = a.getDimensionPixelSize(6, timeTextPadding);
            minPadding       = a.getDimensionPixelSize(1, minPadding);
            textColor        = a.getColor(7, textColor);
            visibleHours     = a.getInteger(13, visibleHours);
            labelPadding     = a.getDimensionPixelSize(9, labelPadding);
            backgroundColor  = a.getColor(8, backgroundColor);
            gridColor        = a.getColor(15, gridColor);
            gridStrokeWidth  = a.getDimensionPixelSize(16, gridStrokeWidth);
            gTextSize        = a.getDimensionPixelSize(5,
                                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, gTextSize, context.getResources().getDisplayMetrics()));
            gTextColor       = a.getColor(4, gTextColor);
            gTextPadding     = a.getDimensionPixelSize(3, gTextPadding);
            gCircleStrokeWidth = a.getDimensionPixelSize(14, gCircleStrokeWidth);
            scrollScale      = a.getFloat(19, scrollScale);
            cornerRadius     = a.getDimensionPixelSize(2, cornerRadius);
            horizontalScrollEnabled = a.getBoolean(10, horizontalScrollEnabled);
            verticalScrollEnabled   = a.getBoolean(18, verticalScrollEnabled);
            leftColumnWidth         = a.getDimensionPixelSize(11, leftColumnWidth);
            rowHeight        = a.getDimensionPixelSize(0, rowHeight);
            startOffset = a.getDimensionPixelSize(12, startOffset);
        }
        finally {
            // The TypedArray is recycled even if a read throws.
            a.recycle();
        }

        Region.Op clipOperation;
        if(android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            clipOperation = Region.Op.REPLACE;
        } else {
            clipOperation = Region.Op.INTERSECT;
        }

        // gestureListener is a field initializer, so it is already set when this constructor body
        // runs.
        gestureDetector = new GestureDetectorCompat(context, gestureListener);

        // The fast-out linear-in interpolator shapes how fling positions advance over time.
        scroller = new OverScroller(context, new androidx.interpolator.view.animation.FastOutLinearInInterpolator());

        // computeScroll ends a fling once its speed drops to this value.
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        // Reverse distance one step needs to flip a horizontal drag's direction.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        rowTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        rowTextPaint.setTextSize(numberTextSize);
        rowTextPaint.setColor(textColor);
        Rect bounds = new Rect();
        // Measures a sample string to get a pixel text height; bounds is reused for the bold
        // measure below.
        rowTextPaint.getTextBounds("00 PM", 0, 5, bounds);
        rowTextHeight = bounds.height();

        timeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        timeTextPaint.setColor(textColor);
        timeTextPaint.setTextAlign(Paint.Align.LEFT);
        timeTextPaint.setTextSize(numberTextSize);
        timeTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        timeTextPaint.getTextBounds("00 PM", 0, 5, bounds);
        timeTextHeight = bounds.height();

        headerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        headerPaint.setColor(textColor);
        headerPaint.setTextAlign(Paint.Align.CENTER);
        headerPaint.setTextSize(numberTextSize);
        headerPaint.setTypeface(Typeface.DEFAULT_BOLD);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);

        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(gridStrokeWidth);
        gridPaint.setColor(gridColor);

        eventPaint = new Paint();
        // onDraw replaces this color for each event before drawing it.
        eventPaint.setColor(Color.rgb(174, 208, 238));
        // Stroke width used for the outline of highlighted events.
        eventPaint.setStrokeWidth(getResources().getDimension(com.velnevio.stsevents.R.dimen.glance_stroke_width));

        // Font setup
        eventTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        // The text color here is replaced per event from the event's text color.
        eventTextPaint.setStyle(Paint.Style.FILL);
        eventTextPaint.setColor(gTextColor);
        eventTextPaint.setTextSize(gTextSize);
    }

    /**
     * Resets both the gesture direction and the scroll direction to NONE.
     */
    private void resetDirection() {
        gestureDirection = scrollDirection = Direction.NONE;
    }

    /**
     * Advances a running fling and stops it once its velocity drops to the minimum fling velocity.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();

        // Once the scroller is done, clearing the directions lets the next gesture start fresh.
        if (scroller.isFinished()) {
            if (scrollDirection != Direction.NONE) {
                resetDirection();
            }
        } else {
            if (scrollDirection != Direction.NONE && scroller.getCurrVelocity() <= minFlingVelocity) {
                resetDirection();
                scroller.forceFinished(true);
                ViewCompat.postInvalidateOnAnimation(this);
            } else if (scroller.computeScrollOffset()) {
                offset.y = scroller.getCurrY();
                offset.x = scroller.getCurrX();
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
    }

    /**
     * Width of the label column; the timeline starts to its right.
     */
    private int leftColumnWidth = 100;
    /**
     * Pixel height of each row and of its event boxes.
     */
    private int rowHeight = 100;
    /**
     * When false, horizontal drags and flings are ignored.
     */
    private boolean horizontalScrollEnabled = true;
    private boolean verticalScrollEnabled = true;
    private int touchSlop;
    private int minFlingVelocity;

    /**
     * Single Calendar reused by setEvents and roundUpToHour; each use overwrites its state.
     */
    private Calendar calendar;
    /**
     * Every entry from every setEvents call; onDraw clears all their bounds before laying out.
     */
    private List<EventEntry> allEntries = new ArrayList<>();
    /**
     * When true, rows keep insertion order instead of being sorted by String order.
     */
    private boolean keepOrder = false;
	/**
	 * Built on the first tap after setEvents, which sets it back to null so new entries are
	 * included.
	 */
	private List<EventEntry> flatEntries = null;
    
    /**
     * Renders the grid, the time header, the row labels and the events using the current state. This updates the
     * scaled size of the drawable components based on the current dimensions, and then renders them using the X and Y
     * offsets created by scrolling or the scroller.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float lastTextX, 
              endX, 
              startingX;
        
        super.onDraw(canvas);

        // Integer division: width 1100, column 100 and 3 visible hours give 333, leaving one pixel
        // over.
        hourWidth = (getWidth() - leftColumnWidth)/ visibleHours;
        // Room for two text lines, the day label and the hour labels, with padding above, between
        // and below.
        headerHeight = timeTextHeight * 2 + labelPadding * 3;

        // Clamps offset.y between the content overflow and 0, e.g. height 800, 10 rows of 100 and
        // header 60 give -260; when content is shorter than the view the lower bound is positive
        // and the next check sets 0.
        if (offset.y < getHeight() - rowHeight * rowCount - headerHeight) {
            offset.y = getHeight() - rowHeight * rowCount - headerHeight;
        }
        if (offset.y > 0) {
            offset.y = 0;
        }

        // The lowest x offset brings the last slot to the right edge, e.g. width 1000, hourWidth
        // 300, 10 slots, column 100 and startOffset 100 give -2200.
        if (offset.x < getWidth() - (hourWidth * slotCount) - leftColumnWidth - startOffset) {
            offset.x = getWidth() - (hourWidth * slotCount) - leftColumnWidth - startOffset;
        }

        if (offset.x > 0) {
            offset.x = 0;
        }

        // Offset.x -450 with hourWidth 300 gives -ceil(-1.5) = 1, drawn at x = 300 - 450 + 100 +
        // 100 = 50.
        int startGridX = (int) -Math.ceil(offset.x / hourWidth);
        float xCoord = hourWidth * startGridX + offset.x + leftColumnWidth + startOffset;
        // Draws visibleHours + 1 vertical lines so a partly visible column still gets its right
        // edge.
        for (int xGridCounter = startGridX + 1; xGridCounter <= visibleHours + startGridX + 1; xGridCounter++) {
            canvas.drawLine(xCoord, headerHeight, xCoord, getHeight(), gridPaint);
            xCoord += hourWidth;
        }

        int currentColumnToDraw = (int) -Math.ceil(offset.x / hourWidth);

        lastTextX = offset.x + leftColumnWidth;

        // Each line takes four floats: start x, start y, end x, end y.
        float[] pointArray = new float[((visibleHours + 1) * ((int) ((getHeight() - headerHeight) / rowHeight) + 1)) * 4];

        // Re-initialize all event bounds
        if (allEntries != null) {
        	Iterator itr = allEntries.iterator();
        	while (itr.hasNext()) {
        		EventEntry entry = (EventEntry)itr.next();
        		entry.bounds = null;
        	}
        }

        for (int xGridCounter = currentColumnToDraw + 1; xGridCounter <= visibleHours + currentColumnToDraw + 1; xGridCounter++) {
            int arrayIndexOffset = 0;
            int rowCounter = 1;
            // Dividers start at row 1, so none is drawn above the first row; each uses the same 10
            // px padding as row tops and is kept only between the header and the bottom.
            while (rowCounter < rowCount) {
                float nextY = headerHeight + offset.y + rowHeight * rowCounter;
                nextY += 10;
                if (nextY > headerHeight && nextY < getHeight()) {
                    pointArray[arrayIndexOffset] = leftColumnWidth;
                    pointArray[arrayIndexOffset + 1] = nextY;
                    pointArray[arrayIndexOffset + 2] = getWidth();
                    pointArray[arrayIndexOffset + 3] = nextY;
                    arrayIndexOffset += 4;
                }
                rowCounter++;
            }
            canvas.drawLines(pointArray, gridPaint);
        }

        canvas.save();
        canvas.clipRect(leftColumnWidth, 0, getWidth(), headerHeight);
        canvas.restore();

        // Painting the header background after the grid hides grid lines under the header.
        canvas.drawRect(0, 0, getWidth(), headerHeight, backgroundPaint);

        // Uses the same column index and x formula as the grid, so labels line up with grid lines.
        startingX = lastTextX + currentColumnToDraw*hourWidth  + startOffset;
        // Stops at the last slot or once labels pass the right edge.
        for (int currentItem = currentColumnToDraw; currentItem < slotCount && currentItem >= 0; currentItem++) {
            // With width 1000 and column 100 the center is 550; the last slot starting left of it
            // names the day.
            if (startingX < leftColumnWidth + (getWidth() - leftColumnWidth)/ 2) {
                currentLabel = timeSlots.get(currentItem).getStartDay();
            }
            // Hour text sits on a baseline labelPadding above the header's bottom.
            canvas.drawText(timeSlots.get(currentItem).getStartHour(), startingX, headerHeight - labelPadding, timeTextPaint);
            startingX += hourWidth;

            if (startingX > getWidth()) {
                break;
            }
        }

        if (currentLabel != null) {
            // Centered in the timeline area, on a baseline one text height plus padding from the
            // top.
            canvas.drawText(currentLabel, leftColumnWidth + (getWidth() - leftColumnWidth)/ 2, timeTextHeight + labelPadding, headerPaint);
        }

        canvas.save();
        canvas.clipRect(0, 0, leftColumnWidth, getHeight());
        canvas.restore();

        // Covers the label column so grid lines under it are hidden before row labels are drawn.
        canvas.drawRect(0, 0, leftColumnWidth, getHeight(), backgroundPaint);

        // A copy, so sorting leaves rowKeys in insertion order.
        List<String> orderedKeys = new ArrayList<>(rowKeys);

        if (!keepOrder) {
            Collections.sort(orderedKeys);
        }

        int index = 0;
        // Rows take positions by index in orderedKeys, so a row with no events still takes a
        // position.
        for (String key : orderedKeys) {
            float y = (headerHeight + 10 + offset.y + rowHeight * index); // teeny bit of padding on the top so text doesn't touch the header
            // Incremented before the visibility check so skipped rows still move later rows down.
            index++;
            // Rows below the view, or more than header height plus 10 above the top, skip both
            // events and label.
            if (y >= getHeight() || y < -headerHeight - 10) {
                continue;
            }
            List<EventEntry> list = eventsByRow.get(key);
            if (list != null && list.size() > 0) {
                float timelineOffset = offset.x + leftColumnWidth;
                // Insets the box by the grid stroke at top and bottom so it does not cover row
                // lines.
                float topY = y + gridStrokeWidth;
                for (int i = 0; i < list.size(); i++) {
                    float bottomY = topY + rowHeight - (gridStrokeWidth * 2);
                    float relativeX = timelineOffset + (gridStrokeWidth / 2);

                    // Seconds are not counted independently, only hours and minutes.
                    long mins = list.get(i).event.getStartTime().get(Calendar.MINUTE);
                    // Example: offset.x 0, column 100, stroke 2, hourWidth 300, startOffset 100,
                    // start 10:30 in slot 2 gives 101 + 150 + 600 + 100 = 951; a start slot not in
                    // timeSlots gives indexOf -1, one hour further left.
                    startingX = relativeX + hourWidth * mins / 60 + hourWidth * timeSlots.indexOf(list.get(i).event.getGlanceStart()) + startOffset;
                    // Duration as fractional hours, e.g. 90 minutes gives 1.5, so endX = 951 + 450
                    // - 2 = 1399 in the example above.
                    float dayTimeInMillis = list.get(i).event.getEndTime().getTimeInMillis() - list.get(i).event.getStartTime().getTimeInMillis();
                    float eventHours = dayTimeInMillis / TimeUnit.HOURS.toMillis(1);
                    endX = startingX + eventHours * hourWidth - gridStrokeWidth;

                    // Cancel out any events outside of the range of this view.
                    if (startingX >= endX ||
                            startingX >= getWidth() ||
                            topY >= getHeight() ||
                            endX <= leftColumnWidth ||
                            bottomY <= headerHeight) {
                        // Null bounds keep a hidden event from being hit by a tap.
                        list.get(i).bounds = null;
                        continue;
                    }

                    list.get(i).bounds = new RectF(startingX, topY, endX, bottomY);
                    // An event color of 0 falls back to defaultEventColor.
                    eventPaint.setColor(list.get(i).event.getColor() == 0 ? defaultEventColor : list.get(i).event.getColor());

                    // Update the clipping rectangle after every pass. This is because we only want to limit clipping per event, not including
                    // the column header or left-side labels.
                    canvas.save();
                    // Keeps the box and its text out of the label column and header; the right
                    // edge is the event's own end.
                    canvas.clipRect(leftColumnWidth, Math.max(topY, headerHeight),
                                      endX, Math.min(bottomY, getHeight()));

                    canvas.drawRoundRect(list.get(i).bounds, cornerRadius, cornerRadius, eventPaint);
                    // Highlighted events get a yellow outline over the fill, then the style goes
                    // back to FILL for the next event.
                    if (list.get(i).event.isHighlighted()) {
                        eventPaint.setStyle(Paint.Style.STROKE);
                        eventPaint.setColor(Color.YELLOW);
                        canvas.drawRoundRect(list.get(i).bounds, cornerRadius, cornerRadius, eventPaint);
                        eventPaint.setStyle(Paint.Style.FILL);
                    }

                    GlanceEvent ce = list.get(i).event;

                    RectF eventRect = list.get(i).bounds;
                    // Text is laid out only if the box is at least twice the padding wide and
                    // tall.
                    if (!((eventRect.right - eventRect.left) - gTextPadding * 2 < 0) &&
                            !((eventRect.bottom - eventRect.top) - gTextPadding * 2 < 0)) {

                        SpannableStringBuilder sb = new SpannableStringBuilder();
                        // Names are parsed as HTML, so markup becomes styled text; a null name
                        // gives empty text.
                        if(ce.getName() != null) {
                        	sb.append(Html.fromHtml(ce.getName()));
                        }

                        int textHeight = (int) (eventRect.bottom - topY - gTextPadding * 2);
                        int textWidth = (int) (eventRect.right - startingX - gTextPadding * 2);

                        eventTextPaint.setColor(ce.getTextColor());
                        // A first layout at full width gives one line's height by dividing its
                        // total height by its line count.
                        StaticLayout textLayout = new StaticLayout(sb, eventTextPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                        int heightPerLine = textLayout.getHeight() / textLayout.getLineCount();

                        // lineCount is how many full lines fit, e.g. text height 100 and line
                        // height 30 give 3.
                        if (textHeight >= heightPerLine) {
                            int lineCount = textHeight / heightPerLine;

                            StaticLayout staticLayout;
                            do
                            {
                                // Ellipsizing to lineCount widths roughly limits text to that many
                                // lines; if the wrapped result is still too tall, one line fewer
                                // is tried.
                                CharSequence ellipsizedText = TextUtils.ellipsize(sb, eventTextPaint, lineCount * textWidth, TextUtils.TruncateAt.END);
                                staticLayout = new StaticLayout(ellipsizedText, eventTextPaint, (int)(eventRect.right - startingX - gTextPadding * 2), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                                lineCount--;
                            } while(staticLayout.getHeight() > textHeight);

                            canvas.save();
                            // StaticLayout draws at 0,0, so the origin moves to the padded
                            // top-left of the box.
                            canvas.translate(startingX + gTextPadding, topY + gTextPadding);
                            staticLayout.draw(canvas);
                            canvas.restore();
                        }
                    }

                    // Ends the per-event clip.
                    canvas.restore();
                }
            }

            canvas.save();
            canvas.clipRect(0, 0, leftColumnWidth, getHeight());

            canvas.restore();

            // The label is cut to two column widths as measured by eventTextPaint, then wrapped at
            // one column width with rowTextPaint.
            CharSequence name = TextUtils.ellipsize(key, eventTextPaint, 2*leftColumnWidth, TextUtils.TruncateAt.END);
            StaticLayout st = new StaticLayout(name, this.rowTextPaint, leftColumnWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, false);

            canvas.save();
            // Label top matches the row top, including its 10 px padding.
            canvas.translate(0, y);
            st.draw(canvas);
            canvas.restore();
        }

        canvas.save();
        canvas.clipRect(0, 0, leftColumnWidth, headerHeight);
        canvas.restore();

        // Repaints the corner where header and label column meet, hiding row labels scrolled up
        // under it.
        canvas.drawRect(0, 0, leftColumnWidth, headerHeight, backgroundPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Gesture detection runs first so onFling can set scrollDirection before the ACTION_UP
        // check below.
        boolean detectResult = gestureDetector.onTouchEvent(event);

        // A release with no fling running clears gestureDirection, and a horizontal drag also
        // clears scrollDirection; a fling keeps its direction until computeScroll ends it.
        if (event.getAction() == MotionEvent.ACTION_UP && scrollDirection == Direction.NONE) {
            if (gestureDirection == Direction.RIGHT || gestureDirection == Direction.LEFT) {
                resetDirection();
            }
            gestureDirection = Direction.NONE;
        }

        return detectResult;
    }

    /**
     * Jumps to the first slot whose day text starts with dayLabel, placing it startOffset right of
     * the label column; nothing moves if none matches, and before the first draw hourWidth is 0.
     */
    public void scrollToLabel(String dayLabel) {
        // Stops any fling so computeScroll does not overwrite the new offset.
        scroller.forceFinished(true);
        scrollDirection = Direction.NONE;
        gestureDirection = Direction.NONE;

        for (int i = 0; i < timeSlots.size(); i++) {
            if (timeSlots.get(i).getStartDay().startsWith(dayLabel)) {
                // Slot 4 with hourWidth 300 gives -1200; onDraw clamps it if it passes the last
                // slot.
                offset.x = -(i*hourWidth);
                invalidate();
                break;
            }
        }
    }

    /**
     * Works like scrollToLabel but matches a slot by equals.
     */
    public void scrollToSlot(GlanceStart nextTimeSlot) {
        scroller.forceFinished(true);
        scrollDirection = Direction.NONE;
        gestureDirection = Direction.NONE;

        for (int i = 0; i < timeSlots.size(); i++) {
            if (nextTimeSlot.equals(timeSlots.get(i))) {
                offset.x = -(i*hourWidth);
                invalidate();
                break;
            }
        }
    }

    /**
     * Hour-aligned start and end, in milliseconds, covering one day's events.
     */
    static class TimeSpan {
        final long startUnix;
        final long endUnix;

        public TimeSpan(long startUnix, long endUnix) {
            this.startUnix = startUnix;
            this.endUnix = endUnix;
        }

        @Override
        public String toString() {
            return "TimeSpan{" +
                    "startUnix=" + startUnix +
                    ", endUnix=" + endUnix +
                    '}';
        }
    }

    public void setTapListener(TapListener listener) {
        this.tapListener = listener;
    }

    /**
     * Each call appends rows and entries to what earlier calls added; slots are rebuilt from all spans.
     */
    public void setEvents(List<GlanceEvent> events, List<String> rowKeys, boolean keepOrder) {
        this.events = events;
        this.keepOrder = keepOrder;

        // Given row keys define the rows; when the list is empty, each event's left label becomes
        // a row.
        if (rowKeys.size() > 0) {
            this.rowKeys.addAll(rowKeys);
        }

        for (int i = 0; i < events.size(); i++) {
            GlanceEvent ce = events.get(i);

            // The first event of a day creates its span and later ones widen it, e.g. 9:30–10:15
            // then 8:45–9:20 give 8:00–11:00.
            if (spans.get(ce.getStartDay()) == null) {
                long startUnix = ce.getStartMillis();
                calendar.setTimeInMillis(startUnix);
                // Only minutes are cleared, e.g. 9:30 becomes 9:00. Later events of that day can
                // move the span start back and the end forward.
                calendar.set(Calendar.MINUTE, 0);
                startUnix = calendar.getTimeInMillis();
                // The end is rounded up to the hour, so 10:15 becomes 11:00.
                spans.put(ce.getStartDay(), new TimeSpan(startUnix, roundUpToHour(ce.getEndMillis())));
            }
            else {
                TimeSpan existing = spans.get(ce.getStartDay());
                calendar.setTimeInMillis(ce.getStartMillis());
                calendar.set(Calendar.MINUTE, 0);
                long startUnix = calendar.getTimeInMillis();
                long endUnix = roundUpToHour(ce.getEndMillis());
                // Keeps the earlier start and later end; put on an existing key keeps its place in
                // the LinkedHashMap.
                TimeSpan newSpan = new TimeSpan(startUnix < existing.startUnix ? startUnix : existing.startUnix,
                        endUnix < existing.endUnix ? existing.endUnix : endUnix);
                spans.put(ce.getStartDay(), newSpan);
            }

            // Checks the parameter, not the field.
            if (rowKeys.size() == 0) {
                this.rowKeys.add(ce.getLeftLabel());
            }

            List<EventEntry> list;
            // Entries are grouped by left label even with explicit row keys, so a row with no
            // matching label draws empty and an event whose label is not a row is not drawn.
            if (eventsByRow.containsKey(ce.getLeftLabel())) {
                list = eventsByRow.get(ce.getLeftLabel());
            } else {
                list = new ArrayList<>();
                eventsByRow.put(ce.getLeftLabel(), list);
            }

            // The same entry is shared so that resetting allEntries clears the drawn bounds.
            EventEntry entry = new EventEntry(ce, null);
            allEntries.add(entry);
            list.add(entry);
        }

        timeSlots.clear();
        // Days follow span insertion order, e.g. a span of 8:00–11:00 adds slots at 8, 9 and 10.
        for (Map.Entry<String, TimeSpan> entry : spans.entrySet()) {
            // Fractions of an hour between start and end are dropped.
            int hours = (int) TimeUnit.MILLISECONDS.toHours(entry.getValue().endUnix - entry.getValue().startUnix);
            calendar.setTimeInMillis(entry.getValue().startUnix);
            for (int i = 0; i < hours; i++) {
                timeSlots.add(new GlanceStart(calendar.getTimeInMillis()));
                calendar.add(Calendar.HOUR, 1);
            }
        }

        // onDraw's clamps and layout read these counts.
        rowCount = this.rowKeys.size();
        slotCount = this.timeSlots.size();
        // Forces the tap list to be rebuilt with the new entries.
        flatEntries = null;

        invalidate();
    }

}
