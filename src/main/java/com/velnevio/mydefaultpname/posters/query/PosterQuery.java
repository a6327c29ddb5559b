package com.velnevio.mydefaultpname.posters.query;

/**
 * Concrete query with no behavior beyond the base class.
 */
public class PosterQuery extends PosterQueryBase {

  /**
   * Constructor
   * @param builder Builder object
   */
  public PosterQuery(PosterQueryBuilder builder) {
    super(builder);
  }
  
  
  
}
