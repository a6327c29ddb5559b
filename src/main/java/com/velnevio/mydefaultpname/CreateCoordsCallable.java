/*
 * Batch job that inserts every coordinate held by a SaveCoordsTask. It runs through the coords
 * DAO's callBatchTasks, so all the creates happen as one batch.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.coords.CoordsData;
import com.j256.ormlite.dao.Dao;

import java.util.concurrent.Callable;

class CreateCoordsCallable implements Callable {
   CreateCoordsCallable(SlideDrawingActivity.SaveCoordsTask task, Dao dao) {
      this.task = task;
      this.dao = dao;
   }

   @Override
   public Object call() throws Exception {
      for(int i = 0; i < this.task.coords.size(); ++i) {
         CoordsData tempCoord = this.task.coords.get(i);
         // Each coord is linked to the task's notes before insertion, so it is stored under that
         // notes row.
         tempCoord.setNotesData(this.task.notes);
         this.dao.create(tempCoord);
      }

      return null;
   }

   final SlideDrawingActivity.SaveCoordsTask task;
   final Dao dao;
}
