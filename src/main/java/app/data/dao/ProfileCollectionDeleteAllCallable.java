/*
 * Deletes a list of collections, each by its id, through the DAO's deletion adapter, inside one
 * transaction on the DAO's database, and returns Unit. A failure before setTransactionSuccessful
 * leaves every row of the list in place.
 */
package app.data.dao;

import java.util.List;
import java.util.concurrent.Callable;

public class ProfileCollectionDeleteAllCallable implements Callable {
   public final ProfileCollectionDaoImpl m_profileCollection;
   public final List m_firstCollection;

   @Override
   public Object call() {
      this.m_profileCollection.database.beginTransaction();

      kotlin.Unit result;
      try {
         this.m_profileCollection.deletionAdapter.handleMultiple(this.m_firstCollection);
         this.m_profileCollection.database.setTransactionSuccessful();
         result = kotlin.Unit.INSTANCE;
      } finally {
         this.m_profileCollection.database.endTransaction();
      }

      return result;
   }

   public ProfileCollectionDeleteAllCallable(ProfileCollectionDaoImpl profileCollection, List firstCollection) {
      this.m_profileCollection = profileCollection;
      this.m_firstCollection = firstCollection;
   }
}
