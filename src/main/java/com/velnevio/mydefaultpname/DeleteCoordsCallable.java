/*
 * Batch job that deletes previously loaded coordinates through the coords DAO. SaveCoordsTask runs
 * it before re-inserting the current set.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.coords.CoordsData;
import com.j256.ormlite.dao.Dao;

import java.util.List;
import java.util.concurrent.Callable;

class DeleteCoordsCallable implements Callable {
   DeleteCoordsCallable(SlideDrawingActivity.SaveCoordsTask task, List coords, Dao dao) {
      this.coords = coords;
      this.dao = dao;
   }

   @Override
   public Object call() throws Exception {
      for(int i = 0; i < this.coords.size(); ++i) {
         // Only coords with a positive id are passed to delete; any with an id of zero or below
         // are skipped.
         if(((CoordsData)this.coords.get(i)).getId() > 0L) {
            this.dao.delete((CoordsData)this.coords.get(i));
         }
      }

      return null;
   }

   final List coords;
   final Dao dao;
}
