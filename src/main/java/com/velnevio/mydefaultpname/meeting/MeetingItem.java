/*
 * Holds one row of a meeting schedule list: display strings, credit fields, two flags, and
 * optional presentation and meeting references. Items are made only through MeetingItemBuilder,
 * whose values the package-private constructor copies once. compareTo orders rows by section and
 * then by presentation title sort key. The binders in this package read the getters to fill each
 * row's views.
 */
package com.velnevio.mydefaultpname.meeting;

import com.velnevio.mydefaultpname.presentations.PresentationData;

/**
 * Uses the raw Comparable, so compareTo takes Object and casts it; comparing with anything but a
 * MeetingItem throws ClassCastException.
 */
public class MeetingItem implements Comparable {

  private String section;
  private String sectionDetail;
  private String subtitle;
  private int id;
  private String title;
  private String creditText;
  private String credits;
  private String creditType;
  private String creditDetail;
  private String creditHtml;
  private String location;
  /**
   * hasSlides and hasPresentation are set apart from presentation itself. FavoriteIconBinder needs
   * a presentation when hasSlides is true, while CreditTextBinder handles hasPresentation with a
   * null presentation.
   */
  private boolean hasSlides;
  private boolean hasPresentation;
  private PresentationData presentation;
  private MeetingData meeting;
  private String time;

  /**
   * Copies every builder field, so changing the builder afterwards does not affect this item.
   * Fields never set on the builder stay null, zero or false.
   */
  MeetingItem(MeetingItemBuilder builder) {
    title = builder.title;
    id = builder.id;
    subtitle = builder.subtitle;
    time = builder.time;
    section = builder.section;
    sectionDetail = builder.sectionDetail;
    location = builder.location;
    hasSlides = builder.hasSlides;
    hasPresentation = builder.hasPresentation;
    presentation = builder.presentation;
    meeting = builder.meeting;
    creditText = builder.creditText;
    credits = builder.credits;
    creditType = builder.creditType;
    creditDetail = builder.creditDetail;
    creditHtml = builder.creditHtml;
  }

  public int getId() {
    return id;
  }

  public String getTime() {
    return time;
  }

  @Override
  public int compareTo(Object another) {
    MeetingItem other = (MeetingItem) another;
    int returnValue;

    // section must be non-null here for equals and compareTo. Different sections order by
    // String.compareTo: for example, "A" against "B" gives a negative result, so "A" sorts first.
    if (section.equals(other.section)) {
      // Items without a presentation sort before items with one, and equal to each other.
      if (presentation == null || other.presentation == null) {
        returnValue = presentation == other.presentation ? 0 : (presentation == null ? -1 : 1);
      } else {
        // Two present presentations compare by their title sort strings, which must be non-null on
        // this side.
        returnValue = presentation.getTitleSorting().compareTo(other.presentation.getTitleSorting());
      }
    } else {
      returnValue = section.compareTo(other.section);
    }

    return returnValue;
  }

  public String getCreditHtml() {
    return creditHtml;
  }

  public String getCreditDetail() {
    return creditDetail;
  }

  public String getCredits() {
    return credits;
  }

  public String getCreditType() {
    return creditType;
  }

  public String getCreditText() {
    return creditText;
  }

  public String getLocation() {
    return location;
  }

  public String getTitle() {
    return title;
  }

  public MeetingData getMeeting() {
    return meeting;
  }

  public PresentationData getPresentation() {
    return presentation;
  }

  public String getSection() {
    return section;
  }

  public String getSectionDetail() {
    return sectionDetail;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public boolean hasSlides() {
    return hasSlides;
  }

  public boolean hasPresentation() {
    return hasPresentation;
  }

  /**
   * A mutable builder whose setters each return this, so calls chain, as in new
   * MeetingItemBuilder().setTitle(t).setSection(s). Only code in this package can pass it to the
   * MeetingItem constructor.
   */
  public static final class MeetingItemBuilder {
    private String section;
    private String sectionDetail;
    private String subtitle;
    private int id;
    private String title;
    private String creditText;
    private String credits;
    private String creditType;
    private String creditDetail;
    private String creditHtml;
    private String location;
    private boolean hasSlides;
    private boolean hasPresentation;
    private PresentationData presentation;
    private MeetingData meeting;
    private String time;

    public MeetingItemBuilder() {
    }

    public MeetingItemBuilder setHasPresentation(boolean hasPresentation) {
      this.hasPresentation = hasPresentation;
      return this;
    }

    public MeetingItemBuilder setMeeting(MeetingData meeting) {
      this.meeting = meeting;
      return this;
    }

    public MeetingItemBuilder setPresentation(PresentationData presentation) {
      this.presentation = presentation;
      return this;
    }

    public MeetingItemBuilder setSection(String section) {
      this.section = section;
      return this;
    }

    public MeetingItemBuilder setSectionDetail(String sectionDetail) {
      this.sectionDetail = sectionDetail;
      return this;
    }

    public MeetingItemBuilder setSubtitle(String subtitle) {
      this.subtitle = subtitle;
      return this;
    }

    /**
     * id is an int, so an item built without setId has id 0. FavoriteIconBinder uses this id as a
     * drawable identifier.
     */
    public MeetingItemBuilder setId(int id) {
      this.id = id;
      return this;
    }

    public MeetingItemBuilder setTime(String time) {
      this.time = time;
      return this;
    }

    public MeetingItemBuilder setCreditHtml(String creditHtml) {
      this.creditHtml = creditHtml;
      return this;
    }

    public MeetingItemBuilder setCreditDetail(String creditDetail) {
      this.creditDetail = creditDetail;
      return this;
    }

    public MeetingItemBuilder setCredits(String credits) {
      this.credits = credits;
      return this;
    }

    public MeetingItemBuilder setCreditType(String creditType) {
      this.creditType = creditType;
      return this;
    }

    public MeetingItemBuilder setCreditText(String creditText) {
      this.creditText = creditText;
      return this;
    }

    public MeetingItemBuilder setLocation(String location) {
      this.location = location;
      return this;
    }

    public MeetingItemBuilder setTitle(String title) {
      this.title = title;
      return this;
    }

    public MeetingItemBuilder setHasSlides(boolean hasSlides) {
      this.hasSlides = hasSlides;
      return this;
    }
  }
}
