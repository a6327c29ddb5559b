/*
 * Supplies the poster list for one event. A PosterQueryBuilder collects a repository, an event ID
 * and optional filter text. Each getItems call rebuilds a shared QueryParams from scratch: it
 * limits rows to the event, picks a fixed set of columns and, when filter text is present, adds
 * LIKE filters on many text columns with addOrLikeFilter. It then orders by sort title without
 * regard to case and asks the repository for the list.
 */
package com.velnevio.mydefaultpname.posters.query;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.interfaces.ListProvider;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterRepository;

import java.util.List;

public abstract class PosterQueryBase implements ListProvider<PosterData> {

  private PosterRepository repository;

  private String appEventId;
  /**
   * A single QueryParams is reused by every getItems call on this instance, so calls must not
   * overlap.
   */
  private QueryParams query =  new QueryParams();;
  private CharSequence titleFilter;
  
  protected PosterQueryBase(PosterQueryBuilder builder) {
    this.repository = builder.repository;
    this.appEventId = builder.appEventId;
  
    this.titleFilter = builder.titleFilter;
  }

  @Override
  public List<PosterData> getItems() {
    // Reset comes first so each call builds its filters and columns again, not on top of the last
    // call's.
    query.reset();
    query.addEqualFilter("appEventID", appEventId);
       
    query.addSelectColumns(
        "posterID",
        "bookmarked",
        "posterNumber",
        "posterNumberNumeric",
        "posterTitle",
        "posterTitleSorting",
        "posterHasAudio",
        "posterPresenterFirstName",
        "posterPresenterLastname",
        "posterStartTime",
        "posterDate",
        "posterExists",
        "posterHarvesterPID");
    
    // Only non-blank filter text adds the LIKE filters. Otherwise every poster of the event is
    // returned.
    if (DefaultValues.isNotBlank(titleFilter)) {
      String likeTitleFilter = titleFilter.toString();
      query.addOrLikeFilter("posterTitleSorting", likeTitleFilter);
      query.addOrLikeFilter("posterNumber", likeTitleFilter);
      query.addOrLikeFilter("posterPresenterName", likeTitleFilter);
      query.addOrLikeFilter("posterKeywords", likeTitleFilter);
      query.addOrLikeFilter("posterPresenterFirstName", likeTitleFilter);
      query.addOrLikeFilter("posterPresenterLastname", likeTitleFilter);
      query.addOrLikeFilter("track", likeTitleFilter);
      query.addOrLikeFilter("topic", likeTitleFilter);
      query.addOrLikeFilter("posterAbstract", likeTitleFilter);
      query.addOrLikeFilter("posterKeywords", likeTitleFilter);
    }
 
    // COLLATE NOCASE makes SQLite compare titles without regard to case. So "apple" sorts before
    // "Banana", where a plain comparison would put "B" first.
    query.setOrderByClause(String.format("%s COLLATE NOCASE", "posterTitleSorting"));
    
    return repository.findList(query);
  }
  
  /**
   * Any field left unset stays null, and the PosterQueryBase constructor copies the values as they
   * are.
   */
  public static class PosterQueryBuilder {
    
    private PosterRepository repository;
    private String appEventId;
    
    private CharSequence titleFilter;
    
    public PosterQueryBuilder appEventId(String appEventID) {
       this.appEventId = appEventID;
       return this;
    }
    
    public PosterQueryBuilder titleFilter(CharSequence textFilter) {
      this.titleFilter = textFilter;
      return this;
    }
    
    public PosterQueryBuilder repository(PosterRepository repository) {
       this.repository = repository;
       return this;
    }
  }
}
